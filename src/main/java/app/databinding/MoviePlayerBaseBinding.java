/*
 * Keeps a StyledPlayerView, a MovieToolBar and the FrameLayout root as final fields, set once by a
 * subclass. The constructor takes them as player, root, toolbar, and passes 0 observable local
 * fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MoviePlayerBaseBinding extends ViewDataBinding {

    public final com.google.android.exoplayer2.ui.StyledPlayerView moviePlayerView;
    public final jp.co.jalmevel.emtgapp.views.custom.MovieToolBar toolBar;
    public final android.widget.FrameLayout root;

    public final static int rootId=0x0;

    public MoviePlayerBaseBinding(Object _bindingComponent, View _root
        , com.google.android.exoplayer2.ui.StyledPlayerView moviePlayerView
        , android.widget.FrameLayout root
        , jp.co.jalmevel.emtgapp.views.custom.MovieToolBar toolBar
    ) {
        super(_bindingComponent, _root, 0);
        this.moviePlayerView = moviePlayerView;
        this.root = root;
        this.toolBar = toolBar;
    }

}
