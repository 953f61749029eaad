/*
 * Shows a single-column list of news or Q&A entries and loads it page by page through a
 * NewsQaLoader, which is created once the fragment can reach its application. loadContent picks
 * the source by layout type: Q&A pages come from a shared response cache when it already holds
 * enough entries and otherwise from the API, while news pages go to the API when online, with
 * category lists fetched alongside. onContentLoaded turns each page into ContentItem3 rows
 * numbered from 1 across pages and advances the page index. showPlaceholders fills the first page
 * with empty rows when offline.
 */
package app.content;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.artist.NewsQaLoader;
import app.artist.NewsQaSubscriber;
import app.bridge.TaskRouter;
import app.common.DisplayMode;
import app.contract.ContentView;
import app.database2.ApiClient;
import app.deeplink.AppConfig;
import app.deeplink.DeepLinkRouter;
import app.deeplink.ErrorFactory;
import app.feed.BaseListFragment;
import app.feed.FeedAdapter;
import app.feed.PendingSchemeFragment;
import app.feed.ScaleInfo;
import app.model.LoadResult;
import app.model.NewsQaContent;
import app.prefs.ApiCache;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;
import app.webview.ApiResponseHandler;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.api.IEmtgApi;
import jp.co.jalmevel.emtgapp.api.entities.EmtgQaResponse;

public class ContentListFragment2
   extends BaseListFragment
   implements ContentView
{

    public static final int FIRST_PAGE = 0;
    public NewsQaLoader loader;
    public NoThumbnailListAdapter adapter;
    public ArrayList categories;
    /**
     * Holds only ContentItem3 rows, since onContentLoaded and showPlaceholders are the only places
     * that add to it; onItemSelected relies on this when it casts.
     */
    public ArrayList<? super ScaleInfo> items;
    public String titleName;

    @Override
    public final void onItemSelected(int i) {
        ArrayList<? super ScaleInfo> list = this.items;
        ContentItem3 selected = null;
        if (list != null && !list.isEmpty()) {
            // A linear search that keeps the first row whose 1-based left equals the given number;
            // if nothing matches, or the match is a placeholder with null content, nothing is
            // loaded.
            for (int index = 0; index < this.items.size(); index++) {
                ContentItem3 candidate = (ContentItem3) this.items.get(index);
                if (candidate.left == i) {
                    selected = candidate;
                    break;
                }
            }
        }

        if (selected != null && selected.content != null) {
            loadByCategory(selected.content.detailUrl);
        }
    }

    public ContentListFragment2() {
        this.adapter = null;
        this.categories = new ArrayList<>();
        this.items = new ArrayList<>();
        this.titleName = "";
    }

    @Override
    public final void setPageActive(boolean active) {
        super.setPageActive(active);
    }

    @Override
    public final void onPageReset() {}

    public final void onPageRefresh() {}

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanIndex(int position, int spanCount) {
                return super.getSpanIndex(position, spanCount);
            }

            @Override
            public final int getSpanGroupIndex(int position, int spanCount) {
                return super.getSpanGroupIndex(position, spanCount);
            }

            // Every ContentItem3 is built with top set to 1, so with one column each row takes the
            // full width.
            @Override
            public final int getSpanSize(int i) {
                ScaleInfo item = ContentListFragment2.this.adapter.getItem(i);
                return item instanceof ContentItem3 ? ((ContentItem3) item).top : 1;
            }
        });

        return gridLayoutManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // Bundle.getString returns null for a missing key, so titleName can become null here
            // even though the constructor set it to an empty string.
            this.titleName = getArguments().getString("title_name");
        }

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The first load starts right after the view exists, because beginLoadIfIdle is what
        // creates the loader that loadContent needs.
        beginLoadIfIdle();
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        NewsQaLoader newsQaLoader = this.loader;
        // Clears the loader's references to this fragment and to its category callback, so the
        // loader no longer points back at a detached fragment.
        if (newsQaLoader != null) {
            newsQaLoader.view = null;
            newsQaLoader.subCategoryView = null;
        }

    }

    @Override
    public final String getBaseTitle() {
        return this.titleName;
    }

    @Override
    public final boolean hasSortHeader() {
        // The sort header appears only when a category endpoint is configured, the same condition
        // under which loadContent fetches categories.
        return !this.categoryApiUrl.isEmpty();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void handleScheme(PendingSchemeFragment.SchemeType type, String scheme, String value) {}

    @Override
    public final void setupViews() {}

    @Override
    public final void logNotOverridden() {
        // Calls loadContent directly, which dereferences this.loader, so this must only run after
        // beginLoadIfIdle has created the loader.
        this.loadContent();
    }

    @Override
    public final boolean beginLoadIfIdle() {
        // A new loader is built only when the superclass reports it was not already busy and the
        // activity and application can be reached; otherwise nothing loads and false is returned.
        if (!super.beginLoadIfIdle() && this.getActivity() != null && this.getActivity().getApplication() != null) {
            this.loader = new NewsQaLoader(((EMTGApplication) this.getActivity().getApplication()).repository());
            this.loader.view = this;
            this.loadContent();
            return true;
        }
        return false;
    }

    public final void loadContent() {
        String apiUrl = this.apiUrl;
        // The query string is appended only when there are parameters, for example "list" with
        // "a=1" becomes "list?a=1".
        String url = !this.apiUrlParam.isEmpty() ? apiUrl + "?" + this.apiUrlParam : apiUrl;

        if (this.loopData.layoutType == LoadResult.LayoutType.QA) {
            NewsQaLoader qaLoader = this.loader;
            String page = this.getPageNumberText();
            boolean refresh = this.refreshing;
            ApiClient client = qaLoader.apiClient;
            ApiCache cache = ApiCache.getInstance();
            if (refresh) {
                // A refresh empties the shared cache first, so the offset check below fails and
                // the page is fetched from the network again.
                cache.responseCache.clear();
            }
            ArrayList cachedList = cache.responseCache;
            boolean usesCache = true;
            try {
                try {
                    // The page size of 10 also sets the cache offset: page "3" gives (3 − 1) × 10
                    // = 20, so the cache is used only if it holds more than 20 entries. A
                    // non-numeric page falls back to the network.
                    int offset = (Integer.valueOf(page).intValue() - 1) * Integer.valueOf("10").intValue();
                    if (cachedList == null || offset >= cachedList.size()) {
                        usesCache = false;
                    }
                } catch (NumberFormatException e) {
                    Timber.d(e.toString(), new Object[0]);
                    usesCache = false;
                }
            } catch (Throwable e) {
                usesCache = false;
            }
            Observable observable;
            if (usesCache) {
                List list;
                synchronized (cache.responseCache) {
                    // The cached slice is read while holding the cache list's lock and is then
                    // emitted once through Observable.just, so both sources feed the same
                    // pipeline.
                    list = cache.getPage(cache.responseCache, page);
                }
                observable = Observable.just(list);
            } else {
                IEmtgApi api = (IEmtgApi) client.emtgApi;
                observable = api.getQaContentList(url, "1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "", page, "10");
            }
            // Work runs on the IO scheduler and results arrive on the main thread, with both
            // cached and network lists passing through the same doOnNext handler before the four
            // loader callbacks.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(ApiResponseHandler.QA_LIST_NEXT_23)
                    .subscribe(new NewsQaSubscriber(qaLoader, 6), new NewsQaSubscriber(qaLoader, 7),
                            new NewsQaSubscriber(qaLoader, 8), new NewsQaSubscriber(qaLoader, 9));
        } else {
            String categoryFlag = null;
            // When offline, no request is made and only the first page gets placeholder rows; the
            // category fetch below still runs.
            if (DeepLinkRouter.offline) {
                ErrorFactory.create();
                this.showPlaceholders();
            } else {
                NewsQaLoader newsLoader = this.loader;
                String page = this.getPageNumberText();
                String categoryId = this.selectedCategoryId;
                ApiClient client = newsLoader.apiClient;
                HashMap<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(categoryId)) {
                    map.put("category_id", categoryId);
                    String queryParameter = Uri.parse(url).getQueryParameter("category_id");
                    // The category moves from the URL into the request map, for example
                    // "list?a=1&category_id=5" becomes "list?a=1", and the flag is set to "1". If
                    // the URL has no category_id, the text searched for contains "null" and the
                    // URL normally stays unchanged.
                    url = url.replace("&category_id=" + queryParameter, "").replace("category_id=" + queryParameter, "");
                    categoryFlag = "1";
                }
                IEmtgApi api = (IEmtgApi) client.emtgApi;
                api.getNewsContentList(url, "1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "", categoryFlag, page, "10", map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NewsQaSubscriber(newsLoader, 0), new NewsQaSubscriber(newsLoader, 1),
                                new NewsQaSubscriber(newsLoader, 2), new NewsQaSubscriber(newsLoader, 3));
            }

            String categoryUrl = this.categoryApiUrl;
            if (!categoryUrl.isEmpty()) {
               if (!this.categoryApiUrlParam.isEmpty()) {
                  categoryUrl += "?" + this.categoryApiUrlParam;
               }
               // Categories are requested only while the categories list is empty.
               if (this.categories.size() == 0) {
                  NewsQaLoader categoryLoader = this.loader;
                  categoryLoader.subCategoryView = new TaskRouter(this, 25);
                  categoryLoader.apiClient.getCategories(categoryUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new NewsQaSubscriber(categoryLoader, 4), new NewsQaSubscriber(categoryLoader, 5),
                                  ApiResponseHandler.NO_ACTION_21, ApiResponseHandler.SUBSCRIBE_22);
               }
            }
        }
    }

    @Override
    public final void setupListeners() {}

    public final void onSelectionChanged(boolean bool) {}

    @Override
    public final FeedAdapter createAdapter(LayoutInflater layoutInflater) {
        // The adapter is created only once; later calls return the same instance.
        if (this.adapter != null) {
            return this.adapter;
        } else {
            this.adapter = new NoThumbnailListAdapter(this.getContext().getApplicationContext(), layoutInflater, this.loopData);
            this.adapter.columnCount = 1;
            // The adapter is handed this fragment's items list, which onContentLoaded and
            // showPlaceholders also clear and extend.
            this.adapter.setItems(this.items);
            FeedAdapter feedAdapter = this.adapter;
            feedAdapter.displayState = DisplayMode.VISIBLE_FIRST_ANIME;
            return feedAdapter;
        }
    }

    public final void onContentLoaded(NewsQaContent response) {
        // The first page replaces everything, so the positions numbered below restart at 1.
        if (this.pageIndex == 0) {
            this.items.clear();
            this.adapter.reset();
        }

        ArrayList arrayList = new ArrayList();

        for (int itemIndex = 0; itemIndex < response.entries.size(); itemIndex++) {
            NewsQaContent.Entry content = (NewsQaContent.Entry) response.entries.get(itemIndex);
            // Positions continue across pages: with 10 rows already present, a new page of 3
            // entries gets the numbers 11, 12 and 13.
            arrayList.add(new ContentItem3(content, items.size() + arrayList.size() + 1, NoThumbnailListAdapter.NoThumbnailViewType.CONTENT));
        }
        // An empty page neither changes the list nor advances the page index, so the next load
        // asks for the same page again.
        if (!arrayList.isEmpty()) {
            this.items.addAll(arrayList);
            this.adapter.addItems(arrayList);
            this.binding.recyclerView.invalidate();
            this.incrementPageIndex();
        }
        // The refresh state is reset whether or not the page had entries.
        this.resetRefreshState();
    }

    public final void showPlaceholders() {
        // Placeholders are only added on the first page; on later pages the existing rows stay and
        // only the refresh state is reset.
        if (this.pageIndex == 0) {
            this.items.clear();
            this.adapter.reset();
            ArrayList arrayList = new ArrayList();

            for (int idx = 0; idx < 10; idx++) {
                // Ten rows with null content and the INVALID type, numbered 1 to 10 because items
                // was just cleared.
                arrayList.add(new ContentItem3(null, items.size() + idx + 1, NoThumbnailListAdapter.NoThumbnailViewType.INVALID));
            }
            this.items.addAll(arrayList);
            this.adapter.addItems(arrayList);
            this.binding.recyclerView.invalidate();
        }

        this.resetRefreshState();
    }
}
