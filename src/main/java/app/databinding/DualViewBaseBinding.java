/*
 * Abstract base that keeps two views of a layout under neutral names, while each subclass decides
 * which of its views is primary and which is secondary. The two constructors differ only in
 * parameter types, so the static types at the call site pick one. ArticleItemBinding passes a View
 * and its root ConstraintLayout, and PlayerItemBinding passes its root FrameLayout and a title
 * text.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public abstract class DualViewBaseBinding extends ViewDataBinding {
    public final View primaryView;
    public final View secondaryView;

    public DualViewBaseBinding(
        final Object componentRef,
        @NonNull final View rootRef,
        final View first,
        final ConstraintLayout second
    ) {
        // The 0 tells ViewDataBinding that no observable local fields are tracked.
        super(componentRef, rootRef, 0);
        primaryView = first;
        secondaryView = second;
    }

    public DualViewBaseBinding(
        final Object componentRef,
        @NonNull final View rootRef,
        final FrameLayout first,
        final CustomTextView second
    ) {
        super(componentRef, rootRef, 0);
        primaryView = first;
        secondaryView = second;
    }
}
