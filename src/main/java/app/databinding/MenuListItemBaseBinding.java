/*
 * Base type for menu list item bindings: it keeps the item's FrameLayout as frame and tells the
 * binding base to track no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MenuListItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  public MenuListItemBaseBinding(Object _bindingComponent, View _root,
      FrameLayout frame) {
    super(_bindingComponent, _root, 0);
    this.frame = frame;
  }
}
