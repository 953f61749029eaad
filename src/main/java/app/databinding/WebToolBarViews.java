/*
 * Abstract data-binding holder for the web tool bar. A generated subclass passes the inflated root
 * and each child view to the constructor, which stores them in final fields so screens reach the
 * buttons, header and knobs directly instead of looking them up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the web screens' tool bar: the modal knob and bar, the header with its close button
 * and arrows, and the back, forward and refresh buttons.
 */
public abstract class WebToolBarViews extends ViewDataBinding {
    @NonNull public final ImageView backButton;
    @NonNull public final ImageView forwardButton;
    @NonNull public final ImageView refreshButton;
    @NonNull public final LinearLayout header;
    @NonNull public final View downbar;
    @NonNull public final View knob;
    @NonNull public final View closeButton;
    @NonNull public final View closeKnob;
    @NonNull public final View modalKnob;
    @NonNull public final View arrowRedo;
    @NonNull public final View arrowUndo;

    public WebToolBarViews(Object _bindingComponent, View _root, ImageView backButton
        , ImageView forwardButton
        , ImageView refreshButton
        , LinearLayout header
        , View downbar
        , View knob
        , View closeButton
        , View closeKnob
        , View modalKnob
        , View arrowRedo
        , View arrowUndo
        ) {
        // The 0 is ViewDataBinding's count of observable local fields, so this binding watches no
        // observables.
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.refreshButton = refreshButton;
        this.header = header;
        this.downbar = downbar;
        this.knob = knob;
        this.closeButton = closeButton;
        this.closeKnob = closeKnob;
        this.modalKnob = modalKnob;
        this.arrowRedo = arrowRedo;
        this.arrowUndo = arrowUndo;
    }
}
