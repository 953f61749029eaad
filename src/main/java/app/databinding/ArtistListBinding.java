/*
 * Holds the artist list screen's three views and inflates its layout through the data binding
 * library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.jalmevel.emtgapp.views.custom.FanplaToolBar;
import jp.fanpla.app.R;

/**
 * Artist list screen: tool bar, loading view and the artist list.
 */
public abstract class ArtistListBinding extends ViewDataBinding {
    @NonNull public final FanplaToolBar toolbarLayout;
    @NonNull public final FrameLayout loadingView;
    @NonNull public final RecyclerView artistRecyclerView;

    /**
     * Subclasses pass in views already found in the inflated tree, and they are stored without
     * checks.
     */
    public ArtistListBinding(Object _bindingComponent, View _root, FanplaToolBar toolbarLayout
        , FrameLayout loadingView
        , RecyclerView artistRecyclerView
        ) {
        // 0 tells ViewDataBinding there are no observed fields.
        super(_bindingComponent, _root, 0);
        this.toolbarLayout = toolbarLayout;
        this.loadingView = loadingView;
        this.artistRecyclerView = artistRecyclerView;
    }

    @NonNull
    public static ArtistListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates fragment_artist_selection_list into root, attaching it only
        // when attachToRoot is true. It returns the binding the library maps for that layout,
        // using the default DataBindingComponent.
        return ViewDataBinding.<ArtistListBinding>inflateInternal(inflater, R.layout.fragment_artist_selection_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
