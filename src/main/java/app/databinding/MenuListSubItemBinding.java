/*
 * Binds a LinearLayout menu sub-item with an icon, a main label, a new-item image and a separator,
 * with no variables or observed fields. The public constructor maps five slots, passes the
 * new-item image and separator to TwoViewBindingBase, and leaves the icon and label unstored. Once
 * the root tag is released and the root is linked, invalidateAll marks the binding dirty and
 * requests a rebind. executeBindings just clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.fanpla.app.R;

public final class MenuListSubItemBinding extends TwoViewBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_menu_list_sub_item, 1);
        sViewsWithIds.put(R.id.menu_list_item_main, 2);
        sViewsWithIds.put(R.id.image_sub_item_new, 3);
        sViewsWithIds.put(R.id.sub_item_separator, 4);
    }
    public long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public MenuListSubItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Views are mapped once and then handed to the superclass.
    private MenuListSubItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Because the third argument is typed ImageView, the more specific TwoViewBindingBase
        // overload is chosen. The image in slot 3 becomes firstView, and the separator in slot 4
        // becomes secondView.
        super(bindingComponent, root, ((ImageView) bindings[3]), ((View) bindings[4]));
        ImageView mboundView1 = (ImageView) bindings[1];
        CustomTextView mboundView2 = (CustomTextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Returns true for every id without storing the value.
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
