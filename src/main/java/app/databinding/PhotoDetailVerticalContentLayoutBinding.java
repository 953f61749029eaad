/*
 * Binds a photo cell whose root is the LinearLayout itself, with no views looked up by id.
 * mapBindings fills one slot, the root, which becomes baseLayout. Its tag is cleared, the binding
 * is attached to root and it is marked dirty. The rebind methods share mDirtyFlags under the
 * object's lock and only clear it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds a photo grid cell whose base layout stacks two images.
 */
public final class PhotoDetailVerticalContentLayoutBinding extends ViewDataBinding  {

    public final LinearLayout baseLayout;

    public static final SparseIntArray sViewsWithIds;
    static {
        // With null, no ids are mapped, so only the tagged root fills the one slot given to
        // mapBindings.
        sViewsWithIds = null;
    }

    public PhotoDetailVerticalContentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private PhotoDetailVerticalContentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Unlike the other layouts, slot 0 is kept in a field, so the root must be a LinearLayout
        // or the cast throws.
        this.baseLayout = (LinearLayout) bindings[0];
        this.baseLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
