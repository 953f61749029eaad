/*
 * Holds the ApiClient and the TopListView that TopListCallback reads as owner.view; view stays
 * null until assigned.
 */
package app.artist;

import app.database2.ApiClient;
import views.TopListView;

public final class TopListFetcher {
    public static final int DEFAULT_STATE = 0;
    public final ApiClient client;
    public TopListView view;

    public TopListFetcher(ApiClient apiClient) {
        this.client = apiClient;
    }

}
