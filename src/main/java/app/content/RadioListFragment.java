/*
 * Radio list screen that loads entries page by page through a MovieLoader and wraps each one in a
 * RadioItem, numbered from 1 in load order. The rows are shown in a single-column RadioAdapter,
 * and the fragment keeps its own items list, updating it together with the adapter. A first-page
 * reload swaps in 10 placeholder rows, which the first loaded page then replaces. Selecting a row
 * finds it by that stored number and passes its detail URL to loadByCategory. Four event-bus
 * subscriptions are taken in onAttach and disposed in onDetach, which also unhooks the loader.
 */
package app.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import app.artist.MovieLoader;
import app.contract.ContentListener;
import app.common.DisplayMode;
import app.event.AnalyticsEvent;
import app.event.EventBus;
import app.event.PauseEvent;
import app.event.RefreshEvent;
import app.event.SeekEvent;
import app.feed.BaseListFragment;
import app.feed.FeedAdapter;
import app.feed.PendingSchemeFragment;
import app.feed.ScaleInfo;
import app.model.ContentResponse;
import app.util.StringUtils;
import io.reactivex.disposables.Disposable;
import text.MessageBuilder;
import timber.log.Timber;
import jp.co.jalmevel.emtgapp.EMTGApplication;

public class RadioListFragment extends BaseListFragment implements ContentListener {
    public static final int INITIAL_PAGE = 0;
    public MovieLoader presenter;
    public Disposable firstEventSubscription;
    public Disposable secondEventSubscription;
    public Disposable thirdEventSubscription;
    public Disposable fourthEventSubscription;

    public GridLayoutManager gridLayoutManager = null;
    public RadioAdapter radioAdapter = null;
    public ArrayList<? super ScaleInfo> items = new ArrayList<>();
    /**
     * Zero-based index of the selected row: the 1-based item number minus one, so choosing number
     * 3 stores 2. It is -1 until a row is chosen.
     */
    public int selectedPosition = -1;
    public RadioItem selectedItem = null;
    public String extraParams = "";
    /**
     * Mirrors the loader's in-progress flag, which it sets through onLoadingChanged.
     */
    public boolean loading = false;
    /**
     * Content id of the last play request that was logged; forceReload logs the next one anyway.
     */
    public String selectedId = "";
    public boolean forceReload = false;

    @Override
    public void onItemSelected(int position) {
        // The lookup uses the stored item number, not the list index. Placeholders have null
        // content and are ignored.
        RadioItem item = findItemByPosition(position);
        if (item != null && item.content != null) {
            String detailUrl = item.content.detailUrl;
            loadByCategory(detailUrl);
            selectedItem = item;
            selectedPosition = position - 1;
        }
    }

    public RadioItem findItemByPosition(int position) {
        // Linear scan that returns the first match, or null for an empty list or an unknown
        // number. Every element is cast to RadioItem.
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                RadioItem item = (RadioItem) items.get(i);
                if (item.position == position) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public String getBaseTitle() {
        return loopData.titleText;
    }

    @Override
    public FeedAdapter createAdapter(LayoutInflater inflater) {
        // Later calls return the existing adapter. columnCount 1 matches the one-span grid built
        // in createLayoutManager.
        if (radioAdapter != null) {
            return radioAdapter;
        }
        radioAdapter = new RadioAdapter(this, inflater, loopData);
        radioAdapter.columnCount = 1;
        radioAdapter.setItems(items);
        radioAdapter.displayState = DisplayMode.VISIBLE_FIRST_ANIME;
        return radioAdapter;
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
                // Every row takes the grid's single span, so rows stack one per line.
                ScaleInfo item = radioAdapter.getItem(position);
                if (item instanceof RadioItem) {
                    Objects.requireNonNull((RadioItem) item);
                }
                return 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    public boolean beginLoadIfIdle() {
        // Loading goes ahead only when the base call returns false and an activity with its
        // application is present. Each request gets a new MovieLoader wired to this fragment as
        // its view.
        if (super.beginLoadIfIdle() || getActivity() == null || getActivity().getApplication() == null) {
            return false;
        }
        this.presenter = new MovieLoader(((EMTGApplication) getActivity().getApplication()).repository());
        this.presenter.view = this;
        String requestUrl = buildRequestUrl();
        String pageNumber = getPageNumberText();
        String pageSize = "10";
        boolean includeExclusive = false;
        // Requests the current page with a page size of "10" and includeExclusive false. Results
        // come back through onItemsLoaded or onError.
        this.presenter.fetchRadioList(requestUrl, pageNumber, pageSize, includeExclusive);
        return true;
    }

    public String buildRequestUrl() {
        String baseUrl = apiUrl;
        // The query is added only when apiUrlParam is non-empty: "list" with "a=1" gives
        // "list?a=1", and with "" it stays "list".
        if (!apiUrlParam.isEmpty()) {
            baseUrl += "?" + apiUrlParam;
        }
        return baseUrl;
    }

    @Override
    public void reload() {
        // Only the first page is reset. On later pages, reload just clears the refresh state.
        if (pageIndex == 0) {
            items.clear();
            radioAdapter.reset();
            ArrayList placeholders = new ArrayList<>();
            // Placeholders are numbered 1 to 10, with INVALID type and no content, so taps on them
            // are ignored.
            for (int i = 0; i < 10; i++) {
                placeholders.add(new RadioItem(null, i + 1, RadioAdapter.RadioViewType.INVALID));
            }
            items.addAll(placeholders);
            radioAdapter.addItems(placeholders);
            binding.recyclerView.invalidate();
        }
        resetRefreshState();
    }

    @Override
    public void onItemsLoaded(ContentResponse data) {
        // pageIndex is still 0 after a reload, so the first real page clears the placeholders
        // here.
        if (pageIndex == 0) {
            items.clear();
            radioAdapter.reset();
        }
        ArrayList newItems = new ArrayList<>();
        for (int j = 0; j < data.entries.size(); j++) {
            ContentResponse.Entry entry = (ContentResponse.Entry) data.entries.get(j);
            // Numbers continue across pages: with 10 rows already held, the first new entry gets
            // 11 and the second gets 12.
            newItems.add(new RadioItem(entry, items.size() + newItems.size() + 1, RadioAdapter.RadioViewType.RADIO_CONTENT));
        }
        if (!newItems.isEmpty()) {
            items.addAll(newItems);
            radioAdapter.addItems(newItems);
            binding.recyclerView.invalidate();
            // The page advances only when entries arrived; an empty response leaves pageIndex as
            // it was.
            incrementPageIndex();
        }
        resetRefreshState();
    }

    @Override
    public void updateItem(int position, ContentResponse.Entry entry) {
        // position is the adapter position. The row's entry is replaced in place and only that row
        // is redrawn.
        RadioItem item = (RadioItem) radioAdapter.getItem(position);
        Objects.requireNonNull(item);
        item.content = entry;
        radioAdapter.notifyItemChanged(position);
    }

    @Override
    public void onError(Throwable error) {
        // Logs the failure with a fixed prefix and leaves the list as it was.
        String message = StringUtils.appendError(error, MessageBuilder.begin("reloadItem failed. "));
        Timber.e(message, new Object[0]);
    }

    /**
     * The loader reports here while a request runs, so the reload event can wait for it.
     */
    @Override
    public void onLoadingChanged(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setupListeners() {
    }

    public void onVisibleChanged(boolean visible) {
    }

    public void onPageRefresh() {
    }

    public void onRefresh() {
        reload();
    }

    @Override
    public void onPageReset() {
    }

    @Override
    public void setPageActive(boolean active) {
        super.setPageActive(active);
    }

    @Override
    public void handleScheme(PendingSchemeFragment.SchemeType schemeType, String scheme, String fragmentId) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus eventBus = EventBus.instance;
        // Each consumer gets the index, 0 to 3, that selects its handler. PauseEvent is held in
        // fourthEventSubscription and SeekEvent in thirdEventSubscription.
        firstEventSubscription = eventBus.subscribe(AnalyticsEvent.class, new HomeEventConsumer(this, 0));
        secondEventSubscription = eventBus.subscribe(RefreshEvent.class, new HomeEventConsumer(this, 1));
        fourthEventSubscription = eventBus.subscribe(PauseEvent.class, new HomeEventConsumer(this, 2));
        thirdEventSubscription = eventBus.subscribe(SeekEvent.class, new HomeEventConsumer(this, 3));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Every view creation asks for a load, and beginLoadIfIdle decides whether a request
        // actually goes out.
        this.beginLoadIfIdle();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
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
    public void onDetach() {
        super.onDetach();
        // Unhooks both loader callbacks, so a response that arrives later has no fragment to call.
        if (this.presenter != null) {
            this.presenter.view = null;
            this.presenter.subCategoryView = null;
        }
        // Each subscription is disposed and then nulled, so it stops delivering events and a
        // repeated detach skips it.
        if (firstEventSubscription != null) {
            firstEventSubscription.dispose();
            firstEventSubscription = null;
        }
        if (secondEventSubscription != null) {
            secondEventSubscription.dispose();
            secondEventSubscription = null;
        }
        if (thirdEventSubscription != null) {
            thirdEventSubscription.dispose();
            thirdEventSubscription = null;
        }
        if (fourthEventSubscription != null) {
            fourthEventSubscription.dispose();
            fourthEventSubscription = null;
        }
    }
}
