/*
 * Holds the one FrameLayout handle, frame, that the item, player-control and thumbnail bindings
 * below expose.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public abstract class FrameBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  /**
   * Both constructors leave the same state behind: frame is set, and a local field count of 0 goes
   * to the base whatever count is passed in.
   */
  public FrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, CustomTextView mboundView5) {
    super(_bindingComponent, _root, 0);
    this.frame = frame;
  }

  public FrameBaseBinding(Object _bindingComponent, View _root, FrameLayout frame) {
    super(_bindingComponent, _root, 0);
    this.frame = frame;
  }
}
