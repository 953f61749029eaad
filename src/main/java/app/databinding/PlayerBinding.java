/*
 * Binds a player layout under a RelativeLayout root to PlayerHolderBinding's two handles: a
 * FrameLayout holder and an ExoPlayer StyledPlayerView. mapBindings fills three slots: 0 is the
 * root, 1 the player view and 2 the holder. The binding evaluates nothing; its rebind cycle only
 * sets and clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import jp.fanpla.app.R;

public final class PlayerBinding extends PlayerHolderBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.splash_player_view, 1);
    VIEW_IDS.put(R.id.player_holder, 2);
  }

  public long dirtyFlags = -1L;

  public PlayerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private PlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order: the holder in slot 2 goes first as container, and
    // the player view in slot 1 goes second.
    super(bindingComponent, root, (FrameLayout) bindings[2], (StyledPlayerView) bindings[1]);
    ((RelativeLayout) bindings[0]).setTag(null);
    // Links this binding to the root so that DataBindingUtil.getBinding on that view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // There is nothing to write to the views, so executing only clears the pending mark.
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets the mark that hasPendingBindings reads, and requestRebind then schedules the pass
      // that clears it.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
