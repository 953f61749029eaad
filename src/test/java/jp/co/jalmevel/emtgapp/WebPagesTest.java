/*
 * Exercises the in-app web pages of MainActivity under Robolectric against one ApiServer started
 * for the class. The server's base URL is also set as the club host system property before any
 * test runs. Most tests open a page through the home page's handleUrl or a portal link, then feed
 * links to the page's WebView client with tapLink. The result is then checked as an in-place load,
 * a new fragment, a started intent or a dialog. Chrome-client callbacks are invoked by hand to
 * drive full-screen video. Permission results are passed to the fragment directly, since
 * Robolectric records requests without answering them.
 */
package jp.co.jalmevel.emtgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.StandInPlayStore;

import app.artist2.ArtistAllFragment;
import app.artist2.FanplaPortalFragment;
import app.deeplink.AppConfig;
import app.feed.LoopViewPagerFragment;
import app.member.MemberWebFragment;
import app.menu.PushSettingsFragment;
import app.webview.LifecycleWebFragment;
import app.webview.RedirectWebFragment;
import app.webview.WebViewFragment;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.activities.TicketModalActivity;
import jp.fanpla.app.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import jp.tixplus.tixpluslib.helper.TixplusHelper;
import stubserver.ApiServer;

/** In-app web pages, the links inside them, purchase and restore, phone calls, the member tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPagesTest {
    private static ApiServer server;

    @BeforeClass
    public static void host() {
        server = AppScreen.startHost();
        // Set in host, before any test launches the app, so code that reads this property sees the
        // test server's base URL.
        System.setProperty(AppConfig.CLUB_HOST_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopHost() {
        server.stop();
    }

    /** A link of the home page opens the in-app page, as a home list item does. */
    private static WebViewFragment openFromHome(MainActivity activity, String path) {
        AppScreen.homePage(activity).handleUrl(server.baseUrl() + path, null);
        AppScreen.runUntil(() -> AppScreen.fragment(activity, WebViewFragment.class) != null, 5000);
        return AppScreen.fragment(activity, WebViewFragment.class);
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one is no longer showing, which lets
        // callers poll it with runUntil; otherwise it reads the standard message TextView an
        // AlertDialog uses.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void artistFirstPageClosesIntoHomeTabs() {
        MainActivity activity = AppScreen.launch().get();
        AppScreen.runUntil(() -> AppScreen.fragment(activity, FanplaPortalFragment.class) != null, 20000);
        AppScreen.tapLink(AppScreen.fragment(activity, FanplaPortalFragment.class), server.baseUrl() + "portal/?selected_artist_app_id=1001");
        AppScreen.runUntil(() -> AppScreen.fragment(activity, LifecycleWebFragment.class) != null, 20000);
        LifecycleWebFragment first = AppScreen.fragment(activity, LifecycleWebFragment.class);
        // Choosing an artist from the portal first opens that artist's tutorial page in a
        // LifecycleWebFragment.
        assertEquals(server.baseUrl() + "page/1001/tutorial", shadowOf(first.webView).getLastLoadedUrl());

        // The close host is handled by the client rather than loaded; its query carries an sns_uid
        // value with it.
        assertTrue(AppScreen.tapLink(first, "http://artistappwebviewclose/?sns_uid=abc"));
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, LoopViewPagerFragment.class) != null, 20000));
        assertNull(AppScreen.fragment(activity, LifecycleWebFragment.class));
        // The NEWS label shows the home tabs are on screen once the first page is gone.
        assertTrue(AppScreen.visibleTexts(activity).contains("NEWS"));
    }

    @Test
    public void homeLinkOpensPageWithSessionHeadersAndToolbar() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        activity.getSharedPreferences("EmtgPreferences", 0).edit()
                .putString("emtg_oem_user_id", "oem1").putString("emtg_login_session_id", "session1").commit();
        WebViewFragment page = openFromHome(activity, "detail/1001/101");

        assertEquals(server.baseUrl() + "detail/1001/101", shadowOf(page.webView).getLastLoadedUrl());
        java.util.Map<String, String> headers = shadowOf(page.webView).getLastAdditionalHttpHeaders();
        // The request carries the app UID, its hash, and the stored OEM user and session IDs as
        // extra headers on the first load.
        assertEquals(AppConfig.INSTANCE.appUid, headers.get("X_SMARTPHONE_UID"));
        assertEquals(AppConfig.getAppUidHash(), headers.get("X_SMARTPHONE_AID"));
        assertEquals("oem1", headers.get("oemuserid"));
        assertEquals("session1", headers.get("loginsessionid"));
        // Only the ending is checked, so the platform's own agent text may come before the build
        // suffix.
        assertTrue(page.webView.getSettings().getUserAgentString().endsWith(AppConfig.buildSuffix(AppConfig.getDefaultSuffix())));

        // A white-listed link of a plain page loads in place; then back, forward and reload.
        assertFalse(AppScreen.tapLink(page, server.baseUrl() + "detail/1001/102"));
        // Robolectric's WebView loads nothing, so history entries are pushed and onPageFinished is
        // called by hand to give the page's navigation buttons a state to act on.
        shadowOf(page.webView).pushEntryToHistory(server.baseUrl() + "detail/1001/101");
        shadowOf(page.webView).pushEntryToHistory(server.baseUrl() + "detail/1001/102");
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, server.baseUrl() + "detail/1001/102");
        page.backButton.performClick();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        // After going back, the page is reported finished on the first URL, where going forward
        // applies.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, server.baseUrl() + "detail/1001/101");
        page.forwardButton.performClick();
        assertEquals(1, shadowOf(page.webView).getGoForwardInvocations());
        page.refreshButton.performClick();
        // Each button causes exactly one call on the WebView: back, forward and reload each reach
        // a count of 1.
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());

        page.binding.toolbar.getViewWebFragmentToolBar().closeButton.performClick();
        AppScreen.runUntil(() -> AppScreen.fragment(activity, WebViewFragment.class) == null, 5000);
        assertNull(AppScreen.fragment(activity, WebViewFragment.class));
    }

    @Test
    public void portalFlagLinksOpenTheAppScreens() {
        MainActivity activity = AppScreen.launch().get();
        AppScreen.runUntil(() -> AppScreen.fragment(activity, FanplaPortalFragment.class) != null, 20000);
        FanplaPortalFragment portal = AppScreen.fragment(activity, FanplaPortalFragment.class);

        // The app_show_ticket flag starts TicketModalActivity with a fixed my-tickets URL in
        // intent_extra_url instead of loading the link.
        assertTrue(AppScreen.tapLink(portal, server.baseUrl() + "portal/?app_show_ticket=1"));
        Intent ticket = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketModalActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals("myapp:///ticketsdk/myticket/portalapp", ticket.getStringExtra("intent_extra_url"));

        assertTrue(AppScreen.tapLink(portal, server.baseUrl() + "portal/?app_push_settings=1"));
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, PushSettingsFragment.class) != null, 5000));
        // Back closes the push settings; the wait after it is not asserted, so the next check
        // starts either way.
        activity.onBackPressed();
        AppScreen.runUntil(() -> AppScreen.fragment(activity, PushSettingsFragment.class) == null, 5000);

        // Logged out, choosing an artist shows the whole list.
        assertTrue(AppScreen.tapLink(portal, server.baseUrl() + "portal/?app_artist_select=1"));
        // The artist choice leads to the full artist list here because no login has happened in
        // this test.
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, ArtistAllFragment.class) != null, 10000));

        // Any other white-listed link of the portal opens an in-app page.
        assertTrue(AppScreen.tapLink(portal, server.baseUrl() + "page/1001/faq"));
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, WebViewFragment.class) != null, 5000));
        assertEquals(server.baseUrl() + "page/1001/faq",
                shadowOf(AppScreen.fragment(activity, WebViewFragment.class).webView).getLastLoadedUrl());
    }

    @Test
    public void pageLinksGoToMailPdfBrowserOrRouter() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        WebViewFragment page = openFromHome(activity, "page/1001/faq");

        // A mailto link becomes an ACTION_SENDTO intent carrying the same URI.
        assertTrue(AppScreen.tapLink(page, "mailto:fc@example.com"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:fc@example.com", mail.getDataString());

        // A link to a .pdf file starts an intent typed application/pdf rather than loading in the
        // page.
        assertTrue(AppScreen.tapLink(page, server.baseUrl() + "media/guide.pdf"));
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", pdf.getType());

        // Error case: a link outside the white list leaves the app for the browser.
        assertTrue(AppScreen.tapLink(page, "https://elsewhere.example/news"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/news", browser.getDataString());

        // An app-scheme link goes to the app's router: a ticket path opens the ticket tab's task.
        assertTrue(AppScreen.tapLink(page, "jp.fanpla.app://ticket/mytickets"));
        // The router stores the link in the Ticket preferences under ticket_scheme_url and
        // restarts MainActivity; the ticket tab later opens that stored link and removes the key.
        Intent routed = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("jp.fanpla.app://ticket/mytickets",
                activity.getSharedPreferences("Ticket", 0).getString("ticket_scheme_url", null));
    }

    @Test
    public void purchaseAndRestoreEndUnpaid() {
        // Reset before the app launches, so billing starts from a known state whatever an earlier
        // test did.
        StandInPlayStore.reset();
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        WebViewFragment page = openFromHome(activity, "page/1001/fc");
        // after is appended without encoding as the url_after_registerd value of both links below.
        String after = server.baseUrl() + "page/1001/mypage";

        // A subscribe=1 link with a product id starts a purchase; here it ends with the pbl_cancel
        // message.
        assertTrue(AppScreen.tapLink(page, server.baseUrl() + "page/1001/fc?subscribe=1&product_id=aoisora_fc_monthly&url_after_registerd=" + after));
        AppScreen.runUntil(() -> dialogText() != null, 5000);
        assertEquals(activity.getString(R.string.pbl_cancel), dialogText());
        // Dismissed, so the next poll of dialogText sees only the restore dialog.
        ShadowDialog.getLatestDialog().dismiss();

        assertTrue(AppScreen.tapLink(page, server.baseUrl() + "page/1001/fc?restore=1&product_id=aoisora_fc_monthly&url_after_registerd=" + after));
        AppScreen.runUntil(() -> dialogText() != null, 5000);
        // A restore=1 link with the same product finds nothing to restore and shows
        // pbl_restore_none.
        assertEquals(activity.getString(R.string.pbl_restore_none), dialogText());
        // Nothing was paid: the after-registration page never opens.
        assertEquals(server.baseUrl() + "page/1001/fc", shadowOf(AppScreen.fragment(activity, WebViewFragment.class).webView).getLastLoadedUrl());
    }

    @Test
    public void telLinkAsksPermissionThenConfirmsTheCall() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        WebViewFragment page = openFromHome(activity, "page/1001/faq");

        assertTrue(AppScreen.tapLink(page, "tel:0312345678"));
        // Tapping a tel link first asks for CALL_PHONE rather than calling.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Only the Play services check's dialog may show (this machine has none): the call's confirmation waits.
        assertNotEquals("0312345678", dialogText());

        // The user allows it; the platform reports the result to the fragment that asked.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Called by hand with request code 1 and a granted result, since Robolectric records the
        // request but does not answer it.
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("0312345678", dialogText());
        // button1 is the dialog's positive button, which confirms the call.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // A condition that never holds makes runUntil wait its full 200 ms, giving posted work
        // time to start the call.
        AppScreen.runUntil(() -> false, 200);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0312345678", call.getDataString());
    }

    @Test
    public void memberTabShowsFanClubPageAndFullScreenVideo() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        activity.findViewById(R.id.bottom_navigation_bar_item_member).performClick();
        // Tapping the member item of the bottom bar opens the member tab's page.
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, MemberWebFragment.class) != null, 5000));
        MemberWebFragment member = AppScreen.fragment(activity, MemberWebFragment.class);
        // The member tab opens the artist's fan-club page from the test server.
        assertEquals(server.baseUrl() + "page/1001/fc", shadowOf(member.webView).getLastLoadedUrl());

        View video = new View(activity);
        // A plain View and a no-op callback are enough to enter full screen; the member fragment
        // hides its WebView and lets the screen rotate with the sensor.
        shadowOf(member.webView).getWebChromeClient().onShowCustomView(video, () -> { });
        assertEquals(View.GONE, member.webView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        // Leaving full screen removes the video view from its parent, shows the WebView again and
        // locks portrait again.
        shadowOf(member.webView).getWebChromeClient().onHideCustomView();
        assertNull(video.getParent());
        assertTrue(member.webView.isShown());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // Back on the member tab's first page is left to the activity.
        assertFalse(member.handleBackPress());
    }

    /** Full-screen video on a page: leaving it shows the page again, with no black layer left in front. */
    @Test
    public void pageFullScreenVideoEndsOnThePage() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        WebViewFragment page = openFromHome(activity, "page/1001/fc");
        shadowOf(page.webView).getWebChromeClient().onShowCustomView(new View(activity), () -> { });
        // On a WebViewFragment the video goes into containerView, which is visible only while the
        // video is shown.
        assertEquals(View.VISIBLE, page.containerView.getVisibility());
        shadowOf(page.webView).getWebChromeClient().onHideCustomView();
        assertEquals(View.GONE, page.containerView.getVisibility());
        assertTrue(page.webView.isShown());
    }

    @Test
    public void loginPageLinksOpenTheLibraryLoginOrTheClubMenu() {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        WebViewFragment page = openFromHome(activity, "page/1001/fc");

        // The fanplaapp_login link opens RedirectWebFragment, which keeps the calling page as
        // childFragment and loads the library's login with the link's query appended unchanged.
        assertTrue(AppScreen.tapLink(page, server.baseUrl() + "login/?fanplaapp_login=1&url=x"));
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, RedirectWebFragment.class) != null, 5000));
        RedirectWebFragment redirect = AppScreen.fragment(activity, RedirectWebFragment.class);
        assertEquals(page, redirect.childFragment);
        TixplusHelper helper = redirect.helper;
        assertEquals(server.baseUrl() + "ticketsdk/ipass_login/fanplaapp?fanplaapp_login=1&url=x",
                shadowOf(helper.webView).getLastLoadedUrl());

        // The library's login ends: the page behind is told and reloaded.
        int reloads = shadowOf(page.webView).getReloadInvocations();
        shadowOf(helper.webView).getWebViewClient().shouldOverrideUrlLoading(helper.webView, "myapp:///ticketsdk/result/loginFinish");
        assertEquals(reloads + 1, shadowOf(page.webView).getReloadInvocations());
        // loginRedirect records on the page that the library's login finished.
        assertTrue(page.loginRedirect);

        // A bare login page of the fan-club site is replaced by its menu page.
        assertTrue(AppScreen.tapLink(page, "https://secure.portal.example/fanplaapp/1/login/"));
        // This fan-club login path on another host is not sent to the browser; the same WebView
        // loads the test server's menu/fanplaapp page instead.
        assertEquals(server.baseUrl() + "menu/fanplaapp", shadowOf(page.webView).getLastLoadedUrl());
    }
}
