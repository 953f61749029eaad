package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

/**
 * Keeps the container, swipe refresh, toolbar and web view as public fields set once.
 */
public abstract class WebViewBaseBinding extends ViewDataBinding {
    /**
     * Index of the root in the mapped array.
     */
    public static final int rootViewIndex = 0;
    @NonNull public final LinearLayout   container;
    @NonNull public final SwipeRefreshLayout   swipe_refresh;
    @NonNull public final WebViewToolBar   tool_bar;
    @NonNull public final WebView   web_view;

    public WebViewBaseBinding(
        final Object componentRef,
        @NonNull final View rootRef,
        @NonNull final LinearLayout  container,
        @NonNull final SwipeRefreshLayout  swipeRefresh,
        @NonNull final WebViewToolBar  toolBar,
        @NonNull final WebView  webView
    ) {
        // Zero local fields, so nothing is observed.
        super(componentRef, rootRef, 0);
        this.container = container;
        // Field names differ from the parameter names, so only container needs the this prefix.
        swipe_refresh = swipeRefresh;
        tool_bar = toolBar;
        web_view = webView;
    }
}
