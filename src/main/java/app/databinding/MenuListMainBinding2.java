/*
 * Binds a menu list layout whose inner LinearLayout includes menu_list_main_item_view, and keeps
 * that included binding as mainItem, a child of this one. Invalidation, the pending check,
 * execution and the lifecycle owner are all passed on to the child, so the two rebind as one unit.
 * This binding evaluates no expressions of its own; dirtyFlags only records that work is due.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.fanpla.app.R;

public final class MenuListMainBinding2 extends MenuListMainBindingBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  static {
    // Three slots: 0 is the root LinearLayout, 1 the LinearLayout that holds the include, and 2
    // the binding of the included item layout.
    INCLUDES = new ViewDataBinding.IncludedLayouts(
        3);
    INCLUDES.setIncludes(1, 
        new String[] {"menu_list_main_item_view"},
        new int[] {2},
        new int[] {R.layout.menu_list_main_item_view});
  }

  public long dirtyFlags = -1L;

  public MenuListMainBinding2(DataBindingComponent bindingComponent, View root) {
    // INCLUDES makes mapBindings bind the included layout and put its binding, not a view, in slot
    // 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, null));
  }

  private MenuListMainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MenuListItemBaseBinding) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    // Makes mainItem send its rebind requests through this binding; it has to follow super, which
    // is what sets mainItem.
    setContainedBinding(this.mainItem);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    // executeBindingsOn runs the child's pending bindings in the same pass.
    executeBindingsOn(this.mainItem);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The child is checked after the lock is released, so this binding's monitor is not held while
    // the child takes its own.
    if (mainItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 2 marks a full rebind and is kept apart from bit 1, which onFieldChange sets:
      // invalidating and then getting a change gives 2 | 1 = 3, and executeBindings clears both.
      dirtyFlags = 2L;
    }
    mainItem.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded because the included binding keeps its own lifecycle owner.
    this.mainItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        // the only observed field is the included item binding
        MenuListItemBaseBinding mainItemBinding = (MenuListItemBaseBinding) object;
        // field id 0 stands for "all fields changed"
        if (fieldId == 0) {
          synchronized(this) {
              dirtyFlags |= 0x1L;
          }
          // Returning true tells the binding base to request a rebind.
          return true;
        }
        return false;
      }
    }
    return false;
  }
}
