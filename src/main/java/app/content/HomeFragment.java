/*
 * Shows the home top list in a single-column grid backed by HomeAdapter2, loading pages through
 * TopListFetcher and the shared TopContentCache. beginLoadIfIdle builds a fetcher, chooses between
 * a network request and a cached list, and sends results to TopListCallback instances; offline, it
 * fills placeholder rows through reloadItems instead. Page activity, pause and resume, and loading
 * changes start or stop banner playback, while onScrollStateChanged picks which visible banner
 * plays. items feeds the adapter and the scroll logic, and topInfos serves onItemSelected by
 * one-based id.
 */
package app.content;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.database2.ApiClient;
import app.database2.CallbackDispatcher;
import app.artist.TopListCallback;
import app.artist.TopListFetcher;
import data.ItemPredicate;
import data.TopContentCache;
import app.feed.BaseListFragment;
import app.feed.FeedAdapter;
import app.feed.NavigationFragment;
import app.feed.PendingSchemeFragment;
import app.feed.ScaleInfo;
import app.menu.PushSetting;
import app.model.FanplaArtistDetailViewModel;
import app.model.EmtgTopListViewModel;
import app.common.DisplayMode;
import app.event.EventBus;
import views.TopListView;
import app.deeplink.AppConfig;
import app.deeplink.DeepLinkRouter;
import app.deeplink.ErrorFactory;
import app.deeplink.DeviceIdentity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.api.IEmtgApi;
import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;
import jp.fanpla.app.R;

public class HomeFragment extends BaseListFragment implements TopListView {

    public GridLayoutManager gridLayoutManager = null;
    public HomeAdapter2 adapter3 = null;
    public TopListFetcher presenter;
    /**
     * The first visible position and its child's top offset from the last scroll that chose a
     * banner; the next idle scroll compares against them to tell the scroll direction.
     */
    public int lastFirstVisible = 0;
    public int lastTopOffset = 0;

    /**
     * items is handed to the adapter in createAdapter and is cleared and refilled by reloadItems.
     */
    public ArrayList<ScaleInfo> items = new ArrayList<>();
    public ArrayList<EmtgTopListViewModel.TopInfo> topInfos = new ArrayList<>();

    @Override
    public final void onItemSelected(int itemId) {
        Timber.d("itemId:" + itemId, new Object[0]);
        EmtgTopListViewModel.TopInfo item = null;
        if (topInfos != null && !topInfos.isEmpty()) {
            // itemId is one-based: id 1 reads topInfos[0], and ids outside 1 to size are ignored.
            int index = itemId - 1;
            if (index >= 0 && topInfos.size() > index) {
                item = topInfos.get(index);
            }
        }
        if (item == null) return;

        String detail = item.mDetailUrl;
        int kind = 0;
        try {
            kind = item.mIconKindId;
        } catch (NumberFormatException e) {
            Timber.e("icon kind unavailable", new Object[0]);
        }
        // kind 5 opens its images in the photo viewer when they can be shown
        if (kind != 5) {
            loadByCategory(detail);
        } else {
            String gallery = item.mDetailUrl;
            List<EmtgTopResponse.Images> images = item.mImages;
            ArrayList<ImageData> imageList = new ArrayList<>();
            if (!images.isEmpty()) {
                for (int i = 0; i < images.size(); i++) {
                    EmtgTopResponse.Images image = images.get(i);
                    imageList.add(new ImageData(image.getImage(), image.getTitle()));
                }
            }
            // The detail page opens instead of the viewer when the item is not logged in or has no
            // images.
            if (!item.mLoggedIn || imageList.isEmpty()) {
                loadByCategory(gallery);
            } else {
                String title = item.mCategoryName;
                String startTime = item.mStartTime;
                presentFragment(PhotoDetailFragment2.newInstance(title, startTime, imageList, loopData), NavigationFragment.Transition2.SLIDE_BOTTOM, true);
            }
        }
    }

    @Override
    public final void onLoadComplete() {
        // A finished load resets paging and starts again from the first page.
        resetPageIndex();
        beginLoadIfIdle();
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final FeedAdapter createAdapter(LayoutInflater inflater) {
        if (adapter3 != null) {
            return adapter3;
        }
        // Built once. Later calls return the same instance, which onScrollStateChanged and reloadItems also
        // use through adapter3.
        adapter3 = new HomeAdapter2(getContext().getApplicationContext(), inflater, loopData);
        adapter3.columnCount = 1;
        adapter3.setItems(items);
        adapter3.displayState = DisplayMode.VISIBLE_FIRST_ANIME;
        return adapter3;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        // With one column and a span of one per item, every item fills a full-width row.
        gridLayoutManager.setSpanSizeLookup(new SingleSpanSizeLookup());
        return gridLayoutManager;
    }

    @Override
    public final int getFirstPage() {
        // -1 is also the pageIndex value that beginLoadIfIdle and reloadItems treat as the first
        // page.
        return -1;
    }

    @Override
    public final String getBaseTitle() {
        return loopData.titleText;
    }

    @Override
    public final boolean beginLoadIfIdle() {
        // Goes on only when the base method returns false. It returns true only when an activity
        // with an application is present.
        if (super.beginLoadIfIdle()) {
            return false;
        }
        if (getActivity() != null && getActivity().getApplication() != null) {
            // reset starts as the refreshing flag and is forced on for the first page, where the
            // page text is also emptied. When set, both cached lists are cleared before the cache
            // is consulted, so the first page goes to the network.
            boolean reset = refreshing;
            presenter = new TopListFetcher(((EMTGApplication) getActivity().getApplication()).getRepository());
            // A new fetcher is made on every call with this fragment as its view; onDetach clears
            // that link.
            presenter.view = this;
            String page = getPageNumberText();
            if (pageIndex == -1) {
                page = "";
                reset = true;
            }
            List list = null;
            // When offline, an error is shown and placeholder rows are laid out instead of a
            // fetch.
            if (DeepLinkRouter.offline) {
                ErrorFactory.create();
                reloadItems();
            } else {
                String url = apiUrl;
                // apiUrlParam is appended as a query string only when non-empty, giving
                // apiUrl?apiUrlParam.
                if (!apiUrlParam.isEmpty()) {
                    url = url + "?" + apiUrlParam;
                }
                TopListFetcher fetcher = presenter;
                ApiClient repository = fetcher.client;
                TopContentCache cache = TopContentCache.getInstance();
                HashMap<String, String> params = new HashMap<>();
                if (reset) {
                    cache.topItems.clear();
                    cache.pages.clear();
                }
                Observable topContentList;
                // cached pages are replayed, missing ones are requested
                if (TextUtils.isEmpty(page)) {
                    // An empty page text means the first page: it is requested when topItems is
                    // empty, otherwise the cached list is emitted.
                    if (cache.topItems.isEmpty()) {
                        IEmtgApi api = (IEmtgApi) repository.emtgApi;
                        topContentList = api.getTopContentList(url, "1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "", params);
                    } else {
                        synchronized (cache.topItems) {
                            list = cache.topItems;
                        }
                        topContentList = Observable.just(list);
                    }
                } else if (cache.findPage(page) == null) {
                    params.put("page", page);
                    IEmtgApi api = (IEmtgApi) repository.emtgApi;
                    topContentList = api.getTopContentList(url, "1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "", params);
                } else {
                    // The page is looked up again while holding the lock on cache.pages before its
                    // items are used.
                    synchronized (cache.pages) {
                        TopContentCache.PageEntry entry = cache.findPage(page);
                        if (entry != null) {
                            list = entry.items;
                        }
                    }
                    topContentList = Observable.just(list);
                }
                // CallbackDispatcher sees each emission with the page text. The four TopListCallback
                // instances differ only in their second argument, 0 to 3.
                topContentList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new CallbackDispatcher(page, 7))
                        .subscribe(new TopListCallback(fetcher, 0), new TopListCallback(fetcher, 1), new TopListCallback(fetcher, 2), new TopListCallback(fetcher, 3));
            }
            Context context = getContext();
            // On every successful pass, online or offline, the current artist from the event bus
            // is added to the saved push settings when no stored setting satisfies ItemPredicate,
            // and the list is saved again.
            FanplaArtistDetailViewModel artist = (FanplaArtistDetailViewModel) EventBus.instance.value;
            List<PushSetting> settings = DeviceIdentity.load(context);
            if (!settings.stream().anyMatch(new ItemPredicate(artist, 4))) {
                settings.add(new PushSetting(artist.artistId, artist.appId, artist.serviceCode, artist.serviceId, true));
                DeviceIdentity.save(context, settings);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setPageActive(boolean active) {
        // The base state is updated before playback changes.
        super.setPageActive(active);
        if (active) {
            resumePlayback();
        } else {
            stopPlayback();
        }
    }

    @Override
    public final void handleScheme(PendingSchemeFragment.SchemeType scheme, String data, String fragment) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        RelativeLayout contentLayout = rootView.findViewById(R.id.recycler_parent_layout);
        if (contentLayout != null) {
            int pad = Math.round(getResources().getDimension(R.dimen.home_item_layout_padding));
            contentLayout.setPadding(pad, pad, pad, 0);
        }

        // Loading starts as soon as the view is created.
        beginLoadIfIdle();
        return rootView;

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Lifecycle pauses and resumes affect playback only while this page is active.
        if (pageActive) {
            stopPlayback();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (pageActive) {
            resumePlayback();
        }
    }

    public final void onReselected() {
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
        // Playback stops while a load runs and resumes when it ends.
        if (!loading) {
            resumePlayback();
        } else {
            stopPlayback();
        }
    }

    @Override
    public final void setAutoPlayEnabled(boolean enabled) {
        // The flag is set on the base adapter before playback is started or stopped.
        adapter.autoPlay = enabled;
        if (enabled) {
            resumePlayback();
        } else {
            stopPlayback();
        }
    }

    @Override
    public final void onUrlFinished() {
        onRetry();
    }

    public final void onItemDismissed() {
    }

    public final void onNetworkChanged(boolean available) {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Calls the base version directly, so resumePlayback is not triggered before a view
            // exists. A restored fragment does not mark itself active here.
            super.setPageActive(true);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clears the fetcher's link to this fragment so it no longer refers to a detached
        // fragment.
        if (presenter != null) {
            presenter.view = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onScrollStateChanged(int state) {
        // Only an idle scroll over a non-empty list chooses a banner to play.
        if (state != RecyclerView.SCROLL_STATE_IDLE || items.isEmpty()) {
            return;
        }
        RecyclerView r = binding.recyclerView;
        RecyclerView.LayoutManager lm = r.getLayoutManager();
        // Needs a GridLayoutManager and at least one child, because getChildAt(0) supplies the top
        // offset.
        if (lm instanceof GridLayoutManager && r.getChildCount() > 0) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            int first = glm.findFirstVisibleItemPosition();
            int last = glm.findLastVisibleItemPosition();
            // Runs only while every visible position exists in items; each item in range is cast
            // to ContentItem2.
            if (items.size() > last) {
                ArrayList<Integer> linkIndexList = new ArrayList<>();
                for (int i = first; i <= last; i++) {
                    ContentItem2 item = (ContentItem2) items.get(i);
                    // Only large banners that have a player URL are candidates.
                    if (item.type.equals(HomeAdapter2.ContentType.HOME_LARGE_BANNER_CONTENT)) {
                        EmtgTopListViewModel.TopInfo info = item.content;
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.mPlayerUrl)) {
                                linkIndexList.add(i);
                            }
                        }
                    }
                }
                if (linkIndexList.isEmpty()) {
                    // -1 records that no visible banner can play.
                    adapter3.currentPosition = -1;
                } else {
                    View top = r.getChildAt(0);
                    int t = top.getTop();
                    // plays the first banner when scrolled back, the last one when scrolled on
                    boolean towardFirst;
                    // Direction comes from the first visible position, or from the first child's
                    // top offset when that position is unchanged. With neither changed the method
                    // returns and the saved values stay. For example, first moving from 4 to 2
                    // means towardFirst.
                    if (lastFirstVisible < first) {
                        towardFirst = false;
                    } else if (first < lastFirstVisible) {
                        towardFirst = true;
                    } else if (lastTopOffset < t) {
                        towardFirst = true;
                    } else if (t < lastTopOffset) {
                        towardFirst = false;
                    } else {
                        return;
                    }
                    // With candidates [3, 5], scrolling on plays 5 and scrolling back plays 3.
                    int position = linkIndexList.get(!towardFirst ? (linkIndexList.size() - 1) : 0);
                    adapter3.currentPosition = position;
                    adapter3.playAt(position);
                    lastFirstVisible = first;
                    lastTopOffset = t;
                }
            }
        }
    }

    public final void reloadItems() {

        // the first page is filled with placeholder items
        if (pageIndex == -1) {
            // Both lists are cleared and the players released before 11 INVALID items with
            // viewType 1 to 11 are added to items and to the adapter.
            topInfos.clear();
            items.clear();
            adapter3.releasePlayers();
            ArrayList<ScaleInfo> dummyItems = new ArrayList<>();

            for(int i = 1; i <= 11; i++) {
                dummyItems.add(new ContentItem2(null, i, HomeAdapter2.ContentType.INVALID));
            }
            items.addAll(dummyItems);
            adapter3.addItems(dummyItems);
            binding.recyclerView.invalidate();
        }
        // The refresh state is reset on every call, not only for the first page.
        resetRefreshState();
    }

}
