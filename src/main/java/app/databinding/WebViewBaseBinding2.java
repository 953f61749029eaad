/*
 * Abstract base holding a LinearLayout container and a WebViewToolBar, both set once in the
 * constructor. It observes no local fields, and NO_FLAGS gets its zero in a static block rather
 * than as a compile-time constant.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public abstract class WebViewBaseBinding2 extends ViewDataBinding {
  public static final int NO_FLAGS;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final WebViewToolBar toolbar;

  static {
    NO_FLAGS = 0;
  }

  public WebViewBaseBinding2(Object _bindingComponent, View _root,
      LinearLayout container, WebViewToolBar toolbar) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.toolbar = toolbar;
  }
}
