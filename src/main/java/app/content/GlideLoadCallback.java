/*
 * Image-load listener for a PhotoDetailFragment page that starts the parent fragment's postponed
 * enter transition on success and on error alike, so a failed image does not leave the transition
 * waiting. Pages without a parent fragment are ignored.
 */
package app.content;

import android.graphics.drawable.Drawable;

import jp.co.jalmevel.emtgapp.utils.WrapGlide;

public final class GlideLoadCallback implements WrapGlide.ImageLoadCallback {
    public final PhotoDetailFragment fragment;

    public GlideLoadCallback(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError() {
        if (this.fragment.getParentFragment() != null) {
            this.fragment.getParentFragment().startPostponedEnterTransition();
        }
    }

    @Override
    public final void onSuccess(Drawable drawable) {
        if (this.fragment.getParentFragment() != null) {
            this.fragment.getParentFragment().startPostponedEnterTransition();
        }
    }
}
