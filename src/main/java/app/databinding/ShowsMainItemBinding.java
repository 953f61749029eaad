/*
 * Binds a show list item layout of eleven views to FrameBaseBinding and keeps only the root
 * FrameLayout as frame. The other ten views are found by id: title, place, the start and end time
 * texts, the haihun text, a second start time, their layouts and a thumbnail image. Each is cast
 * to check its class and then dropped. There are no expressions, so the rebind cycle only moves
 * dirtyFlags between 1 and 0.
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
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;
import jp.fanpla.app.R;

public final class ShowsMainItemBinding extends FrameBaseBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    // Ids fill slots 1 to 10 while slot 0 holds the root frame; for example event_start_time lands
    // in slot 5 and must be a CustomTextView.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.shows_main_layout, 1);
    VIEW_IDS.put(R.id.title, 2);
    VIEW_IDS.put(R.id.place, 3);
    VIEW_IDS.put(R.id.primary_layout, 4);
    VIEW_IDS.put(R.id.event_start_time, 5);
    VIEW_IDS.put(R.id.haihun, 6);
    VIEW_IDS.put(R.id.event_end_time, 7);
    VIEW_IDS.put(R.id.secondary_event_start_time, 8);
    VIEW_IDS.put(R.id.thumbnail_layout, 9);
    VIEW_IDS.put(R.id.news_thumbnail, 10);
  }

  public long dirtyFlags = -1L;

  public ShowsMainItemBinding(DataBindingComponent bindingComponent, View root) {
    // Eleven slots: the root and the ten mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
  }

  private ShowsMainItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0]);
    // type-checks the views with ids that are not kept as fields
    CustomTextView eventEndTimeView = (CustomTextView) bindings[7];
    CustomTextView eventStartTimeView = (CustomTextView) bindings[5];
    CustomTextView haihunView = (CustomTextView) bindings[6];
    TopCropImageView newsThumbnailView = (TopCropImageView) bindings[10];
    CustomTextView placeView = (CustomTextView) bindings[3];
    LinearLayout primaryLayout = (LinearLayout) bindings[4];
    CustomTextView secondaryEventStartTimeView = (CustomTextView) bindings[8];
    LinearLayout showsMainLayout = (LinearLayout) bindings[1];
    LinearLayout thumbnailLayout = (LinearLayout) bindings[9];
    CustomTextView titleView = (CustomTextView) bindings[2];
    // Clears the frame's tag after mapBindings has used it; setRootTag then ties this binding to
    // root.
    this.frame.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 1 and asks for a rebind; until that runs, hasPendingBindings returns
    // true.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Clearing the mark is the whole pass, since no view takes a bound value.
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
    // Returns false for every field, so a field change never marks this item dirty.
    return false;
  }
}
