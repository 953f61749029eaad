/*
 * Bridges a Glide drawable request listener to the app's two-method image callback, so callers
 * learn only whether the load worked, without Glide's arguments.
 */
package jp.co.jalmevel.emtgapp.utils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadCallbackAdapter implements RequestListener<Drawable> {
    /**
     * May be null; both listener methods then do nothing.
     */
    public final WrapGlide.ImageLoadCallback callback;

    public ImageLoadCallbackAdapter(WrapGlide.ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
        final Drawable drawable = (Drawable) resource;
        final WrapGlide.ImageLoadCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess(drawable);
        }
        // Returning false lets Glide go on to put the drawable into its target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(final GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
        final WrapGlide.ImageLoadCallback callback = this.callback;
        if (callback != null) {
            e.getMessage();
            callback.onError();
        }
        // Returning false leaves Glide to handle the failure on its target as usual, such as
        // showing the error drawable.
        return false;
    }
}
