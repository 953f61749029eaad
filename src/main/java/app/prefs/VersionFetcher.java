/*
 * Requests version information through IVersionApi with fixed arguments and returns the response
 * stream to the caller.
 */
package app.prefs;

import app.deeplink.AppConfig;
import jp.co.jalmevel.emtgapp.api.IVersionApi;
import jp.co.jalmevel.emtgapp.api.entities.VersionResponse;

import io.reactivex.Observable;

public final class VersionFetcher {
    public final IVersionApi versionApi;

    public VersionFetcher(IVersionApi versionApi) {
        this.versionApi = versionApi;
    }

    /**
     * Passes literal arguments only; the fourth is the version string with dots turned into
     * underscores, so "1.2.3" becomes "1_2_3".
     */
    public final Observable<VersionResponse> fetchVersion() {
        AppConfig appConfig = AppConfig.INSTANCE;
        return versionApi.getVersion(
                "1.2.3",
                "",
                "230",
                "1.2.3".replace(".", "_"),
                "json"
        );
    }
}
