/*
 * Binds an overlay layout whose FrameLayout root holds one id view in slot 1. The superclass takes
 * only the root, so that view is located but not exposed. Dirty tracking is one flag under the
 * instance lock, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import jp.fanpla.app.R;

public final class WideOverLayerBinding extends WideOverLayerBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wide_over_layer, 1);
    }

    public WideOverLayerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the overlay id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private WideOverLayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the root is passed; the superclass has no view fields.
        super(bindingComponent, root);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first pass.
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
        // No variables exist, so the id and value are ignored and true is returned.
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

    /**
     * All ones only between super(...) and the constructor's invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
