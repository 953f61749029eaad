/*
 * Drives the app under Robolectric from launch to the portal page, then follows portal links
 * served by the test API server and checks the artist picker, the chosen artist and the home
 * pager's tabs. One server runs for the whole class. Each test starts from a new app process
 * through AppScreen.newProcess. Tests open screens through link, which taps a URL inside the
 * portal fragment, and startArtist finishes a first selection by tapping the artist page's close
 * link. Assertions read what a user would see: visible texts, the fragments shown, the tab titles
 * and the value held by EventBus.
 */
package jp.co.jalmevel.emtgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.artist2.ArtistAllFragment;
import app.artist2.ArtistListFragment;
import app.artist2.ArtistShowFragment;
import app.artist2.FanplaPortalFragment;
import app.callbacks.ActivityCallbacks.Tab;
import app.event.EventBus;
import app.feed.LoopViewPagerFragment;
import app.menu.PushSettingsFragment;
import app.model.FanplaArtistDetailViewModel;
import app.prefs.ArtistRepository;
import app.webview.LifecycleWebFragment;
import app.webview.LoginWebFragment;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.activities.TicketModalActivity;
import jp.fanpla.app.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** The artist picker and the portal's links, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArtistPickerTest {
    /**
     * Set once in host before any test runs, then read by the helpers for its base URL and for
     * logins.
     */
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

    @Test
    public void loggedOutTheGridShowsEveryArtistAndAPickOpensItsHomeTab() {
        MainActivity activity = portal();
        link(activity, "portal/?app_artist_select=1");
        // One artist's name is the sign that the grid's data has arrived, so the other two names
        // are checked at once without another wait.
        assertTrue(AppScreen.runUntil(() -> texts(activity).contains("Hoshi Trio"), 5000));
        assertTrue(texts(activity).containsAll(List.of("Aoi Sora", "Kaze Band")));
        assertNotNull(AppScreen.fragment(activity, ArtistAllFragment.class));

        AppScreen.tap(activity.getWindow().getDecorView(), "Aoi Sora");
        startArtist(activity);
        assertEquals("1001", selected().appId);
        assertEquals(Tab.HOME, activity.currentTab);
        // The list keeps the pager's page order, so this also checks the order of artist 1001's
        // tabs.
        assertEquals(List.of("HOME", "NEWS", "MOVIE", "RADIO", "PHOTO", "Q&A", "BLOG", "STAFF BLOG"), tabs(activity));
    }

    @Test
    public void theLoginBannerShowsUntilClosedOnceAnInstall() {
        MainActivity activity = portal();
        link(activity, "portal/?app_artist_select=1");
        assertTrue(AppScreen.runUntil(() -> texts(activity).contains("Log in to see your artists."), 5000));
        // Clicking the banner's container should close it, and the wait below confirms that its
        // text leaves the screen.
        AppScreen.fragment(activity, ArtistAllFragment.class).binding.loginContainer.performClick();
        assertTrue(AppScreen.runUntil(() -> !texts(activity).contains("Log in to see your artists."), 1000));

        // Back leaves the picker, so the next link builds a new ArtistAllFragment whose banner
        // state cannot come from the old fragment.
        activity.onBackPressed();
        AppScreen.runUntil(() -> AppScreen.fragment(activity, ArtistAllFragment.class) == null, 2000);
        link(activity, "portal/?app_artist_select=1");
        assertTrue(AppScreen.runUntil(() -> texts(activity).contains("Hoshi Trio"), 5000));
        // Because the condition never holds, runUntil waits out the whole 1000 ms. This gives the
        // new fragment time to hide the banner before GONE is asserted.
        AppScreen.runUntil(() -> false, 1000);
        assertEquals(View.GONE, AppScreen.fragment(activity, ArtistAllFragment.class).binding.loginContainer.getVisibility());
    }

    @Test
    public void loggedInTheSectionsListTheRegisteredFirstAndSeeAllSortsByNameAndPicks() throws Exception {
        // Logging in before launch makes the picker open in its logged-in form,
        // ArtistShowFragment, rather than the grid.
        MainActivity activity = portalLoggedIn("fan1", "pass1");
        link(activity, "portal/?app_artist_select=1");
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, ArtistShowFragment.class) != null, 5000));
        // The result is not asserted, because the list check below fails anyway if the names never
        // load.
        AppScreen.runUntil(() -> texts(activity).contains("Hoshi Trio"), 3000);
        // 1001 is fan1's; 1002 is related to it and 1003 is another artist: both under "Other artists".
        assertEquals(List.of("Aoi Sora", "Other artists", "See all", "Kaze Band", "Hoshi Trio"), after(texts(activity), "Select an artist"));

        AppScreen.tap(activity.getWindow().getDecorView(), "See all");
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, ArtistListFragment.class) != null, 2000));
        // Unlike the sections above, the See all list is in name order.
        assertEquals(List.of("Aoi Sora", "Hoshi Trio", "Kaze Band"), after(texts(activity), "All artists"));
        // The tap is limited to the list fragment's view, since the picker underneath can still
        // hold the same name.
        AppScreen.tap(AppScreen.fragment(activity, ArtistListFragment.class).getView(), "Kaze Band");
        startArtist(activity);
        // Picking from the name-sorted list selects appId 1002, the artist the section list placed
        // under Other artists.
        assertEquals("1002", selected().appId);
    }

    @Test
    public void thePortalLinksOpenTheLoginTheTicketsAndThePushSettings() {
        MainActivity activity = portal();
        // The login link opens an in-app login fragment. Back closes it so that the portal is on
        // top for the next link.
        link(activity, "login/?app_login=1");
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, LoginWebFragment.class) != null, 2000));
        activity.onBackPressed();
        AppScreen.runUntil(() -> AppScreen.fragment(activity, LoginWebFragment.class) == null, 2000);

        link(activity, "portal/?app_show_ticket=1");
        // The ticket link pushes no fragment. It starts TicketModalActivity, which Robolectric
        // records rather than launches, and the ticket URL travels as the intent_extra_url extra.
        Intent ticket = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketModalActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals("myapp:///ticketsdk/myticket/portalapp", ticket.getStringExtra("intent_extra_url"));

        link(activity, "portal/?app_push_settings=1");
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, PushSettingsFragment.class) != null, 2000));
    }

    @Test
    public void theShowArtistLinkSelectsTheArtistAndAddsItToTheUsersArtists() throws Exception {
        MainActivity activity = portalLoggedIn("fan1", "pass1");
        // Opening an artist by id while logged in selects it and, as checked at the end, lists it
        // under Recently viewed in the picker.
        link(activity, "portal/?selected_artist_app_id=1002");
        startArtist(activity);
        assertEquals("1002", selected().appId);
        // Artist 1002 has four tabs where 1001 has eight, so the tabs depend on the selected
        // artist.
        assertEquals(List.of("HOME", "NEWS", "MOVIE", "BLOG"), tabs(activity));

        // The bottom bar's menu item opens a menu whose header holds the select-artist entry, and
        // the wait covers its inflation.
        activity.findViewById(R.id.bottom_navigation_bar_item_menu).performClick();
        AppScreen.runUntil(() -> activity.findViewById(R.id.menu_header_item_select_artist) != null, 3000);
        activity.findViewById(R.id.menu_header_item_select_artist).performClick();
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, ArtistShowFragment.class) != null, 5000));
        AppScreen.runUntil(() -> texts(activity).contains("Hoshi Trio"), 3000);
        // Compared with the earlier logged-in test, 1002 has moved from Other artists to Recently
        // viewed, which leaves only 1003 under Other artists.
        assertEquals(List.of("Aoi Sora", "Recently viewed", "Kaze Band", "Other artists", "See all", "Hoshi Trio"),
                after(texts(activity), "Select an artist"));
    }

    @Test
    public void anUnknownArtistIdEndsOnAnEmptyArtistPage() {
        MainActivity activity = portal();
        link(activity, "portal/?selected_artist_app_id=9999");
        // The server's error answer is taken as an artist with no ids: its first page, with no URL, shows.
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, LifecycleWebFragment.class) != null, 5000));
        // A null last URL means the page's web view never loaded anything.
        assertNull(shadowOf(AppScreen.fragment(activity, LifecycleWebFragment.class).webView).getLastLoadedUrl());
        // No artist id is selected, and the next line checks that no error dialog appeared for the
        // failed lookup.
        assertNull(selected().appId);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The app from its launcher to the portal page. */
    private static MainActivity portal() {
        MainActivity activity = AppScreen.launch().get();
        // The 20 s limit covers the whole start-up until the portal fragment is shown.
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, FanplaPortalFragment.class) != null, 20000));
        // The result is ignored, but picker tests depend on this wait to fill the repository
        // before a link is tapped.
        AppScreen.runUntil(() -> !ArtistRepository.getInstance().artists.isEmpty(), 3000);
        return activity;
    }

    /** As portal(), on a device whose user logged in on the stand-in's login page before this start. */
    private static MainActivity portalLoggedIn(String loginId, String password) throws Exception {
        // The nanoTime suffix makes each call's uid unique, so a server session from an earlier
        // test never matches this device.
        String uid = "picker-" + loginId + "-" + System.nanoTime();
        // The uid is written synchronously with commit before launch, so the app starts with the
        // same uid that logIn registers on the server.
        RuntimeEnvironment.getApplication().getSharedPreferences("EmtgPreferences", 0).edit().putString("APP-UID", uid).commit();
        assertTrue(AppScreen.logIn(server, uid, loginId, password));
        return portal();
    }

    /** A tap on a link of the stand-in's portal page. */
    private static void link(MainActivity activity, String path) {
        // The tapped URL is the server's base URL plus a portal path whose query flag picks the
        // action, such as app_artist_select=1.
        assertTrue(AppScreen.tapLink(AppScreen.fragment(activity, FanplaPortalFragment.class), server.baseUrl() + path));
        // After each tap there is a fixed 300 ms of idle time, which lets navigation start before
        // the caller's own waits begin.
        AppScreen.runUntil(() -> false, 300);
    }

    /** The artist's first page (shown on its first selection), then its Start link, to the home pager. */
    private static void startArtist(MainActivity activity) {
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, LifecycleWebFragment.class) != null, 5000));
        // The close URL with an empty sns_uid is the artist page's Start link, and tapping it
        // leads to the home pager.
        AppScreen.tapLink(AppScreen.fragment(activity, LifecycleWebFragment.class), "http://artistappwebviewclose/?sns_uid=");
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, LoopViewPagerFragment.class) != null
                && activity.currentTab == Tab.HOME, 5000));
    }

    private static FanplaArtistDetailViewModel selected() {
        // The selection is whatever the EventBus singleton last holds, and the cast throws if it
        // holds another type.
        return (FanplaArtistDetailViewModel) EventBus.getInstance().value;
    }

    private static List<String> tabs(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        // Titles are collected in fragmentDataList order, which is the pager's page order.
        for (LoopViewPagerFragment.LoopFragmentData page : AppScreen.fragment(activity, LoopViewPagerFragment.class).fragmentDataList) {
            titles.add(page.titleText);
        }
        return titles;
    }

    private static List<String> texts(MainActivity activity) {
        return AppScreen.visibleTexts(activity);
    }

    /** The texts that follow the last occurrence of the given one (a screen's title). */
    private static List<String> after(List<String> texts, String title) {
        // lastIndexOf picks the newest screen's title when an older screen beneath still shows the
        // same words. If the title is missing, -1 + 1 = 0 and the whole list is returned.
        return texts.subList(texts.lastIndexOf(title) + 1, texts.size());
    }
}
