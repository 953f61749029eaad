/*
 * Keeps the ApiClient it is given and a public ArtistDetailView field, which starts null until
 * assigned from outside.
 */
package app.artist;

import app.database2.ApiClient;
import app.ui.ArtistDetailView;

public final class SecondaryFetcher {
    public static final int DEFAULT_STATE = 0;
    public final ApiClient client;
    public ArtistDetailView view;

    public SecondaryFetcher(ApiClient apiClient) {
        this.client = apiClient;
    }

}
