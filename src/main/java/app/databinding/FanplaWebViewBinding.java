/*
 * Binds a web page layout of eight views to the fields of FanplaWebPageBinding, and has no data
 * expressions to evaluate. The public constructor has mapBindings collect the views into an
 * eight-slot array keyed by VIEW_IDS. The private one casts each slot to its field's type, clears
 * the root frame's tag, links the binding to the root and marks it dirty. After that the rebind
 * cycle only sets dirtyFlags and clears it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomButton;
import jp.co.jalmevel.emtgapp.views.custom.FanplaToolBar;
import jp.co.jalmevel.emtgapp.views.custom.NestedWebView;
import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;
import jp.fanpla.app.R;

public final class FanplaWebViewBinding extends FanplaWebPageBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 is left for the
    // root frame, so the ids start at 1.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.root_view, 1);
    VIEW_IDS.put(R.id.toolbar, 2);
    VIEW_IDS.put(R.id.fanpla_toolbar, 3);
    VIEW_IDS.put(R.id.web_view, 4);
    VIEW_IDS.put(R.id.empty, 5);
    VIEW_IDS.put(R.id.updateButton, 6);
    VIEW_IDS.put(R.id.now_loading, 7);
  }

  /**
   * Pending-work mark; the -1 is replaced by 1 in the constructor's invalidateAll, and
   * executeBindings resets it to 0.
   */
  public long dirtyFlags = -1L;

  public FanplaWebViewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }

  private FanplaWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to the fields by id, not by argument order: toolbar (2) becomes webViewToolBar,
    // fanpla_toolbar (3) toolBar, empty (5) scrollView and now_loading (7) container; a view of
    // another class throws ClassCastException here.
    super(bindingComponent, root, (NestedScrollView) bindings[5], (FanplaToolBar) bindings[3], (FrameLayout) bindings[7], (WebViewToolBar) bindings[2], (CustomButton) bindings[6], (NestedWebView) bindings[4]);
    // type-checks the root layout, which is not kept as a field
    LinearLayout rootLayout = (LinearLayout) bindings[1];
    ((FrameLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can find it
    // again.
    setRootTag(root);
    // Sets dirtyFlags to 1 and schedules a rebind pass, so hasPendingBindings returns true until
    // the first executeBindings runs.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // The lock is shared with invalidateAll and hasPendingBindings, so a change to the flags made
    // on another thread is seen here.
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
