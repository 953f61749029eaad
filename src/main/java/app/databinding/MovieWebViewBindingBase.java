/*
 * Holds the six views of the movie web screen as final fields, assigned once in the constructor;
 * MovieWebViewBinding fills them from its mapped slots. The superclass is told there are no
 * observable local fields, so change tracking for this screen happens only through invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomButton;
import jp.co.jalmevel.emtgapp.views.custom.NestedWebView;
import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public abstract class MovieWebViewBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FrameLayout movieView;
    @NonNull
    public final FrameLayout nowLoadingView;
    @NonNull
    public final WebViewToolBar toolbar;
    @NonNull
    public final CustomButton updateButton;
    @NonNull
    public final NestedWebView webView;

    static {
        DEFAULT_VALUE = 0;
    }

    public MovieWebViewBindingBase(Object _bindingComponent, View _root, NestedScrollView scrollView, FrameLayout movieView, FrameLayout nowLoadingView, WebViewToolBar toolbar, CustomButton updateButton, NestedWebView webView) {
        super(_bindingComponent, _root, 0);
        this.scrollView = scrollView;
        this.movieView = movieView;
        this.nowLoadingView = nowLoadingView;
        this.toolbar = toolbar;
        this.updateButton = updateButton;
        this.webView = webView;
    }
}
