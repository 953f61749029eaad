/*
 * Binds an event thumbnail item made of a root FrameLayout kept as frame, an included
 * thumbnail_layout kept as thumbnailBinding, and five text views found by id. The included binding
 * is a child of this one. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner
 * each handle this binding first and then pass through to the child. There are no expressions
 * here, and onFieldChange ignores every field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.fanpla.app.R;

public final class ThumbnailEventBinding extends FrameBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    // Seven slots: 0 is the root frame, which holds the include; 1 the included layout's binding;
    // 2 to 6 the views in VIEW_IDS.
    INCLUDES = new ViewDataBinding.IncludedLayouts(
        7);
    INCLUDES.setIncludes(0, 
        new String[] {"thumbnail_layout"},
        new int[] {1},
        new int[] {R.layout.thumbnail_layout});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.title, 2);
    VIEW_IDS.put(R.id.start_time, 3);
    VIEW_IDS.put(R.id.haihun, 4);
    VIEW_IDS.put(R.id.category_name, 5);
    VIEW_IDS.put(R.id.nickname, 6);
  }

  public long dirtyFlags = -1L;

  /**
   * Final field set in the private constructor after super, since the base constructor takes no
   * parameter for it.
   */
  @NonNull
  public final app.databinding.ThumbnailBindingBase2 thumbnailBinding;

  public ThumbnailEventBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
  }

  private ThumbnailEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0]);
    // type-checks the views with ids that are not kept as fields
    CustomTextView categoryNameView = (CustomTextView) bindings[5];
    CustomTextView haihunView = (CustomTextView) bindings[4];
    CustomTextView nicknameView = (CustomTextView) bindings[6];
    CustomTextView startTimeView = (CustomTextView) bindings[3];
    CustomTextView titleView = (CustomTextView) bindings[2];
    this.frame.setTag(null);
    // Assigned before setContainedBinding so that the child passed in is not null.
    this.thumbnailBinding = (app.databinding.ThumbnailBindingBase2) bindings[1];
    setContainedBinding(this.thumbnailBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    // executeBindingsOn runs the child's pending bindings in the same pass, after this binding's
    // flags are cleared.
    executeBindingsOn(this.thumbnailBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, so a caller waiting on this binding also
    // waits on the thumbnail.
    if (this.thumbnailBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    // Invalidating the child as well carries a full rebind down to the thumbnail views.
    this.thumbnailBinding.invalidateAll();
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
    this.thumbnailBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
