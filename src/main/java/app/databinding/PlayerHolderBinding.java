package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Base exposing a player container and an ExoPlayer StyledPlayerView; it observes no fields.
 */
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
}
