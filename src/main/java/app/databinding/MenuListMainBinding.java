/*
 * Binds a menu layout whose only content is an included item layout, and forwards invalidation,
 * pending checks, execution and lifecycle to that child binding. mapBindings uses sIncludes
 * instead of an id table and creates the child binding in slot 2. The constructor registers that
 * child as contained. The dirty bits here are guarded by the instance lock, and the child keeps
 * its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.fanpla.app.R;

public final class MenuListMainBinding extends MenuListMainBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Three slots: the root LinearLayout in 0, the LinearLayout holding the include in 1, and
        // the included binding in 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include lies inside the view at slot 1, and its binding, built from
        // menu_list_main_item_view, is stored at slot 2.
        sIncludes.setIncludes(1
            , new String[] {"menu_list_main_item_view"}
            , new int[] {2}
            , new int[] {R.layout.menu_list_main_item_view});
    }

    public MenuListMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private MenuListMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MenuListItemBaseBinding) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Once the child is contained, its rebind requests go through this binding, so both run in
        // one pass.
        setContainedBinding(this.mainItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The child is invalidated as well, because its flags are separate from these.
                mDirtyFlags = 0x2L;
        }
        mainItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child keeps this binding pending even when its own flags are zero.
        if (mainItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, the one observable field counted by the
                // base constructor.
                return onChangeMainItem((MenuListItemBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainItem(MenuListItemBaseBinding MainItem, int fieldId) {
        // field id 0 reports a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes ViewDataBinding request a rebind for this change.
            return true;
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child's pending bindings run inside this binding's pass, after its flags are
        // cleared.
        executeBindingsOn(mainItem);
    }

    // bit 0: included main item changed, bit 1: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its rebinds follow the same lifecycle as the parent's.
        mainItem.setLifecycleOwner(lifecycleOwner);
    }
}
