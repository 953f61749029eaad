/*
 * Glide listener that, when a load finishes, hands the loaded drawable to a TopCropImageView so
 * the view can set its vertical scroll for that image; failed loads are ignored.
 */
package jp.co.jalmevel.emtgapp.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

import app.feed.FeedImageViewSource;

public final class TopCropImageListener implements RequestListener {
    /**
     * Must be a FeedImageViewSource whenever it is non-null, since onResourceReady casts it to
     * reach the view.
     */
    public final WrapGlide.ImageViewSource source;


    public TopCropImageListener(WrapGlide.ImageViewSource source) {
        this.source = source;
    }

    @Override
    public final boolean onResourceReady(final Object resource, final Object model, final Target target, final DataSource dataSource, final boolean isFirstResource) {

        if (source != null) {
            ImageView imageView = ((FeedImageViewSource) source).view;
            // Only a TopCropImageView target with a Drawable result is adjusted; any other view or
            // resource type passes through untouched.
            if (imageView instanceof TopCropImageView && resource instanceof Drawable) {
                ((TopCropImageView) imageView).setScrollY((Drawable) resource);
            }
        }
        // Returning false lets Glide set the resource on the target after the scroll is adjusted.
        return false;
    }

    @Override
    public final boolean onLoadFailed(final GlideException e, final Object model, final Target target, final boolean isFirstResource) {
        return false;
    }

}
