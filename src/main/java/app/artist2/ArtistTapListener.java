/*
 * Both fields are Object so one listener class can serve several adapters. onClick casts them by
 * kind: 0 and 1 reach the artist adapters, 3 treats adapter as SnsAdapter and artist as a URL
 * String, and every other kind is handled as ArtistListAdapter2.
 */
package app.artist2;

import android.view.View;

import app.menu.SnsAdapter;
import app.model.FanplaArtistAllListViewModel.ArtistAllListInfo;

/**
 * Hands a tapped artist row to its adapter's click listener. kind tells the adapter type: 0
 * ArtistGridAdapter, 1 ArtistListAdapter, 2 ArtistListAdapter2.
 */
public final class ArtistTapListener implements View.OnClickListener {
    public final Object adapter;
    public final Object artist;
    public final int kind;

    public ArtistTapListener(Object adapter, Object artist, int kind) {
        this.adapter = adapter;
        this.artist = artist;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // kind must match the adapter's real class, or the cast throws ClassCastException on tap.
        switch (kind) {
            case 0:
                ((ArtistGridAdapter) adapter).clickListener.onArtistClick((ArtistAllListInfo) artist);
                return;
            case 1:
                ((ArtistListAdapter) adapter).clickListener.onArtistClick((ArtistAllListInfo) artist);
                return;
            case 3:
                // SnsAdapter: artist is the SNS URL.
                ((SnsAdapter) adapter).listener.onSnsClick((String) artist);
                return;
            default:
                ((ArtistListAdapter2) adapter).selectionListener.onArtistClick((ArtistAllListInfo) artist);
                return;
        }
    }
}
