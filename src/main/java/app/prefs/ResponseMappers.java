package app.prefs;

import java.util.List;

import io.reactivex.functions.Function;

import jp.co.jalmevel.emtgapp.api.entities.VersionResponse;

/**
 * Functions applied to API and Room results on their way to the screens.
 */
public final class ResponseMappers {

    /**
     * A failed version request reads as the default response, so no update dialog follows.
     */
    public static final Function<Throwable, VersionResponse> VERSION_ERROR_FALLBACK = new Function<Throwable, VersionResponse>() {
        @Override
        public VersionResponse apply(Throwable throwable) {
            return VersionResponse.getDefaultVersionResponse();
        }
    };

    /**
     * The rows DisplayedTutorialDao found for an app id: true while there are none, that is while
     * the artist's page has not been shown yet.
     */
    public static final Function<List<?>, Boolean> MAP_HAS_ARTIST = new Function<List<?>, Boolean>() {
        @Override
        public Boolean apply(List<?> rows) {
            return rows.isEmpty();
        }
    };

    private ResponseMappers() {
    }
}
