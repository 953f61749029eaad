/*
 * Holds the header binding and pager for the home page binding as final fields, assigned once in
 * the constructor. The superclass is told of one observable local field, which HomePagerBinding
 * handles as field 0.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class HomePagerBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final HomeHeaderBaseBinding headerBinding;
    @NonNull
    public final ViewPager2 pager;

    static {
        DEFAULT_VALUE = 0;
    }

    public HomePagerBindingBase(Object _bindingComponent, View _root, HomeHeaderBaseBinding headerBinding, ViewPager2 pager) {
        super(_bindingComponent, _root, 1);
        this.headerBinding = headerBinding;
        this.pager = pager;
    }
}
