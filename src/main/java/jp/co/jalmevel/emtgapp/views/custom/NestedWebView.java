package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view of the web screens' layouts.
 */
public class NestedWebView extends WebView {

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
