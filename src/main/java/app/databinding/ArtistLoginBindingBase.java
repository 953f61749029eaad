/*
 * Declares the typed view fields for the login layout and a static inflate entry point that
 * returns the concrete binding through the data binding library. The subclass passes views it has
 * already mapped and cast into the constructor, which only stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.jalmevel.emtgapp.views.custom.ArtistOtherHeaderView;
import jp.co.jalmevel.emtgapp.views.custom.CustomButton;
import jp.co.jalmevel.emtgapp.views.custom.FanplaToolBar;
import jp.fanpla.app.R;

/**
 * Exposes eight mapped views as final fields. LOCAL_FIELD_COUNT of 0 matches the count passed to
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
        , View loginContainer
        ) {
        super(_bindingComponent, _root, 0);
        this.artistOtherHeaderView = artistOtherHeaderView;
        // Parameter and field names differ here and for the recycler view: coachBaseLayout is
        // stored as coachBaseLayoutFanpla, and otherArtistRecyclerView as artistRecyclerView.
        this.coachBaseLayoutFanpla = coachBaseLayout;
        this.coachCloseIcon = coachCloseIcon;
        this.fanplaToolbar = fanplaToolbar;
        this.loadingProgress = loadingProgress;
        this.loginButton = loginButton;
        this.artistRecyclerView = otherArtistRecyclerView;
        this.loginContainer = loginContainer;
    }
    public final ArtistOtherHeaderView artistOtherHeaderView;
    public final ConstraintLayout coachBaseLayoutFanpla;
    public final ImageView coachCloseIcon;
    public final FanplaToolBar fanplaToolbar;
    public final FrameLayout loadingProgress;
    public final CustomButton loginButton;
    public final RecyclerView artistRecyclerView;
    /**
     * Typed as plain View, so container-specific methods need a cast.
     */
    public final View loginContainer;

    @NonNull
    public static ArtistLoginBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates fragment_artist_selection_non_login and has the library build
        // the binding class registered for that layout, passing the default component; with
        // attachToRoot true the view is added to root, with false root only supplies layout
        // parameters.
        return ViewDataBinding.<ArtistLoginBindingBase>inflateInternal(inflater, R.layout.fragment_artist_selection_non_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
