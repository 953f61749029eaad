/*
 * Video list screen that loads entries page by page through a MovieLoader into VideoItem rows of a
 * single-column ContentAdapter, and drives which row plays. requestData fetches the category list
 * once when a category URL is configured, then fetches the current page for the selected category.
 * onItemsLoaded numbers the rows from 1 and appends them. Playback stops while a load runs, while
 * the page is inactive or paused, and while autoplay is off, and resumes when these end. When
 * scrolling settles, onScrollStateChanged compares the first visible row with the previous
 * snapshot to pick which row plays. Selecting a row opens the fullscreen player or passes its
 * detail URL to loadByCategory.
 */
package app.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import app.artist.MovieLoader;
import app.artist.MovieSubscriber;
import app.bridge.TaskRouter;
import app.contract.ContentListener;
import app.common.DisplayMode;
import app.feed.BaseListFragment;
import app.feed.FeedAdapter;
import app.feed.PendingSchemeFragment;
import app.feed.ScaleInfo;
import app.model.ContentResponse;
import app.webview.ApiResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.MovieFullScreenActivity;

public class VideoListFragment extends BaseListFragment implements ContentListener {
    public MovieLoader presenter;

    public GridLayoutManager gridLayoutManager = null;
    public ContentAdapter videoAdapter = null;
    /**
     * Only its size is read: the category request goes out only while it is empty.
     */
    public ArrayList cachedItems = new ArrayList<>();
    public ArrayList<? super ScaleInfo> items = new ArrayList<>();
    /**
     * Count of rows at the end of items. It is subtracted to find the last index that scrolling
     * may pick for playback.
     */
    public ArrayList<? super ScaleInfo> footerItems = new ArrayList<>();
    /**
     * Snapshot of the first visible index and its top offset from the last settled scroll, used to
     * tell the scroll direction. Both start at 0.
     */
    public int lastFirstVisible = 0;
    public int lastTopOffset = 0;

    @Override
    public String getBaseTitle() {
        return loopData.titleText;
    }

    @Override
    public FeedAdapter createAdapter(LayoutInflater inflater) {
        if (videoAdapter != null) {
            return videoAdapter;
        }
        videoAdapter = new ContentAdapter(getContext().getApplicationContext(), inflater, loopData);
        videoAdapter.columnCount = 1;
        videoAdapter.setItems(items);
        videoAdapter.displayState = DisplayMode.VISIBLE_FIRST_ANIME;
        return videoAdapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanIndex(int position, int spanCount) {
                return super.getSpanIndex(position, spanCount);
            }

            @Override
            public int getSpanGroupIndex(int position, int spanCount) {
                return super.getSpanGroupIndex(position, spanCount);
            }

            @Override
            public int getSpanSize(int position) {
                ScaleInfo item = videoAdapter.getItem(position);
                if (item instanceof VideoItem) {
                    Objects.requireNonNull((VideoItem) item);
                }
                return 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    public boolean beginLoadIfIdle() {
        if (super.beginLoadIfIdle() || getActivity() == null || getActivity().getApplication() == null) {
            return false;
        }
        this.presenter = new MovieLoader(((EMTGApplication) getActivity().getApplication()).repository());
        this.presenter.view = this;
        requestData();
        return true;
    }

    public void requestData() {
        // Same URL rule as the category URL below: "?" plus the parameter is added only when the
        // parameter is non-empty.
        String baseUrl = apiUrl;
        if (!apiUrlParam.isEmpty()) {
            baseUrl += "?" + apiUrlParam;
        }
        String subUrl = categoryApiUrl;
        if (!subUrl.isEmpty()) {
            if (!categoryApiUrlParam.isEmpty()) {
                subUrl += "?" + categoryApiUrlParam;
            }
            // Categories are fetched on an io thread and delivered to the MovieSubscriber handlers
            // on the main thread. TaskRouter is set as the loader's subCategoryView before the
            // call.
            if (cachedItems.size() == 0) {
                MovieLoader loader = presenter;
                loader.subCategoryView = new TaskRouter(this, 24);
                loader.apiClient.getCategories(subUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MovieSubscriber(loader, 2), new MovieSubscriber(loader, 3),
                                ApiResponseHandler.FETCH_DATA_COMPLETE_19, ApiResponseHandler.FETCH_DATA_SUBSCRIBE_20);
            }
        }
        MovieLoader loader = presenter;
        String pageNumber = getPageNumberText();
        String categoryId = selectedCategoryId;
        // Requests the current page of 10 for selectedCategoryId. The four MovieSubscriber
        // handlers are called back on the main thread.
        loader.apiClient.getRadioList(baseUrl, pageNumber, "10", categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MovieSubscriber(loader, 7), new MovieSubscriber(loader, 8),
                        new MovieSubscriber(loader, 9), new MovieSubscriber(loader, 10));
    }

    @Override
    public void reload() {
        if (pageIndex == 0) {
            items.clear();
            videoAdapter.reset();
            // Footer rows are dropped too, so the scroll logic's footer count starts from zero.
            footerItems.clear();
            ArrayList placeholders = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                placeholders.add(new VideoItem(null, i + 1, ContentAdapter.ContentType.INVALID));
            }
            items.addAll(placeholders);
            videoAdapter.addItems(placeholders);
            binding.recyclerView.invalidate();
        }
        resetRefreshState();
    }

    @Override
    public void onItemsLoaded(ContentResponse data) {
        // pageIndex is still 0 after a reload, so the first real page replaces the placeholders.
        if (pageIndex == 0) {
            items.clear();
            videoAdapter.reset();
            footerItems.clear();
        }
        ArrayList newItems = new ArrayList<>();
        for (int j = 0; j < data.entries.size(); j++) {
            ContentResponse.Entry entry = (ContentResponse.Entry) data.entries.get(j);
            // Numbers continue from the rows already held: with 10 present, the first new entry
            // gets 11.
            newItems.add(new VideoItem(entry, items.size() + newItems.size() + 1, ContentAdapter.ContentType.VIDEO_CONTENT));
        }
        if (!newItems.isEmpty()) {
            items.addAll(newItems);
            videoAdapter.addItems(newItems);
            binding.recyclerView.invalidate();
            // The page advances only when entries arrived; an empty response keeps the same
            // pageIndex.
            incrementPageIndex();
        }
        resetRefreshState();
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void handleScheme(PendingSchemeFragment.SchemeType requestCode, String scheme, String resultCode) {
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void updateItem(int position, ContentResponse.Entry item) {
    }

    public void onPageRefresh() {
    }

    public void onRefresh() {
        reload();
    }

    @Override
    public void onPageReset() {
    }

    /**
     * Reissues the request with the existing loader, so beginLoadIfIdle must have created it
     * first.
     */
    @Override
    public void logNotOverridden() {
        requestData();
    }

    public void onVisibleChanged(boolean visible) {
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // Playback stops while a request runs and resumes when it ends.
        if (!loading) {
            resumePlayback();
        } else {
            stopPlayback();
        }
    }

    @Override
    public boolean hasSortHeader() {
        // The sort header is shown only when a category API URL is configured.
        return !categoryApiUrl.isEmpty();
    }

    @Override
    public void onItemSelected(int index) {
        VideoItem selectedItem = null;
        // The lookup uses the 1-based item number and casts every element to VideoItem.
        // Placeholders with null content are ignored below.
        if (items != null && !items.isEmpty()) {
            for (int j = 0; j < items.size(); j++) {
                VideoItem item = (VideoItem) items.get(j);
                if (item.position == index) {
                    selectedItem = item;
                    break;
                }
            }
        }
        if (selectedItem != null && selectedItem.content != null) {
            // A row with a stream plays it in the fullscreen player; one without opens its page.
            String movieUrl = selectedItem.content.streamUrl;
            if (TextUtils.isEmpty(movieUrl)) {
                loadByCategory(selectedItem.content.detailUrl);
            } else {
                Intent intent = new Intent(getContext(), MovieFullScreenActivity.class);
                intent.putExtra("extra_movie_url", movieUrl);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onUrlFinished() {
        updateAutoPlayState();
    }

    @Override
    public void setAutoPlayEnabled(boolean enabled) {
        // The adapter's canPlay flag is set before playback is resumed or stopped.
        adapter.canPlay = enabled;
        if (enabled) {
            resumePlayback();
        } else {
            stopPlayback();
        }
    }

    // Picks the item to play once scrolling stops, depending on scroll direction
    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView recyclerView = binding.recyclerView;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if ((layoutManager instanceof GridLayoutManager) && recyclerView.getChildCount() > 0) {
                boolean scrollUp;
                View firstChild = recyclerView.getChildAt(0);
                int firstVisible = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int topOffset = firstChild.getTop();
                // A smaller first index means scrolling up and a larger one means down. With the
                // same index, a larger top offset means up and a smaller one down. An unchanged
                // offset returns without touching the snapshot.
                if (lastFirstVisible >= firstVisible) {
                    if (firstVisible >= lastFirstVisible) {
                        if (lastTopOffset >= topOffset) {
                            if (topOffset >= lastTopOffset) {
                                return;
                            }
                            scrollUp = false;
                        } else {
                            scrollUp = true;
                        }
                    } else {
                        scrollUp = true;
                    }
                } else {
                    scrollUp = false;
                }
                // topOffset + itemHeight is how much of the first row is still on screen, and it
                // is compared with half the row's height.
                int itemHeight = firstChild.getMeasuredHeight();
                int threshold = itemHeight / 2;
                if (scrollUp) {
                    // Scrolling up, the next row plays when no more than half of the first row
                    // remains. With height 600 and top -400, 200 remain, which is not above 300,
                    // so firstVisible + 1 plays; otherwise the first row plays.
                    if (threshold >= topOffset + itemHeight) {
                        videoAdapter.playAt(firstVisible + 1);
                    } else {
                        videoAdapter.playAt(firstVisible);
                    }
                } else {
                    // Index of the last row before the footer, used as the upper bound for any row
                    // picked when scrolling down.
                    int footerStart = items.size() - footerItems.size() - 1;
                    if (footerStart != firstVisible) {
                        // If more than half of the first row is visible, the next row is picked;
                        // otherwise the one after it. Both picks are capped at footerStart. With
                        // 10 rows, no footer, firstVisible 8 and 200 of 600 pixels visible, 8 + 2
                        // = 10 exceeds 9, so row 9 plays.
                        if (threshold < topOffset + itemHeight) {
                            if (footerStart >= firstVisible + 1) {
                                videoAdapter.playAt(firstVisible + 1);
                            } else {
                                videoAdapter.playAt(footerStart);
                            }
                        } else if (footerStart >= firstVisible + 2) {
                            videoAdapter.playAt(firstVisible + 2);
                        } else {
                            videoAdapter.playAt(footerStart);
                        }
                    } else {
                        // When the first visible row is already the last playable one, that row
                        // itself plays.
                        videoAdapter.playAt(firstVisible);
                    }
                }
                // The snapshot is updated only after a row has been chosen.
                lastFirstVisible = firstVisible;
                lastTopOffset = topOffset;
            }
        }
    }

    @Override
    public void setPageActive(boolean active) {
        super.setPageActive(active);
        // Playback follows the page's active state.
        if (active) {
            resumePlayback();
        } else {
            stopPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause change playback only for the active page, so an inactive page stays
        // stopped.
        if (pageActive) {
            resumePlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageActive) {
            stopPlayback();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.beginLoadIfIdle();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unhooks the loader callbacks, so responses that arrive later do not reach a detached
        // fragment.
        if (this.presenter != null) {
            this.presenter.view = null;
            this.presenter.subCategoryView = null;
        }
    }
}
