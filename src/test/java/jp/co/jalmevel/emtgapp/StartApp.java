package jp.co.jalmevel.emtgapp;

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
 * server, then the app from its launcher through the splash; prints what the screen shows and saves a PNG of it.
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
        MainActivity activity = AppScreen.launch().get();
        AppScreen.runUntil(() -> AppScreen.selectedTab(activity) != null, 20000);
        AppScreen.runUntil(() -> false, 2000);
        System.out.println("Stand-in server: " + server.baseUrl());
        System.out.println("Selected tab: " + AppScreen.selectedTab(activity));
        System.out.println("Visible texts:");
        for (String text : AppScreen.visibleTexts(activity)) {
            System.out.println("  " + text);
        }
        String png = System.getProperty("screen.png", "target/screen.png");
        AppScreen.savePng(activity, png);
        System.out.println("Screen saved: " + png);
    }
}
