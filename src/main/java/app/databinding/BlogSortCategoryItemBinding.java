/*
 * Binds a two-slot layout: the FrameLayout root at slot 0 goes to FrameBaseBinding, and the text
 * view that sViewsWithIds maps to slot 1 is only cast to check its type. With no variables or
 * observed fields, invalidateAll sets dirty bit 0x1 and schedules a rebind. executeBindings only
 * resets the flags to zero, so hasPendingBindings turns false once the rebind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.fanpla.app.R;

public final class BlogSortCategoryItemBinding extends FrameBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blog_sort_category_list_item, 1);
    }

    public BlogSortCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private BlogSortCategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            );
        // type check only; this view is not kept
        CustomTextView categoryItem = (CustomTextView) bindings[1];
        this.frame.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value that the field initializer gave mDirtyFlags with 0x1, and
        // schedules the first rebind.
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
