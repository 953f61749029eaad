/*
 * Keeps a CustomTextView caption and a PhotoView photo, which a subclass finds by id, as final
 * fields, and passes 0 observable local fields to ViewDataBinding; the root view itself is not
 * stored here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PhotoDetailBaseBinding2 extends ViewDataBinding {

    public final jp.co.jalmevel.emtgapp.views.custom.CustomTextView caption;
    public final com.github.chrisbanes.photoview.PhotoView photo;

    public final static int rootId=0x0;

    public PhotoDetailBaseBinding2(Object _bindingComponent, View _root
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView caption
, com.github.chrisbanes.photoview.PhotoView photo
    ) {
        super(_bindingComponent, _root, 0);
        this.caption = caption;
        this.photo = photo;
    }

}
