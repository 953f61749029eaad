/*
 * Packs many small callbacks into one class. Each instance holds a kind number, a target and an
 * optional payload, and each interface method switches on kind to decide what to do with them.
 * accept stores fetched results in the blog, top-content and white-list caches and handles
 * bottom-tab clicks. run and subscribe write and observe Room tables, and apply compiles and binds
 * a BoundStatement. execute and the two invoke methods forward to datatransport stores and
 * ExoPlayer listeners. All three fields are final, so an instance does one fixed job for its
 * lifetime.
 */
package app.database2;

import app.logging.AppLogger;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.arch.core.util.Function;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.common.base.Strings;

import app.artist.ArtistWhiteListObserver;
import app.artist.MainWhiteListObserver;
import app.artist.SecondaryFetcher;
import app.callbacks.ActivityCallbacks;
import app.callbacks.FragmentCallback;
import app.database.DisplayedCoachMarkEntity;
import app.database.DisplayedTutorialEntity;
import app.database.WhiteListEntity;
import app.deeplink.AppConfig;
import app.feed.BackStackFragment;
import app.feed.ContainerFragment;
import app.feed.NavigationFragment;
import app.model.WhiteListInfo;
import app.splash.SplashFragment;

import data.TopContentCache;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.api.entities.EmtgWhiteListResponse;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;
import jp.fanpla.app.R;

import store.BlogCache;


// Dispatches to one of several callbacks, chosen by kind.
public final class CallbackDispatcher
        implements Function<Object, Object>, SynchronizationGuard.CriticalSection<Object>, ListenerSet.Event<Object>,
        ListenerSet.IterationFinishedEvent<Object>, Consumer<Object>, ObservableOnSubscribe<Object>, Action {
    /**
     * Picks the branch in every method, but the same number means different work in different
     * methods: 3 caches a blog page in accept but sends Tracks in invoke, and 1 writes a tutorial
     * row in run but records successes in execute.
     */
    public final int kind;
    /**
     * The object the chosen branch works on: a cache key or page text, an activity, a fetcher, a
     * statement, a player, an event time, or a datatransport store.
     */
    public final Object target;
    /**
     * The second argument for branches that need one; it is null when built through the
     * two-argument constructor.
     */
    public final Object payload;

    /**
     * value is the item an Rx stream emitted, and its type depends on kind; a mismatch fails with
     * ClassCastException at the cast.
     */
    @Override
    public final void accept(Object value) {
        switch (kind) {
            // Kinds 3 to 8 are the (key, kind) form: target is the cache key, page or app id.
            case 3: {
                // value is the whole blog list for the key in target; cacheBlogPage picks the page
                // number it is stored under.
                cacheBlogPage((String) this.target, (List) value);
                return;
            }
            case 4:
            case 5: {
                // The zipped pair holds the blog list first, then the writers or categories.
                cacheBlogPage((String) this.target, (List) ((Pair) value).first);
                return;
            }
            case 7: {
                String page = (String) this.target;
                List items = (List) value;
                TopContentCache cache = TopContentCache.getInstance();
                // The first page (no page text) goes to topItems, later pages by their page text.
                // A page replayed from the cache is already there.
                if (TextUtils.isEmpty(page)) {
                    synchronized (cache.topItems) {
                        // Also needed because, when items is topItems itself, clear() would empty
                        // the very list addAll then reads, leaving the cache empty.
                        if (cache.topItems != items) {
                            cache.topItems.clear();
                            cache.topItems.addAll(items);
                        }
                    }
                } else {
                    synchronized (cache.pages) {
                        // When findPage already returns an entry for this page text, the new list
                        // is dropped and the stored one is kept.
                        if (cache.findPage(page) == null) {
                            cache.pages.add(new TopContentCache.PageEntry(page, items));
                        }
                    }
                }
                return;
            }
            case 6:
            case 8: {
                String key = (String) this.target;
                EmtgWhiteListResponse response = (EmtgWhiteListResponse) value;
                // The Room fallback emits a response without an app part; saving it would replace
                // the cached list with an empty one.
                if (response == null || response.getApp() == null) {
                    return;
                }
                // Each item's URL is kept in order, and a null URL becomes an empty string; a
                // missing white list or item list saves an empty list.
                List<String> urls = new ArrayList<>();
                if (response.getApp().getWhiteList() != null && response.getApp().getWhiteList().getItems() != null) {
                    for (EmtgWhiteListResponse.App.WhiteList.Item entry : response.getApp().getWhiteList().getItems()) {
                        urls.add(Strings.nullToEmpty(entry.getUrl()));
                    }
                }
                // The same list is written twice: to AppConfig under key, and as a Room row built
                // by WhiteListEntity.create, which subscribe later observes through
                // whiteListDao().observeByAppId.
                AppConfig.saveWhiteList(key, urls);
                EMTGApplication.database.whiteListDao().insert(WhiteListEntity.create(key, urls));
                return;
            }
            case 16: {
                MainActivity activity = (MainActivity) this.target;
                CustomBottomNavigationViewBar.NavItem selectedItem = (CustomBottomNavigationViewBar.NavItem) payload;
                CustomBottomNavigationViewBar.NavItem item = (CustomBottomNavigationViewBar.NavItem) value;
                // Tab clicks are ignored while the activity is stopped.
                if (activity.isResumed) {
                    BackStackFragment current = activity.getTabFragment(activity.currentTab);
                    if (current != null) {
                        current.notifyVisibility(true, false);
                    }
                    // The tab comes from payload, the item given when this dispatcher was built,
                    // not from the clicked item in value; an item that maps to INVALID falls back
                    // to HOME.
                    ActivityCallbacks.Tab tab = activity.toTabState(selectedItem);
                    if (ActivityCallbacks.Tab.INVALID.equals(tab)) {
                        Objects.toString(item);
                        tab = ActivityCallbacks.Tab.HOME;
                        CustomBottomNavigationViewBar.NavItem fallbackItem = CustomBottomNavigationViewBar.NavItem.HOME;
                    }
                    // Read before switchTab, which changes currentTab, so previous and selected
                    // can differ.
                    BackStackFragment previous = activity.getTabFragment(activity.currentTab);
                    activity.switchTab(tab, false);
                    // After switchTab, currentTab names the new tab, so this is the fragment just
                    // selected.
                    ContainerFragment selected = (ContainerFragment) activity.getTabFragment(activity.currentTab);
                    if (selected != null) {
                        Fragment fragment = selected.getCurrentFragment();
                        // Only a top fragment implementing FragmentCallback is told that its tab
                        // was selected.
                        if (fragment instanceof FragmentCallback) {
                            ((FragmentCallback) fragment).onTabSelected();
                        }
                        // Every tab container is a ContainerFragment.
                        NavigationFragment nested = selected.child;
                        if (nested != null) {
                            activity.notifyFragmentVisibility(nested, true);
                        }
                    }
                    // When the same tab is selected again, previous equals selected and is not
                    // hidden, so the nested fragment shown above stays visible.
                    if (previous != null && previous != selected) {
                        NavigationFragment nested = ((ContainerFragment) previous).child;
                        if (nested != null) {
                            activity.notifyFragmentVisibility(nested, false);
                        }
                    }
                }
                return;
            }
            default: {
                // In the default branch, target is the SecondaryFetcher, payload is the key the
                // list is saved under, and value is the fetched white-list response.
                SecondaryFetcher fetcher = (SecondaryFetcher) this.target;
                String key = (String) payload;
                EmtgWhiteListResponse response = (EmtgWhiteListResponse) value;
                Object[] args = {"fetchWhiteList onNext()"};
                AppLogger.INSTANCE.log("v", args);
                // list stays null when any level of the response is missing; entries get empty
                // strings for a null URL or type.
                ArrayList<WhiteListInfo> list = null;
                if (response != null && response.getApp() != null && response.getApp().getWhiteList() != null
                        && response.getApp().getWhiteList().getItems() != null) {
                    list = new ArrayList<>();
                    for (EmtgWhiteListResponse.App.WhiteList.Item entry : response.getApp().getWhiteList().getItems()) {
                        list.add(new WhiteListInfo(Strings.nullToEmpty(entry.getUrl()), Strings.nullToEmpty(entry.getType())));
                    }
                }
                // With no view attached, nothing is saved at all.
                Object view = fetcher.view;
                if (view != null) {
                    Fragment fragment = (SplashFragment) view;
                    ArrayList<String> urls = new ArrayList<>();
                    // An empty or missing server list falls back to the URLs in the
                    // entries_browse_white_list resource array, and the array is recycled after
                    // reading.
                    if (list == null || list.size() == 0) {
                        TypedArray array = fragment.getContext().getResources()
                                .obtainTypedArray(R.array.entries_browse_white_list);
                        for (int index = 0; index < array.length(); index++) {
                            urls.add(array.getString(index));
                        }
                        array.recycle();
                    } else {
                        for (int index = 0; index < list.size(); index++) {
                            WhiteListInfo info = list.get(index);
                            // Only entries of type "1" or "7" are kept; for example, types "1",
                            // "3", "7" keep the first and third URL. mType is never null here,
                            // because nullToEmpty ran above.
                            if (info.mType.equals("1") || info.mType.equals("7")) {
                                urls.add(info.mUrl);
                            }
                        }
                    }
                    AppConfig.saveWhiteList(key, urls);
                }
                return;
            }
        }
    }

    /**
     * Pages are requested in order from page "1" (BaseListFragment.getPageNumberText), so the
     * list goes under the first page text the key has no entry for. A page replayed from the
     * cache is already there and is not stored again.
     */
    private static void cacheBlogPage(String key, List posts) {
        BlogCache cache = BlogCache.getInstance();
        // Locking the cache object keeps the probe-then-put below together against other code
        // locking it, so two lists cannot both claim the same free page number.
        synchronized (cache) {
            int page = 1;
            // Worked case: with pages "1" and "2" present and holding other lists, the loop stops
            // at 3 and stores posts under "3". If "2" holds this very list, it returns without
            // storing. The comparison is by identity, so an equal but distinct list counts as new.
            while (cache.contains(key, String.valueOf(page))) {
                if (cache.get(key, String.valueOf(page)) == posts) {
                    return;
                }
                page++;
            }
            cache.put(key, String.valueOf(page), posts);
        }
    }

    /**
     * Kind 1 records that the tutorial was shown for the app id in target, kind 2 the coach mark.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                DisplayedTutorialEntity entity = new DisplayedTutorialEntity();
                entity.appId = (String) this.target;
                EMTGApplication.database.tutorialDao().insert(entity);
                return;
            }
            // default covers every kind other than 1, not only 2.
            default: {
                DisplayedCoachMarkEntity entity = new DisplayedCoachMarkEntity();
                entity.appId = (String) this.target;
                EMTGApplication.database.coachMarkDao().insert(entity);
                return;
            }
        }
    }

    /**
     * target is the BoundStatement, payload is a Function applied to the compiled program, and
     * value is the database to compile on; the Function's result is returned.
     */
    @Override
    public final Object apply(Object value) {
        WrappedOpenHelper.BoundStatement statement = (WrappedOpenHelper.BoundStatement) this.target;
        Function function = (Function) payload;
        SupportSQLiteProgram program = ((SupportSQLiteDatabase) value).compileStatement(statement.sql);
        int position;
        // SQLite parameters start at 1, so element index is bound at position index + 1; for
        // example, [5L, null, "a"] binds long 5 at 1, null at 2 and "a" at 3.
        for (int index = 0; index < statement.bindArgs.size(); index = position) {
            position = index + 1;
            Object arg = statement.bindArgs.get(index);
            // Only null, Long, Double, String and byte[] are matched; an argument of any other
            // type, such as Integer, binds nothing at its position.
            if (arg == null) {
                program.bindNull(position);
            } else if (arg instanceof Long) {
                program.bindLong(position, (Long) arg);
            } else if (arg instanceof Double) {
                program.bindDouble(position, (Double) arg);
            } else if (arg instanceof String) {
                program.bindString(position, (String) arg);
            } else if (arg instanceof byte[]) {
                program.bindBlob(position, (byte[]) arg);
            }
        }
        return function.apply(program);
    }

    /**
     * target is the player and payload the event times by event flag.
     */
    @Override
    public final void invoke(Object value, FlagSet flags) {
        AnalyticsListener listener = (AnalyticsListener) value;
        SparseArray<AnalyticsListener.EventTime> entries = (SparseArray<AnalyticsListener.EventTime>) payload;
        // Every flag must have an entry in entries; a missing one throws NullPointerException.
        listener.onEvents((Player) this.target, new AnalyticsListener.Events(flags, entries));
    }

    /**
     * payload is the key passed to observeByAppId. The Room query runs on the io scheduler, and
     * its results are delivered on the main thread to the observer chosen by kind.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            // Both kinds read the same key; they differ only in the observer receiving emitter
            // and key.
            case 17: {
                String key = (String) payload;
                EMTGApplication.database.whiteListDao().observeByAppId(key).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new MainWhiteListObserver(emitter, key));
                return;
            }
            // Every kind other than 17 uses ArtistWhiteListObserver.
            default: {
                String key = (String) payload;
                EMTGApplication.database.whiteListDao().observeByAppId(key).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ArtistWhiteListObserver(emitter, key));
                return;
            }
        }
    }

    /**
     * target is the store and payload its argument; both branches return null because
     * CriticalSection needs a return value.
     */
    @Override
    public final Object execute() {
        switch (kind) {
            case 1: {
                EventStore owner = (EventStore) this.target;
                Iterable items = (Iterable) payload;
                owner.recordSuccess(items);
                return null;
            }
            default: {
                // Records one dropped-log entry per map entry, with the count taken from the value
                // and the key string passed along; for example, {"a": 2, "b": 5} records 2 for "a"
                // and 5 for "b", both with reason INVALID_PAYLOD.
                ClientHealthMetricsStore owner = (ClientHealthMetricsStore) this.target;
                Map counts = (Map) payload;
                for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                    owner.recordLogEventDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD,
                            (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * value is each listener in turn; target is the Tracks for kind 3 and the event time for all
     * other kinds.
     */
    @Override
    public final void invoke(Object value) {
        switch (kind) {
            case 3: {
                Tracks tracks = (Tracks) this.target;
                Player.Listener listener = (Player.Listener) value;
                listener.onTracksChanged(tracks);
                return;
            }
            // Kinds 4 to 11 each call one fixed listener method with the event time in target;
            // kinds 8 and 12 are absent, so they reach default.
            case 4:
                ((AnalyticsListener) value).onSeekStarted((AnalyticsListener.EventTime) this.target);
                return;
            case 5:
                ((AnalyticsListener) value).onDrmKeysLoaded((AnalyticsListener.EventTime) this.target);
                return;
            case 6:
                ((AnalyticsListener) value).onDrmKeysRestored((AnalyticsListener.EventTime) this.target);
                return;
            case 7:
                ((AnalyticsListener) value).onDrmKeysRemoved((AnalyticsListener.EventTime) this.target);
                return;
            case 9:
                ((AnalyticsListener) value).onDrmSessionReleased((AnalyticsListener.EventTime) this.target);
                return;
            case 10:
                ((AnalyticsListener) value).onPlayerReleased((AnalyticsListener.EventTime) this.target);
                return;
            case 11:
                ((AnalyticsListener) value).onDrmSessionAcquired((AnalyticsListener.EventTime) this.target);
                return;
            default: {
                // The default branch needs a VideoSize payload; any other payload throws
                // ClassCastException.
                VideoSize data = (VideoSize) payload;
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
                AnalyticsListener listener = (AnalyticsListener) value;
                // Both overloads of onVideoSizeChanged are called, the second with the size fields
                // unpacked, so a listener overriding either one receives the change.
                listener.onVideoSizeChanged(eventTime, data);
                listener.onVideoSizeChanged(eventTime, data.width, data.height, data.unappliedRotationDegrees,
                        data.pixelWidthHeightRatio);
                return;
            }
        }
    }

    /**
     * The (key, kind) form: key is the cache key, page text or app id the kind works on.
     */
    public CallbackDispatcher(Object target, int kind) {
        this(target, null, kind);
    }

    /**
     * Branches that read payload need this constructor, because the two-argument form leaves
     * payload null.
     */
    public CallbackDispatcher(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
