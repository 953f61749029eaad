/*
 * Click handler for the fullscreen close icon: each click calls navigateBack on the owning
 * FullscreenPhotoFragment.
 */
package app.content;

import android.view.View;

public final class FullscreenClickListener implements View.OnClickListener {
    public final FullscreenPhotoFragment fragment;

    public FullscreenClickListener(FullscreenPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.navigateBack();
    }
}
