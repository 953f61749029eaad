/*
 * Reacts to a thumbnail load for PhotoDetailAdapter: it logs success, adjusts the scroll when the
 * view is a TopCropImageView, and on both success and failure calls the adapter's enter
 * transition.
 */
package app.content;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import jp.co.jalmevel.emtgapp.utils.WrapGlide;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;
import timber.log.Timber;

public final class ThumbnailLoadListener implements WrapGlide.ImageLoadCallback {

    // fields
    public final String imageUrl;
    public final ImageView imageView;
    public final int position;

    public final PhotoDetailAdapter owner;

    // constructor
    public ThumbnailLoadListener(PhotoDetailAdapter owner, String imageUrl, ImageView imageView, int position) {
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onSuccess(Drawable d) {
        Timber.d("BitMapReady : " + imageUrl, new Object[0]);
        if (this.imageView instanceof TopCropImageView) {
            ((TopCropImageView)imageView).setScrollY(d);
        }
        // The transition gets the position minus one, so an item at position 1 passes 0.
        owner.transitions.startEnterTransitionOnce(this.position - 1);
    }

    @Override
    public void onError() {
        if (this.imageView instanceof TopCropImageView) {
            // A failed load resets the scroll to 0 and then reaches the same transition call as a
            // successful one.
            imageView.setScrollY(0);
        }
        owner.transitions.startEnterTransitionOnce(this.position - 1);
    }
}
