/*
 * Abstract base that keeps one text view, which ArtistHeaderBinding fills with its see-all text,
 * and registers no observable fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public abstract class SingleTextBaseBinding extends ViewDataBinding {
    @NonNull public final CustomTextView   see_all_text;

    public SingleTextBaseBinding(
        final Object componentRef,
        @NonNull final View rootRef,
        @NonNull final CustomTextView  seeAllText
    ) {
        super(componentRef, rootRef, 0);
        see_all_text = seeAllText;
    }
}
