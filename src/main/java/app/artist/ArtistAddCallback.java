/*
 * A single RxJava Consumer that serves as either the success or the failure handler of the
 * add-artist request; the kind given to the constructor picks the role. Kind 0 casts the value to
 * the add-artist response and logs it, and any other kind treats the value as a Throwable and logs
 * it as an error.
 */
package app.artist;

import app.logging.AppLogger;

import io.reactivex.functions.Consumer;

import jp.co.jalmevel.emtgapp.api.entities.FanplaArtistAddArtistResponse;
import app.util.StringUtils;

public final class ArtistAddCallback implements Consumer {
    // 0: onNext, anything else: onError
    public final int kind;
    public final ArtistAddFetcher owner;

    public ArtistAddCallback(ArtistAddFetcher artistAddFetcher, int kind) {
        this.kind = kind;
        this.owner = artistAddFetcher;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                FanplaArtistAddArtistResponse response = (FanplaArtistAddArtistResponse) object;
                Object[] args = new Object[0];
                AppLogger.log.info("fetchArtistAddArtist onNext()", args);
                if (response != null) {
                    response.isStatus();
                    response.getErrorMessage();
                }
                return;
            }
            default: {
                Throwable throwable = (Throwable) object;
                // The prefix builder and the throwable go to StringUtils.appendError, and the
                // string it returns is what gets logged.
                String message = StringUtils.appendError(throwable, new StringBuilder().append("fetchArtistAddArtist onError,, err="));
                Object[] args = new Object[0];
                AppLogger.log.error(message, args);
                return;
            }
        }
    }
}
