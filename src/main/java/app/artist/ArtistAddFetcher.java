/*
 * Built with an ApiClient but keeps no state; ArtistAddCallback refers to it as owner.
 */
package app.artist;

import app.database2.ApiClient;

public final class ArtistAddFetcher {

    public ArtistAddFetcher(ApiClient apiClient) {
    }

}
