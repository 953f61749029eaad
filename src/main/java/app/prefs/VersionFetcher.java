package app.prefs;

import app.deeplink.AppConfig;
import jp.co.jalmevel.emtgapp.api.IVersionApi;
import jp.co.jalmevel.emtgapp.api.entities.VersionResponse;

import reactive.LoopFragment;

public final class VersionFetcher {
    public final IVersionApi versionApi;

    public VersionFetcher(IVersionApi versionApi) {
        this.versionApi = versionApi;
    }

    /**
     * Sends version details; the fourth argument replaces dots with underscores, so "1.2.3"
     * becomes "1_2_3".
     */
    public final LoopFragment<VersionResponse> fetchVersion() {
        AppConfig appConfig = AppConfig.instance;
        return versionApi.getVersion(
                "1.2.3",
                "",
                "230",
                "1.2.3".replace(".", "_"),
                "json"
        );
    }
}
