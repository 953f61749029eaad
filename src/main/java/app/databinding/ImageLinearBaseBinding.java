/*
 * Holds, as final fields, the image and the LinearLayout container that a subclass finds with
 * mapBindings; the 0 passed to super means no observable local fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLinearBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView image;
    public final android.widget.LinearLayout container;

    public ImageLinearBaseBinding(Object _bindingComponent, View _root
        , android.widget.ImageView image
, android.widget.LinearLayout container
    ) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.container = container;
    }

}
