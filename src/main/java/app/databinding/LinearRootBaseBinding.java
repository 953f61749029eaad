/*
 * Keeps the LinearLayout a subclass passes as root in a final field, and registers zero observable
 * local fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LinearRootBaseBinding extends ViewDataBinding {

    public final android.widget.LinearLayout root;

    public final static int rootId=0x0;

    public LinearRootBaseBinding(Object _bindingComponent, View _root
        , android.widget.LinearLayout root
    ) {
        super(_bindingComponent, _root, 0);
        this.root = root;
    }

}
