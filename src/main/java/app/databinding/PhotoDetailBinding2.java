/*
 * Binds a photo detail layout with a RelativeLayout root at slot 0, the zoomable image at slot 1
 * and the caption at slot 2, passing caption then photo to PhotoDetailBaseBinding2. The binding
 * has no variables: invalidateAll sets dirty bit 0x1 and schedules a rebind, and executeBindings
 * only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.fanpla.app.R;

public final class PhotoDetailBinding2 extends PhotoDetailBaseBinding2  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_detail_image, 1);
        sViewsWithIds.put(R.id.photo_detail_caption, 2);
    }

    public PhotoDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots cover the root and the two ids in sViewsWithIds; there are no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private PhotoDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (jp.co.jalmevel.emtgapp.views.custom.CustomTextView) bindings[2]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // The root at slot 0 was just untagged; setRootTag then puts this binding in the root's
        // tag, so it can be looked up from the view.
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
        return true;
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
