/*
 * Base binding that keeps a layout's FrameLayout as the public final frame field and registers no
 * observed fields with the binding base.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  public FrameContainerBinding(Object _bindingComponent, View _root,
      FrameLayout frame) {
    super(_bindingComponent, _root, 0);
    this.frame = frame;
  }
}
