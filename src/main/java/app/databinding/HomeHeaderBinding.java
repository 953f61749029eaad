/*
 * Builds the home header binding from an inflated layout and binds no data itself, leaving every
 * view to the caller. mapBindings walks the tree into nineteen slots, with the root at 0 and
 * eighteen ids at 1 to 18. The private constructor casts each slot to the type
 * HomeHeaderBaseBinding expects. invalidateAll raises dirtyFlags and schedules a rebind, and
 * executeBindings clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomAppCompatTextView;
import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.IndicatorView;

public final class HomeHeaderBinding extends HomeHeaderBaseBinding {
    /**
     * -1L sets every bit, and the constructor's invalidateAll lowers it to 1 before the binding is
     * returned.
     */
    public long dirtyFlags = -1L;

    /**
     * Each value is a slot index; a new id needs a free value below the slot count passed to
     * mapBindings, or its lookup indexes past the array.
     */
    public static final SparseIntArray viewIdMap   = new SparseIntArray();
    static {
        viewIdMap.put(jp.fanpla.app.R.id.member_only_content_background, 1);
        viewIdMap.put(jp.fanpla.app.R.id.base_layout, 2);
        viewIdMap.put(jp.fanpla.app.R.id.home_header_left_item_layout, 3);
        viewIdMap.put(jp.fanpla.app.R.id.home_header_left_item_image, 4);
        viewIdMap.put(jp.fanpla.app.R.id.home_header_left_item_text_prev, 5);
        viewIdMap.put(jp.fanpla.app.R.id.home_header_left_item_text, 6);
        viewIdMap.put(jp.fanpla.app.R.id.home_header_left_item_text_next, 7);
        viewIdMap.put(jp.fanpla.app.R.id.home_header_center_item_layout, 8);
        viewIdMap.put(jp.fanpla.app.R.id.home_header_center_item, 9);
        viewIdMap.put(jp.fanpla.app.R.id.home_header_center_item_text_prev, 10);
        viewIdMap.put(jp.fanpla.app.R.id.home_header_center_item_text, 11);
        viewIdMap.put(jp.fanpla.app.R.id.home_header_center_item_text_next, 12);
        viewIdMap.put(jp.fanpla.app.R.id.indicator_layout, 13);
        viewIdMap.put(jp.fanpla.app.R.id.home_header_right_item_layout, 14);
        viewIdMap.put(jp.fanpla.app.R.id.home_header_right_item_text_prev, 15);
        viewIdMap.put(jp.fanpla.app.R.id.home_header_right_item_text, 16);
        viewIdMap.put(jp.fanpla.app.R.id.home_header_right_item_text_next, 17);
        viewIdMap.put(jp.fanpla.app.R.id.home_header_right_item_image, 18);
    }

    public HomeHeaderBinding(
        final DataBindingComponent componentRef,
        @NonNull final View rootRef
    ) {
        // 19 covers slot 0 for the root plus the eighteen mapped ids.
        this(componentRef, rootRef, ViewDataBinding.mapBindings(componentRef, rootRef, 19, null, viewIdMap));
    }

    private HomeHeaderBinding(
        final DataBindingComponent componentRef,
        final View rootRef,
        final Object[] mapped
    ) {
        // Arguments follow the base constructor order, not slot order. The center text is 11, its
        // next 12 and its prev 10. The left image 4 comes before the left layout 3. mapped[0], the
        // root, becomes contentFrame.
        super(componentRef, rootRef, (LinearLayout) mapped[2], (LinearLayout) mapped[9], (CustomAppCompatTextView) mapped[11], (CustomAppCompatTextView) mapped[12], (CustomAppCompatTextView) mapped[10], (ImageView) mapped[4], (LinearLayout) mapped[3], (CustomTextView) mapped[6], (CustomTextView) mapped[7], (CustomTextView) mapped[5], (ImageView) mapped[18], (LinearLayout) mapped[14], (CustomTextView) mapped[16], (CustomTextView) mapped[17], (CustomTextView) mapped[15], (IndicatorView) mapped[13], (FrameLayout) mapped[1], (FrameLayout) mapped[0]);
        // Slot 8, the FrameLayout with the center item layout id, is cast here but not handed to
        // the base class.
        FrameLayout homeHeaderCenterItemLayout = (FrameLayout) mapped[8];
        // contentFrame is the root, so this clears the root's mapping tag.
        this.contentFrame.setTag(null);
        // Stores this binding on the root view so it can later be recovered from that view.
        setRootTag(rootRef);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // requestRebind defers executeBindings to a later frame, and until it runs
        // hasPendingBindings returns true.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(
        final int variableId,
        final Object variable
    ) {
        // Accepts every variable id without storing the value; executeBindings depends on none.
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With no observable fields tracked, no field change can require a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the flag and writes none of the header's views.
            dirtyFlags = 0;
        }
    }
}
