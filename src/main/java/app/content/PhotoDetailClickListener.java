/*
 * Click handler for the photo grid's close icon: each click calls navigateBack on the owning
 * PhotoDetailFragment2.
 */
package app.content;

import android.view.View;

public final class PhotoDetailClickListener implements View.OnClickListener {
    public final PhotoDetailFragment2 fragment;

    public PhotoDetailClickListener(PhotoDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.navigateBack();
    }
}
