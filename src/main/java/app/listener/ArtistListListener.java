package app.listener;

import app.deeplink.ErrorFactory;
import app.model.FanplaArtistAllListViewModel;

/**
 * Screen fed by ArtistListLoader: the all-artist list (ArtistStatusCallback kinds 0/1) and the
 * login status (kinds 2/other).
 */
public interface ArtistListListener {
    void onArtistListUpdated(FanplaArtistAllListViewModel viewModel);

    void onArtistListUpdateFailed(ErrorFactory.ErrorInfo error);

    void onAppStatusFetched(boolean isLoggedIn);
}
