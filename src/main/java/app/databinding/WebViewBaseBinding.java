/*
 * Abstract base that exposes a web view screen's container, swipe refresh layout, toolbar and web
 * view as non-null fields, and inflates that screen's layout. The constructor just stores the
 * views. inflate asks the data binding runtime to inflate the layout and return the binding it
 * creates for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;
import jp.fanpla.app.R;

public abstract class WebViewBaseBinding extends ViewDataBinding {
    public static final int rootViewIndex = 0;
    @NonNull public final LinearLayout   container;
    @NonNull public final SwipeRefreshLayout   swipeRefresh;
    @NonNull public final WebViewToolBar   toolBar;
    @NonNull public final WebView   webView;

    public WebViewBaseBinding(
        final Object componentRef,
        @NonNull final View rootRef,
        @NonNull final LinearLayout  container,
        @NonNull final SwipeRefreshLayout  swipeRefresh,
        @NonNull final WebViewToolBar  toolBar,
        @NonNull final WebView  webView
    ) {
        // The 0 registers no observable local fields.
        super(componentRef, rootRef, 0);
        this.container = container;
        this.swipeRefresh = swipeRefresh;
        this.toolBar = toolBar;
        this.webView = webView;
    }

    @NonNull
    public static WebViewBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_member with the default DataBindingComponent; the returned
        // binding must be a WebViewBaseBinding or the assignment from the generic call fails with
        // ClassCastException, and when attachToRoot is true the inflated tree is added to root.
        return ViewDataBinding.<WebViewBaseBinding>inflateInternal(inflater, R.layout.fragment_member, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
