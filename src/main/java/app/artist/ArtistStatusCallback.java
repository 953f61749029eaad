/*
 * Handles the results of two Rx requests, the full artist list and the app status, as a Consumer
 * whose kind chooses the role: 0 and 1 take the list's value and error, and 2 and any other number
 * take the status value and error. Each branch logs first, then reports to the ArtistListListener
 * held in the owning loader's view field, and skips the report when that field is null. A list
 * error becomes a failure callback, while a status error is reported as not logged in.
 */
package app.artist;

import app.logging.AppLogger;

import timber.log.Timber;
import io.reactivex.functions.Consumer;

import app.deeplink.ErrorFactory;
import jp.co.jalmevel.emtgapp.api.entities.FanplaAppStatusResponse;
import jp.co.jalmevel.emtgapp.api.entities.FanplaArtistAllListResponse;
import app.model.FanplaArtistAllListViewModel;
import app.util.StringUtils;
import app.listener.ArtistListListener;

public final class ArtistStatusCallback implements Consumer {
    // 0/1: artist list onNext/onError, 2/other: app status onNext/onError
    public final int kind;
    public final ArtistListLoader owner;

    public ArtistStatusCallback(ArtistListLoader artistListLoader, int kind) {
        this.kind = kind;
        this.owner = artistListLoader;
    }

    @Override
    public final void accept(Object object) {
        int kind = this.kind;
        // Stays false unless a non-null status response says otherwise, so a null response is
        // reported as logged out.
        boolean loggedIn = false;
        switch (kind) {
            case 0: {
                FanplaArtistAllListResponse response = (FanplaArtistAllListResponse) object;
                Object[] args = new Object[0];
                AppLogger.log.info("fetchArtistAllList onNext()", args);
                FanplaArtistAllListViewModel viewModel = new FanplaArtistAllListViewModel(response);
                ArtistListListener listener = this.owner.view;
                if (listener != null) {
                    // A response whose status flag is false is treated like an error: the listener
                    // gets a failure built by ErrorFactory instead of the view model.
                    if (viewModel.status) {
                        listener.onArtistListUpdated(viewModel);
                    } else {
                        new Throwable(viewModel.errorMessage);
                        this.owner.view.onArtistListUpdateFailed(ErrorFactory.create());
                    }
                }
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) object;
                // Errors are logged through Timber here, while the success branches use AppLogger.
                String message = StringUtils.appendError(throwable, new StringBuilder().append("fetchArtistAllList onError,, err="));
                Object[] args = new Object[0];
                Timber.e(message, args);
                ArtistListListener listener = this.owner.view;
                if (listener != null) {
                    listener.onArtistListUpdateFailed(ErrorFactory.create());
                }
                return;
            }
            case 2: {
                FanplaAppStatusResponse response = (FanplaAppStatusResponse) object;
                Object[] args = new Object[0];
                AppLogger.log.info("fetchFanplaAppStatus onNext()", args);
                if (response != null) {
                    loggedIn = response.isLoggedIn();
                }
                ArtistListListener listener = this.owner.view;
                if (listener != null) {
                    listener.onAppStatusFetched(loggedIn);
                }
                return;
            }
            default: {
                Throwable throwable = (Throwable) object;
                String message = StringUtils.appendError(throwable, new StringBuilder().append("fetchFanplaAppStatus onError,, err="));
                Object[] args = new Object[0];
                Timber.e(message, args);
                ArtistListListener listener = this.owner.view;
                if (listener != null) {
                    // A failed status request is reported the same way as a logged-out user, so
                    // the listener just gets false.
                    listener.onAppStatusFetched(false);
                }
                return;
            }
        }
    }
}
