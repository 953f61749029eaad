/*
 * Abstract binding for a layout that holds a player: a FrameLayout container and an ExoPlayer
 * StyledPlayerView, both set once at construction. Its static inflate builds the fragment_splash
 * layout and returns the binding that the data binding library makes for it, using the default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import jp.fanpla.app.R;

public abstract class PlayerHolderBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final StyledPlayerView playerView;

  static {
    DEFAULT_VALUE = 0;
  }

  public PlayerHolderBinding(Object _bindingComponent, View _root,
      FrameLayout container, StyledPlayerView playerView) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.playerView = playerView;
  }

  @NonNull
  public static PlayerHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The result is cast to PlayerHolderBinding on return, so if the layout's binding is some
    // other class, this throws ClassCastException.
    return ViewDataBinding.<PlayerHolderBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
