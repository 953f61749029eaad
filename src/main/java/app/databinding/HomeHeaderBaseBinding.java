/*
 * Abstract base that exposes the home header's views as non-null final fields. The header has
 * left, center and right items, and each has a layout plus three texts named prev, current and
 * next. The left and right items also carry an image. An indicator, a member-only background and a
 * content frame complete the set. Subclasses look the views up and pass them to the constructor,
 * which stores them.
 */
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

public abstract class HomeHeaderBaseBinding extends ViewDataBinding {
    @NonNull public final LinearLayout baseLayout;
    /**
     * Receives the home_header_center_item view, not the view with the center item layout id;
     * HomeHeaderBinding passes slot 9 here and leaves slot 8 out.
     */
    @NonNull public final LinearLayout centerItemLayout;
    /**
     * The center texts are typed CustomAppCompatTextView, unlike the CustomTextView texts on the
     * left and right.
     */
    @NonNull public final CustomAppCompatTextView centerText;
    @NonNull public final CustomAppCompatTextView centerTextNext;
    @NonNull public final CustomAppCompatTextView centerTextPrev;
    @NonNull public final ImageView leftImage;
    @NonNull public final LinearLayout leftItemLayout;
    @NonNull public final CustomTextView leftText;
    @NonNull public final CustomTextView leftTextNext;
    @NonNull public final CustomTextView leftTextPrev;
    @NonNull public final ImageView rightImage;
    @NonNull public final LinearLayout rightItemLayout;
    @NonNull public final CustomTextView rightText;
    @NonNull public final CustomTextView rightTextNext;
    @NonNull public final CustomTextView rightTextPrev;
    /**
     * Filled from the view with the indicator_layout id.
     */
    @NonNull public final IndicatorView indicatorView;
    @NonNull public final FrameLayout memberOnlyBackground;
    /**
     * HomeHeaderBinding passes its root view here, so for that subclass this field is also the
     * binding's root.
     */
    @NonNull public final FrameLayout contentFrame;

    /**
     * Arguments bind by position; a subclass that swaps two views of different types gets a
     * ClassCastException at its cast, but swapping two same-typed views, such as a side's prev and
     * next texts, compiles and runs with the fields crossed.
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
        // The 0 registers no observable local fields, so subclasses have nothing for onFieldChange
        // to react to.
        super(componentRef, rootRef, 0);
        this.baseLayout                        = base_layout;
        this.centerItemLayout            = home_header_center_item;
        this.centerText       = home_header_center_item_text;
        this.centerTextNext  = home_header_center_item_text_next;
        this.centerTextPrev  = home_header_center_item_text_prev;
        this.leftImage        = home_header_left_item_image;
        this.leftItemLayout       = home_header_left_item_layout;
        this.leftText         = home_header_left_item_text;
        this.leftTextNext    = home_header_left_item_text_next;
        this.leftTextPrev    = home_header_left_item_text_prev;
        this.rightImage       = home_header_right_item_image;
        this.rightItemLayout      = home_header_right_item_layout;
        this.rightText        = home_header_right_item_text;
        this.rightTextNext   = home_header_right_item_text_next;
        this.rightTextPrev   = home_header_right_item_text_prev;
        this.indicatorView                   = indicator_layout;
        this.memberOnlyBackground     = member_only_content_background;
        this.contentFrame                      = content_frame;
    }
}
