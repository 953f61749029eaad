package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.jalmevel.emtgapp.views.custom.ArtistOtherHeaderView;
import jp.co.jalmevel.emtgapp.views.custom.CustomButton;
import jp.co.jalmevel.emtgapp.views.custom.FanplaToolBar;

/**
 * Exposes seven mapped views as final fields. LOCAL_FIELD_COUNT of 0 matches the count passed to
 * the ViewDataBinding constructor.
 */
public abstract class ArtistLoginBindingBase extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public ArtistLoginBindingBase(Object _bindingComponent, View _root, ArtistOtherHeaderView artistOtherHeaderView
        , ConstraintLayout coachBaseLayout
        , ImageView coachCloseIcon
        , FanplaToolBar fanplaToolbar
        , FrameLayout loadingProgress
        , CustomButton loginButton
        , RecyclerView otherArtistRecyclerView
        ) {
        super(_bindingComponent, _root, 0);
        this.artistOtherHeaderView = artistOtherHeaderView;
        // The coachBaseLayout argument is stored under coachBaseLayoutFanpla. Subclasses must pass
        // the coach base layout in second position.
        this.coachBaseLayoutFanpla = coachBaseLayout;
        this.coachCloseIcon = coachCloseIcon;
        this.fanplaToolbar = fanplaToolbar;
        this.loadingProgress = loadingProgress;
        this.loginButton = loginButton;
        this.otherArtistRecyclerView = otherArtistRecyclerView;
    }
    public final ArtistOtherHeaderView artistOtherHeaderView;
    public final ConstraintLayout coachBaseLayoutFanpla;
    public final ImageView coachCloseIcon;
    public final FanplaToolBar fanplaToolbar;
    public final FrameLayout loadingProgress;
    public final CustomButton loginButton;
    public final RecyclerView otherArtistRecyclerView;
}
