/*
 * Drives the real MainActivity to artist 1001's home tab against a local ApiServer and checks four
 * jobs: the pager built from the artist's menu, the home feed's paging and item taps,
 * pull-to-refresh with category filtering, and inline video autoplay. The server starts once per
 * class, while @Before gives each test a new app process through AppScreen.newProcess. Most steps
 * act on views, by scrolling or clicking, and then poll with AppScreen.runUntil until the
 * asynchronous loads settle, after which the fragments' fields are asserted on. homeFeed waits for
 * the first page of the feed, and titles turns feed rows into their titles.
 */
package jp.co.jalmevel.emtgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.content.BlogListFragment;
import app.content.ContentListFragment;
import app.content.ContentListFragment2;
import app.content.HomeFragment;
import app.content.PhotoDetailFragment2;
import app.content.RadioListFragment;
import app.content.VideoListFragment;
import app.deeplink.AppConfig;
import app.event.EventBus;
import app.event.RefreshEvent;
import app.feed.BaseListFragment;
import app.feed.ContainerFragment;
import app.feed.FeedAdapter;
import app.feed.LoopViewPagerFragment;
import app.model.Category;
import app.model.EmtgTopListViewModel;
import app.webview.WebViewFragment;
import data.TopContentCache;
import jp.co.jalmevel.emtgapp.activities.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiServer;

/** The home tab's pager, the home feed and the list base every page rests on, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabTest {
    private static ApiServer server;

    @BeforeClass
    public static void host() {
        server = AppScreen.startHost();
    }

    @AfterClass
    public static void stopHost() {
        server.stop();
    }

    @Before
    public void newProcess() {
        AppScreen.newProcess();
    }

    /**
     * Polls until a HomeFragment exists and holds its first page, or until the 20000 limit passes;
     * the fragment is looked up again on return because the lambda's local is not visible here. If
     * the wait runs out, the caller gets null or an empty feed, and its asserts fail at that
     * point.
     */
    private static HomeFragment homeFeed(MainActivity activity) {
        AppScreen.runUntil(() -> {
            HomeFragment home = AppScreen.fragment(activity, HomeFragment.class);
            return home != null && !home.topInfos.isEmpty();
        }, 20000);
        return AppScreen.fragment(activity, HomeFragment.class);
    }

    private static List<String> titles(List<?> infos) {
        // Each entry is cast to TopInfo, so callers pass only topInfos; any other element type
        // would throw ClassCastException.
        List<String> titles = new ArrayList<>();
        for (Object info : infos) {
            titles.add(((EmtgTopListViewModel.TopInfo) info).mTitle);
        }
        return titles;
    }

    /** Job 1: the pages come from the artist's menu, each layout type with its page class; a RefreshEvent rebuilds them. */
    @Test
    public void pagerBuildsTheArtistMenuPages() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        LoopViewPagerFragment pager = AppScreen.fragment(activity, LoopViewPagerFragment.class);
        List<String> names = new ArrayList<>();
        List<Class<?>> classes = new ArrayList<>();
        // fragmentDataList holds one entry per menu page in pager order, and names and classes are
        // filled in parallel so the two asserts compare index by index.
        for (LoopViewPagerFragment.LoopFragmentData data : pager.fragmentDataList) {
            names.add(data.titleText);
            classes.add(data.fragmentClass);
        }
        assertEquals(Arrays.asList("HOME", "NEWS", "MOVIE", "RADIO", "PHOTO", "Q&A", "BLOG", "STAFF BLOG"), names);
        // NEWS and Q&A both map to ContentListFragment2, and both blogs map to BlogListFragment,
        // so the layout type decides the class and not the title.
        assertEquals(Arrays.asList(HomeFragment.class, ContentListFragment2.class, VideoListFragment.class,
                RadioListFragment.class, ContentListFragment.class, ContentListFragment2.class, BlogListFragment.class,
                BlogListFragment.class), classes);
        assertEquals("HOME", pager.binding.headerBinding.centerText.getText().toString());
        // On HOME the members-only background is fully transparent, and a delta of 0 makes the
        // float comparison exact.
        assertEquals(0f, pager.binding.headerBinding.memberOnlyBackground.getAlpha(), 0f);

        // RADIO is members-only: its header takes the fan-club colours.
        pager.binding.pager.setCurrentItem(3);
        // The header text and alpha are read only after currentPosition reports 3, so they reflect
        // the page change after it has been handled.
        AppScreen.runUntil(() -> pager.currentPosition == 3, 5000);
        assertEquals("RADIO", pager.binding.headerBinding.centerText.getText().toString());
        assertEquals(1f, pager.binding.headerBinding.memberOnlyBackground.getAlpha(), 0f);

        // The first page is kept by identity, and the wait uses != so that it ends only when a new
        // instance replaces it, not when the old one is merely reloaded.
        Object before = pager.fragments.get(0);
        EventBus.instance.post(new RefreshEvent());
        AppScreen.runUntil(() -> pager.fragments.get(0) != before, 5000);
        assertNotSame(before, pager.fragments.get(0));
        // The rebuild keeps the same eight pages listed above.
        assertEquals(8, pager.fragments.size());
    }

    /**
     * Job 2: the feed lists the stand-in's top contents, loads the second page at the end of the list, and an empty
     * third page ends the load where the code sends it (the error path: no rows added, loading over); a tap opens the
     * item's detail URL.
     */
    @Test
    public void homeFeedPagesAndOpensTheTappedItem() throws Exception {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        HomeFragment home = homeFeed(activity);
        // The server's first page yields ten rows in server order, as the first two titles show.
        assertEquals(10, home.topInfos.size());
        assertEquals(Arrays.asList("Radio guest spot", "Cherry blossoms"), titles(home.topInfos).subList(0, 2));

        // Scrolling to the last row triggers the next-page load; the wait ends once the list grows
        // past ten, and the second page brings it to 12 in both the data list and the adapter.
        home.binding.recyclerView.scrollToPosition(home.items.size() - 1);
        AppScreen.runUntil(() -> home.topInfos.size() > 10, 10000);
        assertEquals(12, home.topInfos.size());
        assertEquals(12, home.adapter.getItemCount());

        // The third page is empty: TopListCallback's get(0) fails and the error path ends the load, adding nothing.
        home.binding.recyclerView.scrollBy(0, 10000);
        // The empty page is found under key "2" while pageIndex below stays 1, so page keys count
        // from zero. The wait also needs loadingMore to be false, so the asserts run only after
        // the error path has closed the load.
        AppScreen.runUntil(() -> TopContentCache.getInstance().findPage("2") != null && !home.loadingMore, 10000);
        assertTrue(TopContentCache.getInstance().findPage("2").items.isEmpty());
        assertEquals(12, home.topInfos.size());
        // pageIndex still names the second page, because the empty page is not counted as loaded.
        assertEquals(1, home.pageIndex);
        assertFalse(home.loadingMore);

        home.binding.recyclerView.scrollToPosition(0);
        // Rows are laid out only after the scroll is processed, so waiting for children keeps
        // findViewByPosition(0) from returning null.
        AppScreen.runUntil(() -> home.binding.recyclerView.getChildCount() > 0, 5000);
        View first = home.binding.recyclerView.getLayoutManager().findViewByPosition(0);
        first.performClick();
        AppScreen.runUntil(() -> AppScreen.fragment(activity, WebViewFragment.class) != null, 5000);
        WebViewFragment page = AppScreen.fragment(activity, WebViewFragment.class);
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // contains is used rather than equals, so the check passes whether or not the page adds to
        // the item's detail URL.
        assertTrue(url, url.contains(home.topInfos.get(0).mDetailUrl));

        // A member's photo item with images opens the photo grid instead.
        assertTrue(AppScreen.logIn(server, AppConfig.INSTANCE.appUid, "fan1", "pass1"));
        // Logging in alone leaves the shown rows unchanged; calling the refresh listener reloads
        // the feed so that it holds the member view.
        home.refreshListener.onRefresh();
        // Row 2 is the item that the member view changes, so the wait ends only once the reload is
        // over and that row is marked logged in.
        AppScreen.runUntil(() -> !home.refreshing && home.topInfos.get(2).mLoggedIn, 10000);
        assertEquals("Members only set", home.topInfos.get(2).mTitle);
        home.binding.recyclerView.scrollToPosition(2);
        AppScreen.runUntil(() -> home.binding.recyclerView.getLayoutManager().findViewByPosition(2) != null, 5000);
        // Clicking the laid-out row view lets the adapter's own click handling choose the photo
        // grid.
        home.binding.recyclerView.getLayoutManager().findViewByPosition(2).performClick();
        AppScreen.runUntil(() -> AppScreen.fragment(activity, PhotoDetailFragment2.class) != null, 5000);
        assertNotNull(AppScreen.fragment(activity, PhotoDetailFragment2.class));
    }

    /** Job 3: pull-to-refresh reloads the first page; choosing a category in the sort picker narrows the list. */
    @Test
    public void listBaseRefreshesAndNarrowsByCategory() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        HomeFragment home = homeFeed(activity);
        home.binding.recyclerView.scrollToPosition(home.items.size() - 1);
        AppScreen.runUntil(() -> home.topInfos.size() > 10, 10000);

        // The layout's spinner is set as a user's pull would set it, and the listener is then
        // called directly; the fragment's refreshing flag is already true when onRefresh returns.
        home.binding.refreshLayout.setRefreshing(true);
        home.refreshListener.onRefresh();
        assertTrue(home.refreshing);
        AppScreen.runUntil(() -> !home.refreshing, 10000);
        // Refreshing drops the second page loaded above and leaves only the first page's ten rows,
        // and the layout is enabled again for the next pull.
        assertEquals(10, home.topInfos.size());
        assertTrue(home.binding.refreshLayout.isEnabled());

        LoopViewPagerFragment pager = AppScreen.fragment(activity, LoopViewPagerFragment.class);
        pager.binding.pager.setCurrentItem(1);
        // Page 1 is NEWS, a ContainerFragment whose child is the list; the wait checks the child's
        // type, the category count and the three items, so both the picker data and the list are
        // loaded before use.
        AppScreen.runUntil(() -> {
            Object child = ((ContainerFragment) pager.fragments.get(1)).child;
            return child instanceof ContentListFragment2 && ((BaseListFragment) child).categories.size() > 1
                    && ((ContentListFragment2) child).items.size() == 3;
        }, 10000);
        ContentListFragment2 news = (ContentListFragment2) ((ContainerFragment) pager.fragments.get(1)).child;
        assertEquals(3, news.items.size());
        // The sort picker lists the base's categories (ContentListFragment2 keeps a field of the same name).
        List<?> categories = ((BaseListFragment) news).categories;
        ListView picker = news.sortListView;
        // media stays -1 if no category is named Media, and the asserts below then fail.
        int media = -1;
        for (int i = 0; i < categories.size(); i++) {
            if ("Media".equals(((Category) categories.get(i)).name)) {
                media = i;
            }
        }
        // The picker's item click is performed with the found index as both position and id, and
        // no row view is passed.
        picker.performItemClick(null, media, media);
        // Choosing Media leaves one of the three items, and the sort title shows the chosen name.
        AppScreen.runUntil(() -> news.items.size() == 1, 10000);
        assertEquals("Media", news.sortTitle.getText().toString());
        assertEquals(1, news.items.size());
    }

    /**
     * Job 4: when scrolling stops, the row with a player URL is picked and plays with the setting "Always"; with the
     * default "Wi-Fi only" on a mobile network the shared player is released.
     */
    @Test
    public void inlineVideoAutoplayFollowsTheSetting() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        HomeFragment home = homeFeed(activity);
        home.binding.recyclerView.scrollToPosition(home.items.size() - 1);
        AppScreen.runUntil(() -> home.topInfos.size() > 10, 10000);
        // The second page is loaded first because indexOf returns -1 for a title that is not among
        // the loaded rows.
        int movieRow = titles(home.topInfos).indexOf("New single video");

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        // commit writes synchronously, so the value is stored before the visibility change below
        // makes the lists read it.
        settings.edit().putString("movie_auto_play", "Always").commit();
        LoopViewPagerFragment pager = AppScreen.fragment(activity, LoopViewPagerFragment.class);
        pager.onVisibilityChanged(true);
        home.binding.recyclerView.scrollToPosition(0);
        // runUntil with a condition that is always false just runs the looper for the whole 500,
        // so the jump to the top settles before the smooth scroll begins.
        AppScreen.runUntil(() -> false, 500);
        home.binding.recyclerView.smoothScrollToPosition(movieRow);
        // The adapter picks its row only once scrolling stops, so both the chosen position and the
        // shared player are waited for.
        AppScreen.runUntil(() -> home.adapter3.currentPosition == movieRow && FeedAdapter.sharedPlayer != null, 10000);
        assertEquals(movieRow, home.adapter3.currentPosition);
        assertNotNull(FeedAdapter.sharedPlayer);
        // The selected entry carries the feed row's player URL, which shows that the player was
        // set up for that row.
        assertEquals(home.topInfos.get(movieRow).mPlayerUrl, home.adapter3.selected.url);

        settings.edit().putString("movie_auto_play", "Wi-Fi only").commit();
        // Robolectric's network is mobile, so with Wi-Fi only the visibility change turns autoplay
        // off and releases the static shared player; both are checked at once, without waiting.
        pager.onVisibilityChanged(true);
        assertFalse(home.adapter3.autoPlay);
        assertNull(FeedAdapter.sharedPlayer);
    }
}
