package jp.co.jalmevel.emtgapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.artist2.FanplaPortalFragment;
import app.deeplink.AppConfig;
import app.event.EventBus;
import app.feed.LoopViewPagerFragment;
import app.model.FanplaArtistDetailViewModel;
import app.prefs.ArtistRepository;
import app.webview.BaseWebFragment;
import app.webview.LifecycleWebFragment;
import jp.co.jalmevel.emtgapp.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubkeystore.AndroidKeyStoreProvider;
import stubserver.ApiServer;

/** Test helper: the stand-in server and the device's keystore, the launch from the launcher intent, and what the screen shows. */
final class AppScreen {
    private AppScreen() {
    }

    /** Starts the stand-in server on 127.0.0.1, points the app's API base URL at it and installs the device keystore. */
    static ApiServer startHost() {
        ApiServer server = ApiServer.start(0);
        System.setProperty("fanpla.api.base", server.baseUrl());
        System.setProperty("fanpla.portal.url", server.baseUrl() + "portal/");
        System.setProperty("fanpla.club.host", server.baseUrl());
        AndroidKeyStoreProvider.install();
        return server;
    }

    /**
     * What a new process starts with (Robolectric keeps static state from test to test): no device uid, white lists,
     * selected artist or artist list in memory. Call it in @Before.
     */
    static void newProcess() {
        AppConfig.INSTANCE.appUid = "";
        AppConfig.INSTANCE.whiteLists.clear();
        EventBus.getInstance().value = FanplaArtistDetailViewModel.empty();
        ArtistRepository.getInstance().artists = new ArrayList<>();
    }

    /** Launches MainActivity as the launcher does, the user having allowed what the splash asks for. */
    static ActivityController<MainActivity> launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Launches MainActivity from the intent a link or a notification started, as the platform does. */
    static ActivityController<MainActivity> launch(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.POST_NOTIFICATIONS);
        // The platform creates the manifest's providers at process start; Robolectric leaves that to the host.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "jp.fanpla.app.firebaseinitprovider");
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Runs the main looper (and lets the I/O threads answer) until the condition holds or the time is up. */
    static boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The texts of the visible text views, in layout order. */
    static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The resource name of the bottom bar's selected tab, or null while there is none. */
    static String selectedTab(Activity activity) {
        BottomNavigationView bar = find(activity.getWindow().getDecorView(), BottomNavigationView.class);
        if (bar == null || bar.getVisibility() != View.VISIBLE || bar.getMenu().size() == 0) {
            return null;
        }
        return activity.getResources().getResourceEntryName(bar.getSelectedItemId());
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void savePng(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The first fragment of that class in the activity, searched through every child fragment manager. */
    static <T> T fragment(Activity activity, Class<T> type) {
        return fragment(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static <T> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T found = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A link tap in a web page: the app's WebViewClient is asked, as the WebView would ask it. */
    static boolean tapLink(BaseWebFragment page, String url) {
        return shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, url);
    }

    /**
     * From the start to an artist's home pager, as a user logged out does it: the portal's artist link, then the
     * tutorial page's Start link (shown on the artist's first selection).
     */
    static MainActivity launchToArtist(ApiServer server, String appId) {
        MainActivity activity = launch().get();
        runUntil(() -> fragment(activity, FanplaPortalFragment.class) != null, 20000);
        tapLink(fragment(activity, FanplaPortalFragment.class), server.baseUrl() + "portal/?selected_artist_app_id=" + appId);
        runUntil(() -> fragment(activity, LifecycleWebFragment.class) != null, 20000);
        tapLink(fragment(activity, LifecycleWebFragment.class), "http://artistappwebviewclose/?sns_uid=");
        runUntil(() -> fragment(activity, LoopViewPagerFragment.class) != null, 20000);
        return activity;
    }

    /** The user's browser posting the stand-in's login form for the device uid; true when it logged in. */
    static boolean logIn(ApiServer server, String uid, String loginId, String password) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "login/").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("uid=" + URLEncoder.encode(uid, StandardCharsets.UTF_8) + "&login_id=" + loginId + "&password=" + password)
                    .getBytes(StandardCharsets.UTF_8));
        }
        return post.getResponseCode() == 200;
    }

    /** A tap on the visible cell or row that shows the text (its nearest ancestor with a click listener). */
    static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no visible text: " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        runUntil(() -> false, 300);
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The home pager's first page that opens links (UrlFragment.handleUrl), as a home list item tap uses it. */
    static app.feed.UrlFragment homePage(Activity activity) {
        for (Object page : fragment(activity, LoopViewPagerFragment.class).fragments) {
            Object child = ((app.feed.ContainerFragment<?>) page).child;
            if (child instanceof app.feed.UrlFragment) {
                return (app.feed.UrlFragment) child;
            }
        }
        return null;
    }
}
