/*
 * Binds a web view screen to WebViewToolBarBindingBase from three views: the root FrameLayout, a
 * LinearLayout with id emtghelperlib_webview, and the toolbar. Only the last two reach the base;
 * the root is used for its tag and for setRootTag. With no expressions, the rebind cycle only sets
 * dirtyFlags to 1 and clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;
import jp.fanpla.app.R;

public final class WebViewBinding extends WebViewToolBarBindingBase {
  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.emtghelperlib_webview, 1);
    VIEW_IDS.put(R.id.toolbar, 2);
  }

  public long dirtyFlags = -1L;

  public WebViewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is cast to LinearLayout and slot 2 to WebViewToolBar; a layout with other classes at
    // these ids throws ClassCastException.
    super(bindingComponent, root, (LinearLayout) bindings[1], (WebViewToolBar) bindings[2]);
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Clears the mark that invalidateAll set; there are no views to update.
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
      // 1 marks a rebind as due, and requestRebind schedules the pass that resets it.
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
    // Returns false for every field, so a field change never schedules a rebind.
    return false;
  }
}
