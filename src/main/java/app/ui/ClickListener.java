package app.ui;

import android.view.View;

import app.artist2.ArtistListAdapter2;
import app.artist2.ArtistListFragment;
import app.artist2.ArtistShowFragment;
import app.webview.WebViewFragment;
import jp.co.jalmevel.emtgapp.fragments.player.MovieFragment;

/**
 * Click listener shared by several views; kind selects what a tap does. 3: ArtistShowFragment's
 * navigation icon (back handling), 4: ArtistListFragment's back icon, 5: the "see all" header row
 * of ArtistListAdapter2, 6: MovieFragment's toolbar button (closes the page as back does), 7: the
 * update button of WebViewFragment's error view (reloads the page).
 */
public final class ClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                ((ArtistShowFragment) owner).handleBackPress();
                return;
            case 4:
                ((ArtistListFragment) owner).navigateBack();
                return;
            case 5:
                ((ArtistListAdapter2) owner).itemClickListener.onSeeAllClick();
                return;
            case 6:
                ((MovieFragment) owner).getActivity().onBackPressed();
                return;
            case 7:
                ((WebViewFragment) owner).reloadPage();
                return;
            default:
                return;
        }
    }
}
