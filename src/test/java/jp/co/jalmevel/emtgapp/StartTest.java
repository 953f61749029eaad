/*
 * Drives MainActivity through its start under Robolectric against a local API server, and resets
 * the app's process-wide state before each test. Tests launch to the logged-out portal, log in or
 * pick an artist through AppScreen, then assert on preferences, AppConfig, the event bus value,
 * Room, the dialogs and the tabs. Some tests stop the server for a launch with
 * launchWithServerDown, which restarts it on the same port so baseUrl stays valid for later tests.
 * The version test changes the server's versions and always restores them in finally, since the
 * server is shared by the whole class.
 */
package jp.co.jalmevel.emtgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.artist2.ArtistShowFragment;
import app.artist2.FanplaPortalFragment;
import app.callbacks.ActivityCallbacks.Tab;
import app.deeplink.AppConfig;
import app.event.EventBus;
import app.feed.ContainerFragment;
import app.feed.LoopViewPagerFragment;
import app.member.MemberWebFragment;
import app.menu.MenuFragment;
import app.model.FanplaArtistDetailViewModel;
import app.mypage.MyPageFragment;
import app.webview.LifecycleWebFragment;
import app.webview.TicketMyPageFragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.fanpla.app.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** The start of the app: splash, version check, login status, loading and adding an artist, the tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static ApiServer server;

    @BeforeClass
    public static void host() {
        server = AppScreen.startHost();
    }

    @AfterClass
    public static void stopHost() {
        server.stop();
    }

    /** Each test is a new process: the app's process-wide state starts empty. */
    @Before
    public void newProcess() {
        AppScreen.newProcess();
    }

    /**
     * Waits up to 20 s for the portal fragment; if it never appears this returns null, and the
     * caller then fails on that null.
     */
    private static FanplaPortalFragment portal(MainActivity activity) {
        AppScreen.runUntil(() -> AppScreen.fragment(activity, FanplaPortalFragment.class) != null, 20000);
        return AppScreen.fragment(activity, FanplaPortalFragment.class);
    }

    /** Runs the launch with the server down, then brings the server back on its port. */
    private static MainActivity launchWithServerDown(Runnable whileDown) {
        // The port is read before stopping, because restarting on the same port keeps every URL
        // the app already holds pointing at the server.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        try {
            MainActivity activity = AppScreen.launch().get();
            whileDown.run();
            return activity;
        } finally {
            // Restarting in finally brings the server back even if the launch or whileDown throws,
            // and replaces the shared field the other tests use.
            server = ApiServer.start(port);
        }
    }

    @Test
    public void splashSetsUpTheDeviceAndHandsBackToTheLoggedOutPortal() {
        MainActivity activity = AppScreen.launch().get();
        FanplaPortalFragment portal = portal(activity);

        // The splash must have generated and stored a device UID, and AppConfig must hold the same
        // value in memory.
        String uid = activity.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE).getString("APP-UID", "");
        assertFalse(uid.isEmpty());
        assertEquals(uid, AppConfig.INSTANCE.appUid);
        // The white list came from the running server, because it contains the server's own portal
        // page.
        assertTrue(AppConfig.getWhiteList().contains(server.baseUrl() + "portal/"));
        assertFalse(portal.getArguments().getBoolean("is_logged_in"));
        assertFalse(activity.isRestoring);
    }

    @Test
    public void serverDownAtLaunchEndsAtTheLoggedOutPortalWithTheBundledWhiteList() {
        MainActivity activity = launchWithServerDown(() -> { });
        FanplaPortalFragment portal = portal(activity);

        assertFalse(portal.getArguments().getBoolean("is_logged_in"));
        // With the server down, only the white list bundled in the app can be in force.
        assertTrue(AppConfig.getWhiteList().contains("https://portal.example/.*"));
    }

    @Test
    public void versionCheckOnResumeOffersOrForcesTheUpdate() {
        ActivityController<MainActivity> controller = AppScreen.launch();
        MainActivity activity = controller.get();
        portal(activity);
        try {
            server.setVersions("230", "9.0.0", "1.0.0");
            // Pausing and resuming runs the version check again against the values just set.
            controller.pause().resume();
            AppScreen.runUntil(() -> ShadowDialog.getLatestDialog() != null, 10000);
            AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(View.VISIBLE, notice.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Tapping the negative button only dismisses the notice: no activity, such as the
            // store page, is started.
            assertNull(shadowOf(activity).getNextStartedActivity());

            server.setVersions("230", "9.0.0", "9.0.0");
            controller.pause().resume();
            // getLatestDialog still returns the first notice until a new dialog opens, so the wait
            // compares against that instance.
            AppScreen.runUntil(() -> ShadowDialog.getLatestDialog() != notice, 10000);
            AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
            assertFalse(shadowOf(forced).isCancelable());
            assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("market://details?id=" + activity.getPackageName(),
                    shadowOf(activity).getNextStartedActivity().getDataString());
        } finally {
            // Restored in finally so that a failed assertion does not leave later tests facing the
            // forced update dialog.
            server.setVersions("230", "1.2.3", "1.0.0");
        }
    }

    @Test
    public void afterLoggingInThePortalIsLoggedInAndItsPickerShowsTheUsersArtists() throws IOException {
        ActivityController<MainActivity> controller = AppScreen.launch();
        MainActivity activity = controller.get();
        assertFalse(portal(activity).getArguments().getBoolean("is_logged_in"));

        // The user logs in on the server's login page, then comes back to the app.
        assertTrue(AppScreen.logIn(server, AppConfig.INSTANCE.appUid, "fan1", "pass1"));
        // Resuming makes the app ask for the login status again, and the portal fragment is then
        // rebuilt logged in.
        controller.pause().resume();
        AppScreen.runUntil(() -> portal(activity).getArguments().getBoolean("is_logged_in"), 10000);
        assertTrue(portal(activity).getArguments().getBoolean("is_logged_in"));

        // A portal link with app_artist_select opens the logged-in artist picker,
        // ArtistShowFragment.
        AppScreen.tapLink(portal(activity), server.baseUrl() + "portal/?app_artist_select=1");
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, ArtistShowFragment.class) != null, 10000));
    }

    @Test
    public void choosingAnArtistLoadsAndSavesItAndAnOfflineLaunchUsesTheSavedCopy() {
        AppScreen.launchToArtist(server, "1001").finish();
        // The event bus keeps the artist detail that the choice loaded.
        FanplaArtistDetailViewModel artist = (FanplaArtistDetailViewModel) EventBus.getInstance().value;
        assertEquals("Aoi Sora", artist.name);
        // Room's saved row is read with blockingGet on the io scheduler, off the main thread.
        assertEquals("1001", EMTGApplication.database.artistInfoDao().observe().subscribeOn(Schedulers.io()).blockingGet().appId);
        assertEquals("NEWS", AppConfig.INSTANCE.menu.getMenuItems().get(0).name);
        assertTrue(AppConfig.getWhiteList().contains("https://aoisora.fanclub.example/"));

        // Next launch, offline: the artist comes from Room.
        EventBus.getInstance().value = FanplaArtistDetailViewModel.empty();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the app, in addition to the
        // stopped server.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The launch is given 4 s of looper time while the server is down, before it is restarted.
        MainActivity offline = launchWithServerDown(() -> AppScreen.runUntil(() -> false, 4000));
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(offline, LoopViewPagerFragment.class) != null, 10000));
        assertEquals("1001", ((FanplaArtistDetailViewModel) EventBus.getInstance().value).appId);
    }

    @Test
    public void choosingAnArtistAddsItForThisDevice() throws IOException {
        AppScreen.launchToArtist(server, "1001");

        JsonObject list = get("fanpla-app/v1/artist/alllist", AppConfig.INSTANCE.appUid);
        // area stays 0 if 1001 is missing from the list, which then fails the assertion.
        int area = 0;
        for (JsonElement e : list.getAsJsonArray("artist_list")) {
            if (e.getAsJsonObject().get("app_id").getAsString().equals("1001")) {
                area = e.getAsJsonObject().get("area_type").getAsInt();
            }
        }
        assertEquals(2, area);
    }

    @Test
    public void choosingAnArtistForTheFirstTimeAddsAPointForThisDevice() {
        AppScreen.launchToArtist(server, "1001");
        // A non-null points record for this device and artist means the server received the point.
        assertTrue(AppScreen.runUntil(() -> server.points(AppConfig.INSTANCE.appUid, "1001") != null, 5000));
        // Without Google Play services the check shows its dialog, and the point is added all the same.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rebuildColoursTheTabsShowsCoachMarksAndSwitchesTheFiveTabs() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        assertTrue(AppScreen.runUntil(() -> activity.currentTab == Tab.HOME, 5000));
        assertEquals("Menu", activity.binding.bottomNavigation.getMenu().findItem(R.id.bottom_navigation_bar_item_menu).getTitle().toString());
        assertEquals(Color.parseColor("#FFFFFF"), activity.binding.bottomNavigation.getItemTextColor()
                .getColorForState(new int[] {android.R.attr.state_checked}, 0));
        assertEquals(Color.parseColor("#757575"), activity.binding.bottomNavigation.getItemTextColor().getDefaultColor());
        assertNotEquals(0, ((ViewGroup) activity.findViewById(R.id.coach_over_layer)).getChildCount());

        // The menu item appears twice: tapping it while the MENU tab is showing returns to HOME,
        // whose root is LoopViewPagerFragment.
        int[] items = {R.id.bottom_navigation_bar_item_ticket, R.id.bottom_navigation_bar_item_my_page,
                R.id.bottom_navigation_bar_item_member, R.id.bottom_navigation_bar_item_menu, R.id.bottom_navigation_bar_item_menu};
        Tab[] tabs = {Tab.TICKET, Tab.MY_PAGE, Tab.MEMBER, Tab.MENU, Tab.HOME};
        Class<?>[] roots = {TicketMyPageFragment.class, MyPageFragment.class, MemberWebFragment.class, MenuFragment.class,
                LoopViewPagerFragment.class};
        for (int i = 0; i < items.length; i++) {
            activity.findViewById(items[i]).performClick();
            Tab tab = tabs[i];
            assertTrue(tab.name(), AppScreen.runUntil(() -> activity.currentTab == tab, 5000));
            ContainerFragment container = (ContainerFragment) activity.getTabFragment(tab);
            assertTrue(tab.name(), roots[i].isInstance(container.child));
            assertTrue(tab.name(), container.isVisible());
        }

        // Back on the home tab finishes the activity rather than moving to another tab.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tutorialAndCoachMarksShowOnlyAtAnArtistsFirstRebuild() {
        MainActivity first = AppScreen.launchToArtist(server, "1001");
        // Taps the coach-mark layer of the first rebuild before the activity is finished; app
        // state is not reset within this test.
        first.findViewById(R.id.coach_base_layout).performClick();
        AppScreen.runUntil(() -> false, 500);
        first.finish();

        MainActivity again = AppScreen.launch().get();
        AppScreen.tapLink(portal(again), server.baseUrl() + "portal/?selected_artist_app_id=1001");
        assertTrue(AppScreen.runUntil(() -> again.currentTab == Tab.HOME, 20000));
        // No LifecycleWebFragment and no coach-mark children means the second choice of the same
        // artist skipped both the tutorial and the coach marks.
        assertNull(AppScreen.fragment(again, LifecycleWebFragment.class));
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.coach_over_layer)).getChildCount());
    }

    private static JsonObject get(String path, String uid) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // The server looks up per-device data by this header, so the value must be the app's own
        // UID.
        c.setRequestProperty("X_SMARTPHONE_UID", uid);
        // The response is read as UTF-8 and parsed into a JsonObject; try-with-resources closes
        // the stream.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }
}
