/*
 * Forwards a thumbnail click to the adapter's listener, along with the image view and its
 * position.
 */
package app.content;

import android.view.View;
import android.widget.ImageView;

import app.callback.ClickListener;

public final class ThumbnailClickListener implements View.OnClickListener {

    // fields
    public final int position;
    public final ImageView imageView;
    public final PhotoDetailAdapter owner;

    // constructor
    public ThumbnailClickListener(PhotoDetailAdapter owner, ImageView imageView, int position) {
        this.owner = owner;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickListener listener = this.owner.listener;
        // The listener is read at click time, so one set later still applies; a null listener
        // drops the click.
        if (listener != null) {
            listener.onItemClick(imageView, position);
        }
    }
}
