/*
 * Sends a header icon tap to showSelectArtist, which shows the loading view and fetches the menu
 * for artist selection.
 */
package app.menu;

import android.view.View;

public final class SelectArtistClickListener implements View.OnClickListener {
    public final MenuFragment fragment;

    public SelectArtistClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showSelectArtist();
    }
}
