package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ImageLinearBaseBinding;

import jp.fanpla.app.R;

/**
 * Tool bar of the full-screen movie; inflates its layout into itself and exposes the binding.
 */
public class MovieToolBar extends FrameLayout {

    public ImageLinearBaseBinding binding;

    public MovieToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_movie_fragment_tool_bar, this, true, null);
    }

    public ImageLinearBaseBinding getViewMovieToolBar() {
        return this.binding;
    }
}
