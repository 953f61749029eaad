/*
 * Abstract base holding a thumbnail layout's root FrameLayout, a footer LinearLayout and three
 * ThumbnailBindingBase instances for included layouts. The 3 passed to ViewDataBinding reserves
 * three local field slots, which PhotoThumbnailsBinding's onFieldChange maps to header (0), first
 * (1) and second (2).
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailsBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ThumbnailBindingBase headerThumbnail;

  @NonNull
  public final ThumbnailBindingBase firstThumbnail;

  @NonNull
  public final ThumbnailBindingBase secondThumbnail;

  @NonNull
  public final LinearLayout footerLayout;

  public ThumbnailsBaseBinding(Object _bindingComponent, View _root,
      FrameLayout rootLayout, ThumbnailBindingBase headerThumbnail,
      ThumbnailBindingBase firstThumbnail, ThumbnailBindingBase secondThumbnail,
      LinearLayout footerLayout) {
    super(_bindingComponent, _root, 3);
    this.rootLayout = rootLayout;
    this.headerThumbnail = headerThumbnail;
    this.firstThumbnail = firstThumbnail;
    this.secondThumbnail = secondThumbnail;
    this.footerLayout = footerLayout;
  }
}
