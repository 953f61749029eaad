package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Push settings screen: the list of artists and the overlay shown while a change is sent.
 */
public abstract class PurchaseOverlayBinding extends ViewDataBinding {
    @NonNull public final ConstraintLayout overlayLayout;
    @NonNull public final RecyclerView recyclerView;

    public PurchaseOverlayBinding(Object _bindingComponent, View _root, ConstraintLayout overlayLayout
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, 0);
        this.overlayLayout = overlayLayout;
        this.recyclerView = recyclerView;
    }
}
