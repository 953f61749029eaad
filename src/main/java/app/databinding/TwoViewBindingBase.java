/*
 * Holds two views for subclasses. Which argument becomes firstView depends on the overload, which
 * is picked by the static type of the third argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoViewBindingBase extends ViewDataBinding {

    @NonNull
    public final View secondView;
    @NonNull
    public final View firstView;

    public TwoViewBindingBase(Object _bindingComponent, View _root, @NonNull final View secondView, @NonNull final View firstView) {
        super(_bindingComponent, _root, 0);
        this.secondView = secondView;
        this.firstView = firstView;
    }

    /**
     * Chosen when the third argument is an ImageView, because this overload is more specific than
     * the View overload. The argument order is then firstView, secondView.
     */
    public TwoViewBindingBase(Object _bindingComponent, View _root, @NonNull final ImageView firstView, @NonNull final View secondView) {
        super(_bindingComponent, _root, 0);
        this.firstView = firstView;
        this.secondView = secondView;
    }

}
