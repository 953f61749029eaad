/*
 * Declares the view handles shared by the web page bindings: a scroll view, two toolbars, a frame,
 * an update button and a nested web view, each set once at construction and exposed as a public
 * final field. A subclass finds the views in the inflated layout and passes them up; this class
 * keeps them and tells the binding base that no observed fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomButton;
import jp.co.jalmevel.emtgapp.views.custom.FanplaToolBar;
import jp.co.jalmevel.emtgapp.views.custom.NestedWebView;
import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public abstract class FanplaWebPageBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FanplaToolBar toolBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WebViewToolBar webViewToolBar;

  @NonNull
  public final CustomButton updateButton;

  @NonNull
  public final NestedWebView webView;

  static {
    DEFAULT_VALUE = 0;
  }

  public FanplaWebPageBinding(Object _bindingComponent, View _root,
      NestedScrollView scrollView, FanplaToolBar toolBar, FrameLayout container,
      WebViewToolBar webViewToolBar, CustomButton updateButton, NestedWebView webView) {
    // The 0 is the local field count, so the base sets aside no slots for observed fields.
    super(_bindingComponent, _root, 0);
    this.scrollView = scrollView;
    this.toolBar = toolBar;
    this.container = container;
    this.webViewToolBar = webViewToolBar;
    this.updateButton = updateButton;
    this.webView = webView;
  }
}
