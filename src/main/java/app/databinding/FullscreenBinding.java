/*
 * Holds the close icon and pager of a full-screen photo layout for subclasses, which pass the
 * views in. The constructor passes 0 to ViewDataBinding as the count of observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Full-screen photo pager with a close icon.
 */
public abstract class FullscreenBinding extends ViewDataBinding {
    @NonNull public final ImageView closeIcon;
    @NonNull public final ViewPager viewPager;

    public FullscreenBinding(Object _bindingComponent, View _root, ImageView closeIcon
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, 0);
        this.closeIcon = closeIcon;
        this.viewPager = viewPager;
    }
}
