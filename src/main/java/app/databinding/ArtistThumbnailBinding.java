/*
 * Binds a small layout whose FrameLayout root holds a thumbnail. The superclass takes only the
 * root, so the thumbnail in slot 1 is located but not exposed. With no variables or observed
 * fields, dirty tracking is a single bit under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import jp.fanpla.app.R;

public final class ArtistThumbnailBinding extends ThumbnailBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 1);
    }

    public ArtistThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the thumbnail id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ArtistThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the root goes up, since ThumbnailBindingBase has no view fields.
        super(bindingComponent, root);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1, replacing the all-ones initializer, and schedules the first pass.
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
        // No variables exist, so every call returns true without storing anything.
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
