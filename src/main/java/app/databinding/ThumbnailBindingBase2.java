/*
 * Base binding for the thumbnail layout; it declares no views and no observable local fields to
 * its superclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailBindingBase2 extends ViewDataBinding {
    public ThumbnailBindingBase2(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
