/*
 * Abstract base holding an ImageView, a ConstraintLayout container and a CustomTextView label for
 * subclasses that locate them. It passes 0 to ViewDataBinding, so no local fields are observed,
 * and exposes the views as final fields set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public abstract class ConstraintBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView label;

  public ConstraintBaseBinding(Object _bindingComponent, View _root,
      ImageView image, ConstraintLayout container, CustomTextView label) {
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.container = container;
    this.label = label;
  }
}
