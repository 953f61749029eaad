package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.WebToolBarViews;

import jp.fanpla.app.R;

/**
 * Tool bar of the web screens; inflates its layout into itself and exposes the binding.
 */
public class WebViewToolBar extends LinearLayout {

    public WebToolBarViews binding;

    public WebViewToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_web_fragment_tool_bar, this, true, null);
    }

    public WebToolBarViews getViewWebFragmentToolBar() {
        return this.binding;
    }
}
