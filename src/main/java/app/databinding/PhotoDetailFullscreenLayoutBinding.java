/*
 * Builds the full-screen photo binding from an inflated tree by slot and hands the pager and close
 * icon to FullscreenBinding, which keeps them. mapBindings fills three slots with the root
 * FrameLayout in slot 0. The constructor then clears the root tag, attaches the binding to root
 * and marks it dirty. The rebind methods share mDirtyFlags under the object's lock and change no
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import jp.fanpla.app.R;

/**
 * Binds the full-screen photo layout: the pager and the close icon over it.
 */
public final class PhotoDetailFullscreenLayoutBinding extends FullscreenBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.close_icon, 2);
    }

    public PhotoDetailFullscreenLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private PhotoDetailFullscreenLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // FullscreenBinding takes the icon first. R.id.close_icon maps to slot 2 and
        // R.id.view_pager to slot 1, so slot 2 is passed before slot 1.
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (ViewPager) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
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
