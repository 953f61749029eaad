/*
 * Abstract base holding the three views of a button layout: an icon, a CustomTextView label and a
 * separate touch view. Subclasses supply them already located, and the 0 given to ViewDataBinding
 * means no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public abstract class ButtonBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final CustomTextView buttonText;

  @NonNull
  public final View touchView;

  public ButtonBaseBinding(Object _bindingComponent, View _root,
      ImageView buttonIcon, CustomTextView buttonText, View touchView) {
    super(_bindingComponent, _root, 0);
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
    this.touchView = touchView;
  }
}
