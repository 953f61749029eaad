package jp.co.jalmevel.emtgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import java.io.IOException;

import app.artist2.ArtistAllFragment;
import app.artist2.ArtistShowFragment;
import app.artist2.FanplaPortalFragment;
import app.callbacks.ActivityCallbacks;
import app.deeplink.AppConfig;
import app.deeplink.DeepLinkRouter;
import app.prefs.PushPrefs;
import app.webview.LoginWebFragment;
import app.webview.TicketMyPageFragment;
import app.webview.TicketWebFragment;
import app.webview.TicketWebFragment2;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.activities.TicketModalActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiServer;

/** The ticket tab, the ticket modal and the ticket library's login, against the library's stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TicketsTest {
    /**
     * Set in host and read by ticketPage, so host must have run before any test builds an expected
     * URL.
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

    /**
     * Returns the URL most recently passed to the view's load methods, as recorded by
     * Robolectric's shadow, so checks are on what the app asked for.
     */
    private static String loaded(WebView view) {
        return shadowOf(view).getLastLoadedUrl();
    }

    /** The ticket page the library's stand-in loads for an app link it is handed. */
    private static String ticketPage(String appLink) {
        return server.baseUrl() + "ticketsdk/open?url=" + Uri.encode(appLink);
    }

    @Test
    public void ticketTabOpensTheStoredTicketLink() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        // A ticket link reaches the app's router (as from a page or a push): it is stored and the app brought back.
        DeepLinkRouter.routeUrl(activity, "jp.fanpla.app://ticket/live/1");
        // The router's effect shows up only as a recorded start intent, which the test then
        // delivers by hand.
        Intent back = shadowOf(activity).getNextStartedActivity();
        Instrumentation platform = InstrumentationRegistry.getInstrumentation();
        // Pause, new intent, resume is the order the platform uses when an activity already on top
        // receives an intent; the recorded start is not delivered by itself, so the test replays
        // it.
        platform.callActivityOnPause(activity);
        platform.callActivityOnNewIntent(activity, back);
        platform.callActivityOnResume(activity);
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, TicketMyPageFragment.class) != null, 5000));

        TicketMyPageFragment tab = AppScreen.fragment(activity, TicketMyPageFragment.class);
        assertTrue(tab.isVisible());
        assertEquals(ticketPage("jp.fanpla.app://ticket/live/1"), loaded(tab.ticketHelper.webView));
        // Once the tab has opened the stored link, it is gone from the Ticket preferences.
        assertNull(activity.getSharedPreferences("Ticket", 0).getString("ticket_scheme_url", null));
        // The tab's helper is the activity's, so activity results reach the library.
        assertEquals(activity.mTixplusHelper, tab.ticketHelper);

        // The library's SMS step ends: the tab opens its my-tickets page again.
        shadowOf(tab.ticketHelper.webView).getWebViewClient()
                .shouldOverrideUrlLoading(tab.ticketHelper.webView, "myapp:///ticketsdk/result/smsFinish");
        assertEquals(server.baseUrl() + "ticketsdk/myticket/fanplaapp", loaded(tab.ticketHelper.webView));
    }

    @Test
    public void ticketPageOutsideMyTicketsShowsItsWebView() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        TicketWebFragment page = new TicketWebFragment();
        Bundle args = new Bundle();
        args.putString("initial_url_string", server.baseUrl() + "page/1");
        // The page's start URL comes only from the initial_url_string argument, so it is set
        // before the fragment is shown.
        page.setArguments(args);
        activity.showOverlay(page, ActivityCallbacks.Transition.NONE, "ticket");
        // Runs the overlay's commit now, so the view exists when isShown is checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page.ticketHelper.webView.isShown());
    }

    @Test
    public void ticketLinkOpensTheModal() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        // A ticket-scheme link is not loaded in place; the home page starts TicketModalActivity
        // with it.
        AppScreen.homePage(activity).handleUrl("jp.fanpla.app://ticket/live/2", null);
        Intent modal = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketModalActivity.class.getName(), modal.getComponent().getClassName());

        // The recorded intent is turned into a live activity, so its extras decide what the
        // modal's page loads.
        TicketModalActivity ticket = Robolectric.buildActivity(TicketModalActivity.class, modal).setup().get();
        TicketWebFragment2 page = (TicketWebFragment2) ticket.getSupportFragmentManager().getFragments().get(0);
        assertEquals(ticketPage("jp.fanpla.app://ticket/live/2"), loaded(page.helper.webView));
        assertEquals(View.VISIBLE, page.binding.toolbar.getViewWebFragmentToolBar().closeButton.getVisibility());

        page.binding.toolbar.getViewWebFragmentToolBar().closeButton.performClick();
        // Close finishes the whole modal activity rather than removing just the fragment.
        assertTrue(ticket.isFinishing());
    }

    @Test
    public void libraryLoginFinishesLoggedIn() throws IOException {
        MainActivity activity = AppScreen.launch().get();
        // The result of this wait is not asserted; a missing portal fails at the next line
        // instead.
        AppScreen.runUntil(() -> AppScreen.fragment(activity, FanplaPortalFragment.class) != null, 20000);
        FanplaPortalFragment portal = AppScreen.fragment(activity, FanplaPortalFragment.class);
        assertTrue(AppScreen.tapLink(portal, server.baseUrl() + "login/?app_login=1"));
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, LoginWebFragment.class) != null, 5000));
        LoginWebFragment login = AppScreen.fragment(activity, LoginWebFragment.class);
        WebView view = login.helper.webView;
        // The portal's app_login link loads the library's login page, not the link itself.
        assertEquals(server.baseUrl() + "ticketsdk/ipass_login/fanplaapp", loaded(view));
        // Read before any result arrives, so later comparisons detect a change; 0 is used only
        // when nothing is stored.
        long signature = new PushPrefs(activity).defaultPrefs.getLong("image_cache_signature", 0);

        // Error case: a result other than loginFinish changes nothing.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "myapp:///ticketsdk/result/loginCancel");
        assertEquals(signature, new PushPrefs(activity).defaultPrefs.getLong("image_cache_signature", 0));

        // The user fills in the library's login form, then taps its link back to the app.
        assertTrue(AppScreen.logIn(server, AppConfig.INSTANCE.appUid, "fan1", "pass1"));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "myapp:///ticketsdk/result/loginFinish");
        // Only the change is checked, not the new value.
        assertTrue(new PushPrefs(activity).defaultPrefs.getLong("image_cache_signature", 0) != signature);
        login.binding.toolbar.getViewWebFragmentToolBar().closeButton.performClick();
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, LoginWebFragment.class) == null, 5000));

        // Logged in now, the portal's artist choice shows the member's artists rather than the whole list.
        assertTrue(AppScreen.tapLink(portal, server.baseUrl() + "portal/?app_artist_select=1"));
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, ArtistShowFragment.class) != null, 10000));
        assertNull(AppScreen.fragment(activity, ArtistAllFragment.class));
    }
}
