/*
 * Keeps the RelativeLayout a subclass passes as root in a final field, and registers no observable
 * local fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeRootBaseBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout root;

    public RelativeRootBaseBinding(Object _bindingComponent, View _root
        , android.widget.RelativeLayout root
    ) {
        super(_bindingComponent, _root, 0);
        this.root = root;
    }

}
