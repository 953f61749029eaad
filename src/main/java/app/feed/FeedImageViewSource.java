package app.feed;

import android.widget.ImageView;

import jp.co.jalmevel.emtgapp.utils.WrapGlide;

/**
 * The row image a feed thumbnail is loaded into, for TopCropImageListener.
 */
public final class FeedImageViewSource implements WrapGlide.ImageViewSource {
    public final ImageView view;

    public FeedImageViewSource(ImageView view) {
        this.view = view;
    }
}
