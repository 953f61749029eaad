/*
 * Binds a menu list row whose root is a LinearLayout and whose frame field is the inner
 * menu_list_item_view, not the root. mapBindings fills three slots: 0 is the root, 1 the frame and
 * 2 the category text view. With no expressions to evaluate, invalidateAll just sets dirtyFlags
 * and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.fanpla.app.R;

public final class MenuListOtherItemBinding extends FrameBaseBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.menu_list_item_view, 1);
    VIEW_IDS.put(R.id.menu_list_other_item_category, 2);
  }

  public long dirtyFlags = -1L;

  public MenuListOtherItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private MenuListOtherItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 and the text view go to the FrameBaseBinding constructor that takes a local field
    // count; the frame passed up is slot 1, not the root.
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (CustomTextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Ties this binding to the root view, so DataBindingUtil.getBinding on that view returns it.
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
      // 1 means a rebind is due; hasPendingBindings reports true until executeBindings sets it
      // back to 0.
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
    // Returns false for every field, so a field change never marks this row dirty.
    return false;
  }
}
