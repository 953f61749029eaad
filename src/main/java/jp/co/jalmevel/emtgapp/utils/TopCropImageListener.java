package jp.co.jalmevel.emtgapp.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.imageerror.LoadException;
import app.imagerequest.LoadListener;

import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

import app.feed.FeedImageViewSource;

/**
 * Passes a loaded drawable to TopCropImageView.setScrollY. Other views and other result types are
 * ignored.
 */
public final class TopCropImageListener implements LoadListener {
    public final WrapGlide.ImageViewSource source;


    public TopCropImageListener(WrapGlide.ImageViewSource source) {
        this.source = source;
    }

    @Override
    public final void onLoaded(final Object resource) {

        if (source != null) {
            // A non-null source must be a FeedImageViewSource, or this cast throws
            // ClassCastException.
            ImageView imageView = ((FeedImageViewSource) source).view;
            if (imageView instanceof TopCropImageView && resource instanceof Drawable) {
                ((TopCropImageView) imageView).setScrollY((Drawable) resource);
            }
        }

    }

    /**
     * Load failures are ignored.
     */
    @Override
    public final void onFailed(final LoadException e) {
    }

}
