/*
 * Binds a web view screen to WebViewToolBarBinding: the LinearLayout with id
 * emtghelperlib_webview_r becomes container, and the toolbar becomes toolBar. mapBindings fills
 * three slots, the first being the root FrameLayout, whose tag is cleared before this binding is
 * tied to it. The layout has no expressions, so only dirtyFlags moves between 1 and 0.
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

public final class WebViewRBinding extends WebViewToolBarBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.emtghelperlib_webview_r, 1);
    VIEW_IDS.put(R.id.toolbar, 2);
  }

  public long dirtyFlags = -1L;

  public WebViewRBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private WebViewRBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes container and slot 2 toolBar; a view of another class at either id throws
    // ClassCastException here.
    super(bindingComponent, root, (LinearLayout) bindings[1], (WebViewToolBar) bindings[2]);
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules executeBindings, which resets dirtyFlags to 0.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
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
    // Returns true for any variable id and stores nothing.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, so a field change never marks this binding dirty.
    return false;
  }
}
