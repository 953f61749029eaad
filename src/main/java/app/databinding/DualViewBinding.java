/*
 * Abstract base that keeps two views as generic View fields, primaryView and secondaryView,
 * leaving their concrete types to subclasses, which cast them back when needed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualViewBinding extends ViewDataBinding {
  public DualViewBinding(Object _bindingComponent, View _root,
      View primaryView, View secondaryView) {
    super(_bindingComponent, _root, 0);
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
  }
  @NonNull
  public final View primaryView;

  @NonNull
  public final View secondaryView;
}
