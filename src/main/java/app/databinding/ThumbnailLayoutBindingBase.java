/*
 * Base binding for ThumbnailLayoutBinding; it holds no views and reports no observable local
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailLayoutBindingBase extends ViewDataBinding {
    public ThumbnailLayoutBindingBase(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
