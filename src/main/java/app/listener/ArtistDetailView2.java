package app.listener;

import app.deeplink.ErrorFactory;

/**
 * Screen told the outcome of ArtistDetailPresenter.loadArtistDetail: onSuccess once the detail,
 * menu and whitelist are stored, onFailed when the detail request fails.
 */
public interface ArtistDetailView2 {
    void onSuccess();

    void onFailed(ErrorFactory.ErrorInfo error);
}
