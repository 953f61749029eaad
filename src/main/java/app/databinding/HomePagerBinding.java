/*
 * Binds a page made of a header, pulled in as an included layout, above a ViewPager2, and keeps
 * the header's binding in step with its own. The static tables tell mapBindings that slot 1 hosts
 * the include, which puts the header binding in slot 2, and that the pager sits in slot 3.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * headerBinding after handling this binding, so the two are dirtied, checked and executed
 * together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import jp.fanpla.app.R;

public final class HomePagerBinding extends HomePagerBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots in all: 0 is the LinearLayout root, 1 the RelativeLayout hosting
        // the include, 2 the header binding and 3 the pager.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        String[] headerBinding0 = {"home_header_layout"};
        int[] headerBinding1 = {2};
        int[] headerBinding2 = {R.layout.home_header_layout};
        sIncludes.setIncludes(1, headerBinding0, headerBinding1, headerBinding2);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 3);
    }
    public long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public HomePagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and then handed to the superclass.
    private HomePagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((HomeHeaderBaseBinding) bindings[2]), ((ViewPager2) bindings[3]));
        // Registers this binding as the header's container, so rebind requests from the header are
        // routed through this binding.
        setContainedBinding(this.headerBinding);
        ((LinearLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        // The header is invalidated before requestRebind, so the scheduled pass finds both
        // bindings dirty.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((HomeHeaderBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change on local field 0 sets bit 0x1, which is separate from the 0x2 that invalidateAll
     * writes. For example, after invalidateAll the flags are 2, a header change makes them 3, and
     * executeBindings resets them to 0.
     */
    private boolean onChangeHeaderBinding(HomeHeaderBaseBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding's flags are cleared first, and then the header's pending bindings run
        // through executeBindingsOn.
        executeBindingsOn(this.headerBinding);
    }
}
