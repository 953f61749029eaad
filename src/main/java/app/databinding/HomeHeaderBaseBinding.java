package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomAppCompatTextView;
import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.IndicatorView;

/**
 * Holds the header views as public final fields. Each is set once from the constructor and never
 * reassigned.
 */
public abstract class HomeHeaderBaseBinding extends ViewDataBinding {
    @NonNull public final LinearLayout base_layout;
    @NonNull public final LinearLayout home_header_center_item;
    @NonNull public final CustomAppCompatTextView home_header_center_item_text;
    @NonNull public final CustomAppCompatTextView home_header_center_item_text_next;
    @NonNull public final CustomAppCompatTextView home_header_center_item_text_prev;
    @NonNull public final ImageView home_header_left_item_image;
    @NonNull public final LinearLayout home_header_left_item_layout;
    @NonNull public final CustomTextView home_header_left_item_text;
    @NonNull public final CustomTextView home_header_left_item_text_next;
    @NonNull public final CustomTextView home_header_left_item_text_prev;
    @NonNull public final ImageView home_header_right_item_image;
    @NonNull public final LinearLayout home_header_right_item_layout;
    @NonNull public final CustomTextView home_header_right_item_text;
    @NonNull public final CustomTextView home_header_right_item_text_next;
    @NonNull public final CustomTextView home_header_right_item_text_prev;
    @NonNull public final IndicatorView indicator_layout;
    @NonNull public final FrameLayout member_only_content_background;
    /**
     * In HomeHeaderBinding this is the root view, passed as mapped[0] in the last position.
     */
    @NonNull public final FrameLayout content_frame;

    /**
     * Parameters are not in slot order, and several share a type. For example, the three center
     * texts are all CustomAppCompatTextView, and the left and right texts are all CustomTextView.
     * A swapped argument still compiles and silently exposes the wrong view under a name, so
     * callers must match each view to its parameter by name.
     */
    public HomeHeaderBaseBinding(
        final Object componentRef,
        @NonNull final View rootRef,
        @NonNull final LinearLayout base_layout,
        @NonNull final LinearLayout home_header_center_item,
        @NonNull final CustomAppCompatTextView home_header_center_item_text,
        @NonNull final CustomAppCompatTextView home_header_center_item_text_next,
        @NonNull final CustomAppCompatTextView home_header_center_item_text_prev,
        @NonNull final ImageView home_header_left_item_image,
        @NonNull final LinearLayout home_header_left_item_layout,
        @NonNull final CustomTextView home_header_left_item_text,
        @NonNull final CustomTextView home_header_left_item_text_next,
        @NonNull final CustomTextView home_header_left_item_text_prev,
        @NonNull final ImageView home_header_right_item_image,
        @NonNull final LinearLayout home_header_right_item_layout,
        @NonNull final CustomTextView home_header_right_item_text,
        @NonNull final CustomTextView home_header_right_item_text_next,
        @NonNull final CustomTextView home_header_right_item_text_prev,
        @NonNull final IndicatorView indicator_layout,
        @NonNull final FrameLayout member_only_content_background,
        @NonNull final FrameLayout content_frame
    ) {
        // Zero local fields, so no observable is tracked by this base.
        super(componentRef, rootRef, 0);
        // The @NonNull annotations are not checked here. A null argument is stored as it is.
        this.base_layout                        = base_layout;
        this.home_header_center_item            = home_header_center_item;
        this.home_header_center_item_text       = home_header_center_item_text;
        this.home_header_center_item_text_next  = home_header_center_item_text_next;
        this.home_header_center_item_text_prev  = home_header_center_item_text_prev;
        this.home_header_left_item_image        = home_header_left_item_image;
        this.home_header_left_item_layout       = home_header_left_item_layout;
        this.home_header_left_item_text         = home_header_left_item_text;
        this.home_header_left_item_text_next    = home_header_left_item_text_next;
        this.home_header_left_item_text_prev    = home_header_left_item_text_prev;
        this.home_header_right_item_image       = home_header_right_item_image;
        this.home_header_right_item_layout      = home_header_right_item_layout;
        this.home_header_right_item_text        = home_header_right_item_text;
        this.home_header_right_item_text_next   = home_header_right_item_text_next;
        this.home_header_right_item_text_prev   = home_header_right_item_text_prev;
        this.indicator_layout                   = indicator_layout;
        this.member_only_content_background     = member_only_content_background;
        this.content_frame                      = content_frame;
    }
}
