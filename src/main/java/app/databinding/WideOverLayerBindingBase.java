/*
 * Base for the overlay binding, with no view fields and an observable field count of 0 given to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WideOverLayerBindingBase extends ViewDataBinding {
    public WideOverLayerBindingBase(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
