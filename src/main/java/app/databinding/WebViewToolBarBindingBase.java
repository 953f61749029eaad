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
        // The contentLayout and toolbar parameters are stored as llToolbarContent and wvToolbar.
        // Only the names differ.
        super(_bindingComponent, _root, 0);
        this.llToolbarContent = contentLayout;
        this.wvToolbar = toolbar;
    }
    public final LinearLayout llToolbarContent;
    public final WebViewToolBar wvToolbar;
}
