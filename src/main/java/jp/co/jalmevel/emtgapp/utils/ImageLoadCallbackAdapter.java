package jp.co.jalmevel.emtgapp.utils;

import android.graphics.drawable.Drawable;

import app.imageerror.LoadException;
import app.imagerequest.LoadListener;

/**
 * Adapts load results to ImageLoadCallback. A null callback turns both events into no-ops.
 */
public final class ImageLoadCallbackAdapter implements LoadListener<Drawable> {
    public final WrapGlide.ImageLoadCallback callback;

    public ImageLoadCallbackAdapter(WrapGlide.ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onLoaded(final Object resource) {
        final Drawable drawable = (Drawable) resource;
        final WrapGlide.ImageLoadCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess(drawable);
        }
    }

    @Override
    public final void onFailed(final LoadException e) {
        final WrapGlide.ImageLoadCallback callback = this.callback;
        if (callback != null) {
            // The message is read but not passed on, so onError gets no details about the failure.
            e.getMessage();
            callback.onError();
        }
    }
}
