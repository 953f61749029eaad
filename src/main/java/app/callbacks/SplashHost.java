package app.callbacks;

import androidx.fragment.app.Fragment;

/**
 * The activity under the splash, the portal and the artist pickers: it takes over when the
 * splash ends or an artist is chosen, and closes or redirects their web pages.
 */
public interface SplashHost {

    /**
     * The splash is done. isBackgrounded is true when no version info came with it, as on a
     * restore.
     */
    void onNetworkChecked(boolean isBackgrounded);

    void onSplashDismissed();

    void onArtistAddRequested();

    /**
     * A page asked to be closed; url is what it passed along, possibly empty.
     */
    void onUrlChanged(String url);

    void showRedirectFragment(Fragment nextFragment, String url);
}
