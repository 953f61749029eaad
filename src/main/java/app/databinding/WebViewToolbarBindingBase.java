/*
 * Holds the container layout and toolbar as final fields set once in the constructor, with the
 * superclass told of no observable local fields. DEFAULT_VALUE is a constant 0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public abstract class WebViewToolbarBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final WebViewToolBar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    public WebViewToolbarBindingBase(Object _bindingComponent, View _root, LinearLayout container, WebViewToolBar toolbar) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.toolbar = toolbar;
    }
}
