/*
 * Exercises the menu tab of the real MainActivity, opened on artist 1001 from the bottom bar,
 * against a local ApiServer that serves the artist's menu, pages and push settings. @Before gives
 * each test a new app process, and steps tap views as a user would. Pages that open inside the app
 * are read back from the WebViewFragment's last loaded URL, while pages sent outside are read from
 * the next started VIEW intent. The tests cover the notice spot after a push, the autoplay
 * setting, the push switches (including a recycled adapter row driven with no activity) and the
 * camera permission for the QR reader, with runUntil polling between steps.
 */
package jp.co.jalmevel.emtgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import app.artist2.ArtistAllFragment;
import app.artist2.ArtistShowFragment;
import app.content.VideoListFragment;
import app.deeplink.AppConfig;
import app.deeplink.DeviceIdentity;
import app.feed.LoopViewPagerFragment;
import app.menu.MenuFragment;
import app.menu.PushSetting;
import app.menu.PushSettingAdapter;
import app.menu.PushSettingsFragment;
import app.menu.SettingsFragment;
import app.menu.ToggleFragment;
import app.webview.WebViewFragment;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.fcm.MyFcmListenerService;
import jp.fanpla.app.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** The menu tab, reached from the app's start with artist 1001 selected, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTabTest {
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
    public void menuShowsTheServerMenuAndAnItemOpensItsPage() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        MenuFragment menu = openMenu(activity);
        List<String> texts = AppScreen.visibleTexts(activity);
        // menu_flg entries by menu_order (HOME has menu_flg 0), then the fixed actions.
        assertTrue(texts.toString(), texts.containsAll(List.of("NEWS", "MOVIE", "RADIO", "PHOTO", "Q&A", "BLOG",
                "STAFF BLOG", "FAQ", "QR code reader", "Settings", "Select artist", "Push notifications")));
        AppScreen.tap(menu.binding.primaryRecyclerView, "FAQ");
        // In-app info pages follow the pattern base URL + "page/" + artist id + "/" + name, here
        // faq; the notice, add_home and privacy checks below use the same pattern.
        assertEquals(server.baseUrl() + "page/1001/faq", lastUrl(activity));

        // Back closes the FAQ page and returns to the menu, so the MOVIE row is there to tap.
        activity.onBackPressed();
        AppScreen.tap(menu.binding.primaryRecyclerView, "MOVIE");
        // MOVIE switches the home pager to its video page instead of opening a web page, so the
        // looper runs before getCurrentPage is read.
        AppScreen.runUntil(() -> false, 1000);
        assertTrue(AppScreen.fragment(activity, LoopViewPagerFragment.class).getCurrentPage() instanceof VideoListFragment);
    }

    @Test
    public void aPushLightsTheNoticeSpotAndTheBellClearsItAndOpensTheNotices() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        MenuFragment menu = openMenu(activity);
        // The red spot sits in the menu header and is updated while the menu stays open.
        View spot = menu.binding.headerLayout.findViewById(R.id.menu_header_item_notice_red_spot);
        assertEquals(View.GONE, spot.getVisibility());
        MyFcmListenerService service = Robolectric.setupService(MyFcmListenerService.class);
        // The message carries only a title, which is still enough to post a notification and light
        // the spot.
        service.onMessageReceived(new RemoteMessage.Builder("1@fcm.googleapis.com").addData("title", "News").build());
        NotificationManager notices = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The spot turns visible asynchronously, so it is polled; exactly one notification is
        // posted by then.
        assertTrue(AppScreen.runUntil(() -> spot.getVisibility() == View.VISIBLE, 2000));
        assertEquals(1, shadowOf(notices).size());

        // The bell clears three things, checked in turn: the spot, the stored
        // push_notification_incoming flag (read with a default of true, so false shows it was
        // written), and the posted notifications. It then opens the notices page.
        menu.binding.headerLayout.findViewById(R.id.menu_header_item_notice_layout).performClick();
        assertEquals(View.GONE, spot.getVisibility());
        assertFalse(menu.pushManager.defaultPrefs.getBoolean("push_notification_incoming", true));
        assertEquals(0, shadowOf(notices).size());
        assertEquals(server.baseUrl() + "page/1001/notice", lastUrl(activity));
    }

    @Test
    public void selectArtistOpensThePickerThatTheLoginAnswerNames() throws Exception {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        MenuFragment menu = openMenu(activity);
        AppScreen.tap(menu.binding.secondaryRecyclerView, "Select artist");
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, ArtistAllFragment.class) != null, 5000));
        // Logged out, the picker is ArtistAllFragment, and the loading view is hidden again once
        // the picker is shown.
        assertEquals(View.GONE, activity.binding.loadingView.getVisibility());

        activity.onBackPressed();
        assertTrue(AppScreen.logIn(server, AppConfig.INSTANCE.appUid, "fan1", "pass1"));
        // After login the header's select-artist button opens ArtistShowFragment instead, so which
        // picker opens follows the login answer.
        menu.binding.headerLayout.findViewById(R.id.menu_header_item_select_artist).performClick();
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, ArtistShowFragment.class) != null, 5000));
    }

    @Test
    public void snsAndAddToHomeOpenTheBrowserAndInfoPagesOpenInTheApp() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        MenuFragment menu = openMenu(activity);
        // SNS links and Add to home screen leave the app, and browsed reads the VIEW intent each
        // one starts.
        menu.binding.snsRecyclerView.getChildAt(0).performClick();
        assertEquals("https://sns.example/aoisora", browsed(activity));
        AppScreen.tap(menu.binding.secondaryRecyclerView, "Add to home screen");
        assertEquals(server.baseUrl() + "page/1001/add_home", browsed(activity));

        AppScreen.tap(menu.binding.secondaryRecyclerView, "Privacy policy");
        // Privacy policy starts no activity and loads in the in-app WebViewFragment instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(server.baseUrl() + "page/1001/privacy", lastUrl(activity));
    }

    @Test
    public void theAutoplaySettingChangesWhatTheListsDo() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        MenuFragment menu = openMenu(activity);
        // Robolectric's network is mobile, so the default "Wi-Fi only" plays nothing.
        assertFalse(movieListAutoPlays(activity, menu));

        // The menu is reopened because the MOVIE tap above replaced it with the video list.
        openMenu(activity);
        AppScreen.tap(menu.binding.secondaryRecyclerView, "Settings");
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, SettingsFragment.class) != null, 2000));
        AppScreen.tap(AppScreen.fragment(activity, SettingsFragment.class).getListView(), "Autoplay videos");
        // The autoplay preference shows its choices in an AlertDialog, which is taken as the
        // latest dialog Robolectric has seen.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 0, 0);   // "Always"
        // The looper runs so that the choice is stored, then back leaves the settings screen for
        // the menu, from which movieListAutoPlays opens MOVIE again.
        AppScreen.runUntil(() -> false, 500);
        activity.onBackPressed();
        assertTrue(movieListAutoPlays(activity, menu));
    }

    @Test
    public void switchingAnArtistsPushSettingReachesTheServer() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        MenuFragment menu = openMenu(activity);
        AppScreen.tap(menu.binding.secondaryRecyclerView, "Push notifications");
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, PushSettingsFragment.class) != null, 2000));
        RecyclerView rows = AppScreen.fragment(activity, PushSettingsFragment.class).binding.recyclerView;
        // The rows bind after the fragment appears, so the first child is waited for before it is
        // read.
        AppScreen.runUntil(() -> rows.getChildCount() > 0, 2000);
        assertEquals("Aoi Sora", ((TextView) rows.getChildAt(0).findViewById(R.id.artist_name)).getText().toString());
        CompoundButton pushSwitch = rows.getChildAt(0).findViewById(R.id.push_setting_switch);
        assertTrue(pushSwitch.isChecked());

        pushSwitch.performClick();
        String uid = AppConfig.INSTANCE.appUid;
        // Switching off sends the artist's flag to the server as 0; equals on a boxed 0 also copes
        // with a null answer before the request has arrived.
        assertTrue(AppScreen.runUntil(() -> Integer.valueOf(0).equals(server.pushFlag(uid, "1001")), 5000));
        // After the server, the first stored device identity entry must read as disabled too.
        AppScreen.runUntil(() -> !DeviceIdentity.load(activity).get(0).enabled, 2000);
        assertFalse(DeviceIdentity.load(activity).get(0).enabled);
    }

    @Test
    public void aRecycledPushRowSendsUpdatesForItsNewArtistOnly() {
        List<PushSetting> sent = new ArrayList<>();
        List<PushSetting> settings = List.of(new PushSetting("2001", "1001", "aoisora", "3101", true),
                new PushSetting("2002", "1002", "kazeband", "3102", false));
        // sent::add records every setting the adapter hands to its callback, so no activity or
        // server is involved.
        PushSettingAdapter adapter = new PushSettingAdapter(RuntimeEnvironment.getApplication(), settings, sent::add);
        PushSettingAdapter.PushViewHolder row = adapter.onCreateViewHolder(
                new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), 0);
        // A single holder is bound first to position 0 and then to position 1, the way
        // RecyclerView reuses a row.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // Binding sends nothing, even though the switch's checked state moves from true to false
        // between the two binds.
        assertTrue(sent.isEmpty());

        // The click turns the second setting from false to true, and exactly one update goes out,
        // for app id 1002, so the first bind's listener no longer fires.
        row.binding.pushSettingSwitch.performClick();
        assertEquals(1, sent.size());
        assertEquals("1002", sent.get(0).appId);
        assertTrue(sent.get(0).enabled);
    }

    @Test
    public void theQrReaderOpensOnceTheCameraIsAllowed() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        MenuFragment menu = openMenu(activity);
        AppScreen.tap(menu.binding.secondaryRecyclerView, "QR code reader");
        // The QR entry asks for the camera first, and the reader's ToggleFragment appears only
        // after an allowed answer.
        answerCameraRequest(activity, true);
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, ToggleFragment.class) != null, 2000));
    }

    @Test
    public void aRefusedCameraLeavesTheMenuShown() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        MenuFragment menu = openMenu(activity);
        AppScreen.tap(menu.binding.secondaryRecyclerView, "QR code reader");
        answerCameraRequest(activity, false);
        AppScreen.runUntil(() -> false, 500);
        assertNull(AppScreen.fragment(activity, ToggleFragment.class));
        // With the camera refused, no reader opens and the menu view is still the one shown.
        assertTrue(menu.getView().isShown());
    }

    /** The bar's menu slot, tapped as the user does. */
    private static MenuFragment openMenu(MainActivity activity) {
        // The menu counts as ready only once its view is shown with at least one main item, and
        // the short idle after that lets layout finish so that rows can be tapped.
        activity.findViewById(R.id.bottom_navigation_bar_item_menu).performClick();
        AppScreen.runUntil(() -> AppScreen.fragment(activity, MenuFragment.class) != null, 2000);
        MenuFragment menu = AppScreen.fragment(activity, MenuFragment.class);
        assertTrue(AppScreen.runUntil(() -> menu.getView().isShown() && menu.mainItems.size() > 0, 5000));
        AppScreen.runUntil(() -> false, 300);
        return menu;
    }

    private static String lastUrl(MainActivity activity) {
        // If no WebViewFragment appears within the limit, the lookup returns null and the next
        // line throws.
        AppScreen.runUntil(() -> AppScreen.fragment(activity, WebViewFragment.class) != null, 2000);
        return shadowOf(AppScreen.fragment(activity, WebViewFragment.class).webView).getLastLoadedUrl();
    }

    private static String browsed(MainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next one;
        // if nothing was started it gives null and getAction throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** The MOVIE entry of the menu, then whether that list would play its videos by itself. */
    private static boolean movieListAutoPlays(MainActivity activity, MenuFragment menu) {
        AppScreen.tap(menu.binding.primaryRecyclerView, "MOVIE");
        AppScreen.runUntil(() -> AppScreen.fragment(activity, VideoListFragment.class) != null, 2000);
        AppScreen.runUntil(() -> false, 500);
        // autoPlay is read after a short idle, so the list has set it up from the current setting.
        return AppScreen.fragment(activity, VideoListFragment.class).adapter.autoPlay;
    }

    /** The user's answer to the camera request, handed back as the platform does. */
    private static void answerCameraRequest(MainActivity activity, boolean allow) {
        // The last permission request must be for CAMERA alone, and its own request code and
        // permissions are handed back below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(request.requestedPermissions));
        if (allow) {
            // Granting through the shadow application keeps the platform's permission state in
            // line with the answer passed back.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        int answer = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // The answer goes straight to onRequestPermissionsResult with one result for the single
        // requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        AppScreen.runUntil(() -> false, 300);
    }
}
