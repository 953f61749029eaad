/*
 * Binds the same thumbnail structure as ThumbnailBinding, a FrameLayout with a top-cropped image
 * in slot 1 and an overlay in slot 2, but under ThumbnailLayoutBindingBase. There are no variables
 * or observed fields. The constructor calls the superclass first, maps the three slots, releases
 * the root tag, links the root to this binding and calls invalidateAll, which requests a rebind.
 * executeBindings only resets mDirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;
import jp.fanpla.app.R;

/**
 * Concrete form of ThumbnailLayoutBindingBase. It exposes no views.
 */
public final class ThumbnailLayoutBinding extends ThumbnailLayoutBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.thumbnail_overlay, 2);
    }
    public long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public ThumbnailLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Mapping happens after super because the base takes no views. Slot 0 is the root.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        TopCropImageView mboundView1 = (TopCropImageView) bindings[1];
        View mboundView2 = (View) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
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
}
