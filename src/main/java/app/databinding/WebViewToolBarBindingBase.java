/*
 * Stores a content LinearLayout and a WebViewToolBar as final fields set once in the constructor,
 * and registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public abstract class WebViewToolBarBindingBase extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public WebViewToolBarBindingBase(Object _bindingComponent, View _root, LinearLayout contentLayout
        , WebViewToolBar toolbar
        ) {
        // 0 is the observable field count, matching LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }
    public final LinearLayout contentLayout;
    public final WebViewToolBar toolbar;
}
