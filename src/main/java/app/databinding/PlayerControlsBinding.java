/*
 * Binds a player controls layout of thirteen views: the root FrameLayout, kept as frame, and
 * twelve child views found by id. Among the children are play, pause and replay buttons, a
 * progress view and a loading bar. The private constructor casts each child to check its class but
 * keeps none of them. The layout has no expressions: invalidateAll sets dirtyFlags to 1,
 * requestRebind later runs executeBindings, and that resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;
import jp.fanpla.app.R;

public final class PlayerControlsBinding extends FrameBaseBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    // Ids fill slots 1 to 12 while slot 0 holds the root; for example btn_play lands in slot 6 and
    // is cast to ImageView below, and loading lands in slot 12 as a ProgressBar.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.thumbnail, 1);
    VIEW_IDS.put(R.id.title, 2);
    VIEW_IDS.put(R.id.start_time_base, 3);
    VIEW_IDS.put(R.id.start_time, 4);
    VIEW_IDS.put(R.id.control_buttons, 5);
    VIEW_IDS.put(R.id.btn_play, 6);
    VIEW_IDS.put(R.id.btn_pause, 7);
    VIEW_IDS.put(R.id.btn_replay, 8);
    VIEW_IDS.put(R.id.separator, 9);
    VIEW_IDS.put(R.id.progress, 10);
    VIEW_IDS.put(R.id.txt_time_play, 11);
    VIEW_IDS.put(R.id.loading, 12);
  }

  public long dirtyFlags = -1L;

  public PlayerControlsBinding(DataBindingComponent bindingComponent, View root) {
    // 13 is one slot for the root plus the twelve mapped ids, so the size has to exceed the
    // highest slot, 12.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
  }

  private PlayerControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0]);
    // type-checks the views with ids that are not kept as fields
    ImageView pauseButton = (ImageView) bindings[7];
    ImageView playButton = (ImageView) bindings[6];
    ImageView replayButton = (ImageView) bindings[8];
    LinearLayout controlButtons = (LinearLayout) bindings[5];
    ProgressBar loadingBar = (ProgressBar) bindings[12];
    // progress and separator are cast only to View, so any view class passes the check for them.
    View progressView = (View) bindings[10];
    View separatorView = (View) bindings[9];
    CustomTextView startTimeView = (CustomTextView) bindings[4];
    LinearLayout startTimeBase = (LinearLayout) bindings[3];
    TopCropImageView thumbnailView = (TopCropImageView) bindings[1];
    CustomTextView titleView = (CustomTextView) bindings[2];
    CustomTextView playTimeView = (CustomTextView) bindings[11];
    // Clears the root frame's tag now that mapBindings has read it.
    this.frame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Read under the same lock that executeBindings and invalidateAll use, so a write made on
      // another thread is seen here.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 1 marks a rebind as due; it stays set until the scheduled executeBindings resets it.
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
    // Returns false for any field, so a field change never schedules a rebind.
    return false;
  }
}
