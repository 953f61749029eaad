/*
 * Abstract base that holds the banner layout's root RelativeLayout; the 0 passed to
 * ViewDataBinding means it observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BannerBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public BannerBaseBinding(Object _bindingComponent, View _root,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
