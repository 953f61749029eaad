/*
 * Binds a layout whose root and three id-tagged views are located once by mapBindings into a
 * four-slot array. Slots 0 and 1 go to TwoViewBindingBase, while slots 2 and 3 are only cast. No
 * variables or observed fields exist, so the dirty-flag cycle is trivial: invalidateAll marks bit
 * 0x1 and asks for a rebind, and executeBindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.fanpla.app.R;

public final class BlogSortBinding extends TwoViewBindingBase  {

    /**
     * Maps each view id to its slot in the bindings array: mapBindings puts blog_sort_base in
     * bindings[1], the title in [2] and the image in [3], leaving [0] for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blog_sort_base, 1);
        sViewsWithIds.put(R.id.blog_sort_category_title, 2);
        sViewsWithIds.put(R.id.blog_sort_category_image, 3);
    }

    public BlogSortBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private BlogSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // type checks only; these views are not kept
        ImageView categoryImage = (ImageView) bindings[3];
        CustomTextView categoryTitle = (CustomTextView) bindings[2];
        ((android.widget.RelativeLayout) this.firstView).setTag(null);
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
