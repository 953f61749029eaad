/*
 * Abstract binding that holds a web view layout's LinearLayout container and its WebViewToolBar,
 * both set once at construction, and registers no observed fields with the binding base.
 * WebViewRBinding supplies both views from its layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public abstract class WebViewToolBarBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final WebViewToolBar toolBar;

  static {
    DEFAULT_VALUE = 0;
  }

  public WebViewToolBarBinding(Object _bindingComponent, View _root,
      LinearLayout container, WebViewToolBar toolBar) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.toolBar = toolBar;
  }
}
