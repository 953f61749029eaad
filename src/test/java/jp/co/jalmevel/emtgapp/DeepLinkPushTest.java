package jp.co.jalmevel.emtgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;

import app.deeplink.DeepLinkRouter;
import app.event.EventBus;
import app.model.FanplaArtistDetailViewModel;
import app.prefs.PushPrefs;
import app.prefs.PushToken;
import jp.co.jalmevel.emtgapp.activities.CustomSchemeActivity;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.activities.PushActivity;
import jp.co.jalmevel.emtgapp.activities.ShowPushNotificationActivity;
import jp.co.jalmevel.emtgapp.activities.TicketModalActivity;
import jp.co.jalmevel.emtgapp.fcm.MyFcmListenerService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppTask;

import stubserver.ApiServer;

/**
 * Deep links, pushes and push tokens. The platform's part (the task list, starting the activity an intent
 * names, delivering a push or a token) is played here; the app's own code does the rest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DeepLinkPushTest {
    private static final String MAIL_SETTINGS = "https://members.example/regist/mailset.php?type=0&na=1&artist_app_scheme=jp.fanpla.app";
    private static ApiServer server;
    private static String page;

    @BeforeClass
    public static void host() {
        server = AppScreen.startHost();
        page = server.baseUrl() + "detail/1001/news1";
    }

    @AfterClass
    public static void stopHost() {
        server.stop();
    }

    /** Each link kind, the app not running: the link starts the app, and the splash's end hands the link on. */
    @Test
    public void deepLinksFromAStoppedApp() {
        String[][] links = {
                // Logged out and with no artist, home is the portal; so is a login link (needsReload skips it).
                {"jp.fanpla.app://ticket/", "main INVALID  FanplaPortalFragment"},
                {"jp.fanpla.app://ticket/myticket", "ticket modal jp.fanpla.app://ticket/myticket"},
                // Started from outside, the splash loads only the app's own white list, not the server's.
                {"jp.fanpla.app://web/" + page, "browser " + page},
                {page, "browser " + page},
                {"jp.fanpla.app://mailsetting", "page " + MAIL_SETTINGS},
                {"jp.fanpla.app://login/x", "main INVALID  FanplaPortalFragment"},
                // The artist is loaded; its first visit opens on its tutorial page.
                {"jp.fanpla.app://showartist?selected_artist_app_id=1001", "main INVALID 1001 LifecycleWebFragment"},
        };
        for (String[] link : links) {
            newProcess();
            ActivityController<MainActivity> main = AppScreen.launch(open(link[0]));
            AppScreen.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 12000);
            assertEquals(link[0], link[1], endScreen(main, next()));
            main.pause().stop().destroy();
        }
    }

    /** Each link kind while the app runs (on the portal, then on an artist). A link outside the white list goes to the browser. */
    @Test
    public void deepLinksWhileTheAppRuns() {
        newProcess();
        ActivityController<MainActivity> main = AppScreen.launch();
        AppScreen.runUntil(() -> false, 6000);
        runningTask(main.get(), MainActivity.class);
        String[][] links = {
                {"jp.fanpla.app://ticket/", "main INVALID  FanplaPortalFragment"},
                {"jp.fanpla.app://ticket/myticket", "ticket modal jp.fanpla.app://ticket/myticket"},
                {"jp.fanpla.app://web/" + page, "page " + page},
                {page, "page " + page},
                {"https://elsewhere.example/page", "browser https://elsewhere.example/page"},
                {"jp.fanpla.app://mailsetting", "browser " + MAIL_SETTINGS},
                {"jp.fanpla.app://showartist?selected_artist_app_id=1001", "main INVALID 1001 LifecycleWebFragment"},
                {"jp.fanpla.app://login/x", "main TICKET 1001"},
        };
        for (String[] link : links) {
            assertEquals(link[0], link[1], endScreen(main, open(link[0])));
        }
        // The link's own activity on top of the app's task: the app gets the link as a new intent.
        runningTask(main.get(), CustomSchemeActivity.class);
        assertEquals("page " + page, endScreen(main, open("jp.fanpla.app://web/" + page)));
    }

    /** A new token, delivered as Firebase does, is registered with the server, which accepts it; the app keeps it. */
    @Test
    public void newTokenReachesTheServer() {
        Robolectric.buildService(MyFcmListenerService.class).create().get().onNewToken("token-1");
        PushPrefs prefs = new PushPrefs(RuntimeEnvironment.getApplication());
        assertTrue(AppScreen.runUntil(() -> tokens(prefs).contains("token-1"), 5000));
    }

    /** A push with a URL shows a notification whose tap opens the page; a push with a scheme routes the scheme. */
    @Test
    public void pushOpensItsPage() {
        newProcess();
        ActivityController<MainActivity> main = AppScreen.launch();
        AppScreen.runUntil(() -> false, 6000);
        runningTask(main.get(), MainActivity.class);
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Aoi Sora").addData("message", "New article").addData("url", page).build());
        Notification notification = lastNotification();
        assertEquals("Aoi Sora", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New article", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(PushActivity.class, tap).setup();
        AppScreen.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        assertEquals("page " + page, endScreen(main, next()));
        assertEquals(0, notifications().getActiveNotifications().length);

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("message", "Tickets").addData("scheme", "jp.fanpla.app://ticket/myticket").build());
        tap = shadowOf(lastNotification().contentIntent).getSavedIntent();
        Robolectric.buildActivity(CustomSchemeActivity.class, tap).setup().destroy();
        AppScreen.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        assertEquals("ticket modal jp.fanpla.app://ticket/myticket", endScreen(main, next()));
    }

    /**
     * A push tapped while the app is stopped starts it; after the splash the page opens, and the artist its URL
     * names comes back to MainActivity as the page's result, which then loads that artist.
     */
    @Test
    public void pushedPageHandsItsArtistBack() {
        newProcess();
        String url = server.baseUrl() + "detail/1002/news1?selected_artist_app_id=1002";
        Robolectric.buildService(MyFcmListenerService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("message", "News").addData("url", url).build());
        Robolectric.buildActivity(PushActivity.class, shadowOf(lastNotification().contentIntent).getSavedIntent()).setup();
        AppScreen.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        ActivityController<MainActivity> main = AppScreen.launch(next());
        AppScreen.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 12000);
        Intent request = next();
        ShowPushNotificationActivity show = Robolectric.buildActivity(ShowPushNotificationActivity.class, request).setup().get();
        AppScreen.runUntil(() -> AppScreen.find(show.getWindow().getDecorView(), WebView.class) != null, 5000);
        assertEquals(url, shadowOf(AppScreen.find(show.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        main.pause();
        shadowOf(main.get()).receiveResult(request, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());
        main.resume();
        assertTrue(AppScreen.runUntil(() -> state(main.get()).startsWith("INVALID 1002"), 10000));
    }

    /** Each start here is a new app process, the links' static state included. */
    private static void newProcess() {
        AppScreen.newProcess();
        MainActivity.pendingSchemeUrl = null;
        DeepLinkRouter.pendingArtistId = "";
        DeepLinkRouter.launchedExternally = false;
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    private static Notification lastNotification() {
        List<Notification> all = shadowOf(notifications()).getAllNotifications();
        return all.get(all.size() - 1);
    }

    private static List<String> tokens(PushPrefs prefs) {
        List<String> tokens = new java.util.ArrayList<>();
        for (PushToken token : prefs.loadFcmTokens()) {
            tokens.add(token.getToken());
        }
        return tokens;
    }

    /** The platform's task list: the app's task, rooted at MainActivity and with top on top. */
    private static void runningTask(MainActivity activity, Class<?> top) {
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.id = 1;
        info.topActivity = new ComponentName(activity, top);
        info.baseActivity = new ComponentName(activity, MainActivity.class);
        shadowOf(task).setTaskInfo(info);
        shadowOf(activity.getSystemService(ActivityManager.class)).setAppTasks(Collections.singletonList(task));
    }

    /** Another app opens the link: a VIEW intent to CustomSchemeActivity. Returns the intent the app starts. */
    private static Intent open(String url) {
        Robolectric.buildActivity(CustomSchemeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
        return next();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Follows the started intent as the platform would (MainActivity is singleTask: it gets the intent) to the screen
     * it ends on: a page, the browser, the ticket modal, or MainActivity's tab and artist.
     */
    private static String endScreen(ActivityController<MainActivity> main, Intent started) {
        MainActivity activity = main.get();
        String component = started == null || started.getComponent() == null ? null : started.getComponent().getClassName();
        if (started != null && component == null) {
            return "browser " + started.getData();
        }
        if (ShowPushNotificationActivity.class.getName().equals(component)) {
            ShowPushNotificationActivity show = Robolectric.buildActivity(ShowPushNotificationActivity.class, started).setup().get();
            AppScreen.runUntil(() -> AppScreen.find(show.getWindow().getDecorView(), WebView.class) != null || show.isFinishing(), 5000);
            WebView web = AppScreen.find(show.getWindow().getDecorView(), WebView.class);
            return web != null ? "page " + shadowOf(web).getLastLoadedUrl() : endScreen(main, next());
        }
        if (TicketModalActivity.class.getName().equals(component)) {
            return "ticket modal " + started.getStringExtra("intent_extra_url");
        }
        if (started != null) {
            String before = state(activity);
            main.pause().newIntent(started).resume();
            AppScreen.runUntil(() -> !state(activity).equals(before)
                    || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
            AppScreen.runUntil(() -> false, 2000);
            Intent after = next();
            if (after != null) {
                return endScreen(main, after);
            }
        }
        return "main " + state(activity);
    }

    private static String state(MainActivity activity) {
        Fragment overlay = activity.getOverlayFragment();
        return activity.currentTab + " " + ((FanplaArtistDetailViewModel) EventBus.getInstance().value).appId
                + (overlay == null ? "" : " " + overlay.getClass().getSimpleName());
    }
}
