/*
 * Binds the main menu list item layout, which has five views: the root FrameLayout, kept as frame,
 * and four child views found by id. The child views are cast to check their classes but are not
 * stored. The layout has no expressions, so the rebind cycle only sets dirtyFlags to 1 and resets
 * it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;
import jp.fanpla.app.R;

public final class MenuListMainItemViewBinding extends MenuListItemBaseBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    // Slots 1 to 4 hold the image, category, new-arrivals and members-only views; slot 0 stays
    // free for the root frame.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.menu_list_main_item_image, 1);
    VIEW_IDS.put(R.id.menu_list_main_item_category, 2);
    VIEW_IDS.put(R.id.menu_list_main_item_new_arrivals, 3);
    VIEW_IDS.put(R.id.menu_list_main_item_members_only, 4);
  }

  public long dirtyFlags = -1L;

  public MenuListMainItemViewBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus the four mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private MenuListMainItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0]);
    // type-checks the views with ids that are not kept as fields
    CustomTextView categoryView = (CustomTextView) bindings[2];
    TopCropImageView imageView = (TopCropImageView) bindings[1];
    CustomTextView membersOnlyView = (CustomTextView) bindings[4];
    ImageView newArrivalsView = (ImageView) bindings[3];
    // Clears the frame's tag now that mapBindings has read it; setRootTag then puts this binding
    // on the root.
    this.frame.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that its first executeBindings runs on the next rebind pass.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // There are no views to update, so executing only clears the mark that invalidateAll set.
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
    // Returns false for any field, so no field change schedules a rebind.
    return false;
  }
}
