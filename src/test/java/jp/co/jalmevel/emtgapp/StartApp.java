package jp.co.jalmevel.emtgapp;

import app.deeplink.AppConfig;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.jalmevel.emtgapp.activities.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiServer;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartApp): the stand-in
 * server, then the app from its launcher through the splash and the portal, where the first artist listed is
 * chosen, to that artist's home tab; prints what the screen shows and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static ApiServer server;

    @BeforeClass
    public static void host() {
        server = AppScreen.startHost();
    }

    @AfterClass
    public static void stopHost() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // The user taps the first artist the portal page lists, then the tutorial's Start link.
        String portal = new String(new URL(server.baseUrl() + "portal/").openStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher first = Pattern.compile("selected_artist_app_id=(\\w+)").matcher(portal);
        MainActivity activity = AppScreen.launchToArtist(server, first.find() ? first.group(1) : "");
        AppScreen.runUntil(() -> false, 2000);
        System.out.println("Stand-in server: " + server.baseUrl());
        System.out.println("Artist: " + AppConfig.getArtistDetail().name);
        System.out.println("Tab: " + activity.currentTab + " (bar item " + AppScreen.selectedTab(activity) + ")");
        System.out.println("Visible texts:");
        for (String text : AppScreen.visibleTexts(activity)) {
            System.out.println("  " + text);
        }
        String png = System.getProperty("screen.png", "target/screen.png");
        AppScreen.savePng(activity, png);
        System.out.println("Screen saved: " + png);
    }
}
