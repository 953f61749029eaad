/*
 * Abstract base holding the photo detail screen's close icon, RecyclerView, and two
 * CustomTextViews for start time and title, each set once by the constructor. NO_FLAGS is given
 * its zero in a static block, so it is not a compile-time constant and is read at run time.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public abstract class PhotoDetailBaseBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView startTime;

  @NonNull
  public final CustomTextView title;

  static {
    NO_FLAGS = 0;
  }

  public PhotoDetailBaseBinding(Object _bindingComponent, View _root,
      ImageView closeIcon, RecyclerView recyclerView, CustomTextView startTime, CustomTextView title) {
    super(_bindingComponent, _root, 0);
    this.closeIcon = closeIcon;
    this.recyclerView = recyclerView;
    this.startTime = startTime;
    this.title = title;
  }
}
