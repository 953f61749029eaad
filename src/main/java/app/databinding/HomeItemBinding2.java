/*
 * Binds a RelativeLayout item: the root goes to RelativeRootBaseBinding, and the thumbnail, icon
 * and members-only image found by id fill slots 1 to 3. Those three views are only cast, so a view
 * of another type in any of those slots throws ClassCastException here. The binding has no
 * variables and observes nothing: invalidateAll marks bit 0x1 and schedules a rebind, and
 * executeBindings simply resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import jp.co.jalmevel.emtgapp.views.custom.HomeItemIconView;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;
import jp.fanpla.app.R;

public final class HomeItemBinding2 extends RelativeRootBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_thumbnail, 1);
        sViewsWithIds.put(R.id.item_icon, 2);
        sViewsWithIds.put(R.id.members_only, 3);
    }

    public HomeItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private HomeItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[0]
            );
        // type checks only; these views are not kept
        TopCropImageView homeThumbnail = (TopCropImageView) bindings[1];
        HomeItemIconView itemIcon = (HomeItemIconView) bindings[2];
        ImageView membersOnly = (ImageView) bindings[3];
        // this.root is the base-class field holding slot 0, not the constructor's root parameter,
        // which setRootTag uses next.
        this.root.setTag(null);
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
        // Returns true for any variable id and stores nothing.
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
