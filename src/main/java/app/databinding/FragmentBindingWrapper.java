/*
 * Holds the views of a list page for subclasses, which look the views up and pass them in. The
 * constructor only stores them and tells ViewDataBinding there are 0 observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * List page: header and footer frames around a pull-to-refresh list, in a RelativeLayout root.
 */
public abstract class FragmentBindingWrapper extends ViewDataBinding {
    @NonNull public final FrameLayout footerLayout;
    @NonNull public final FrameLayout headerLayout;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final RelativeLayout container;

    public FragmentBindingWrapper(Object _bindingComponent, View _root, FrameLayout footerLayout
        , FrameLayout headerLayout
        , SwipeRefreshLayout refreshLayout
        , RecyclerView recyclerView
        , RelativeLayout container
        ) {
        // Argument order is footer, header, refresh layout, list, container. Subclasses must pass
        // views in this order, since nothing checks their ids.
        super(_bindingComponent, _root, 0);
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.container = container;
    }
}
