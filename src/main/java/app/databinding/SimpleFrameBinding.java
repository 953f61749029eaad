/*
 * Binds a layout that is a single FrameLayout with no ids and no expressions, and exposes that
 * frame as frame. The rebind cycle is bookkeeping only: invalidateAll sets dirtyFlags to 1 and
 * executeBindings sets it back to 0.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SimpleFrameBinding extends FrameBaseBinding {
  public long dirtyFlags = -1L;

  public SimpleFrameBinding(DataBindingComponent bindingComponent, View root) {
    // With one slot, no includes and no id map, mapBindings gives just the root frame in slot 0;
    // the call sits inside super(...) because nothing may run before that call.
    super(bindingComponent, root, (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.frame.setTag(null);
    setRootTag(root);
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
      // 1 marks a rebind as due, so hasPendingBindings returns true until executeBindings runs.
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
