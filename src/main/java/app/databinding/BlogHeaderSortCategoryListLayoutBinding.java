/*
 * Maps the blog category list layout's views into two typed fields and keeps one dirty flag for
 * rebinding. mapBindings fills a three-slot array from the root, and the private constructor reads
 * slots 1 and 2. It then clears the root's tag, attaches the binding with setRootTag and calls
 * invalidateAll. The dirty-flag methods share mDirtyFlags under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.fanpla.app.R;

/**
 * Binds the blog category list: the frame that holds the list and its close icon.
 */
public final class BlogHeaderSortCategoryListLayoutBinding extends ViewDataBinding  {

    public final FrameLayout sortCategoryListBase;
    public final ImageView sortCategoryCloseIc;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sort_category_List_base, 1);
        sViewsWithIds.put(R.id.sort_category_close_ic, 2);
    }

    public BlogHeaderSortCategoryListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private BlogHeaderSortCategoryListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.sortCategoryListBase = (FrameLayout) bindings[1];
        this.sortCategoryCloseIc = (ImageView) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        // Slot 0 is the root FrameLayout, whose tag was cleared just above. setRootTag then stores
        // this binding on root so the view can be mapped back to it.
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
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change in an observed field never requests a rebind.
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
