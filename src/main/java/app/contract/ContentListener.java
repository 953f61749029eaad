package app.contract;

import app.model.ContentResponse;

/**
 * The screen a MovieLoader reports to: the video and radio lists.
 */
public interface ContentListener {

    /**
     * Nothing to show (empty result or failed request): placeholders on the first page.
     */
    void reload();

    void onItemsLoaded(ContentResponse data);

    void onError(Throwable error);

    /**
     * One row fetched again, at its 0-based index.
     */
    void updateItem(int position, ContentResponse.Entry entry);

    void onLoadingChanged(boolean loading);
}
