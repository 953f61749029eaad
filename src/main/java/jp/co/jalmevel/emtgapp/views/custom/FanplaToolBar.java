/*
 * Tool bar view that inflates its data-binding layout under itself while it is constructed.
 * Callers reach the inflated views through the binding field or through getViewFanplaToolBar.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ViewFragmentToolBarBinding;

import jp.fanpla.app.R;

/**
 * Tool bar of the artist screens; inflates its layout into itself and exposes the binding.
 */
public class FanplaToolBar extends FrameLayout {

    public ViewFragmentToolBarBinding binding;

    public FanplaToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated views as children of this FrameLayout. The binding
        // is therefore ready as soon as the constructor returns.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_fanpla_fragment_tool_bar, this, true, null);
    }

    /**
     * Returns the same object as the public binding field.
     */
    public ViewFragmentToolBarBinding getViewFanplaToolBar() {
        return this.binding;
    }
}
