package jp.co.jalmevel.emtgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.deeplink.AppConfig;
import app.media.MediaItem;
import app.media.PlaybackListener;
import app.model.ContentResponse;
import jp.co.jalmevel.emtgapp.activities.MovieFullScreenActivity;
import jp.co.jalmevel.emtgapp.fragments.player.MovieFragment;
import jp.co.jalmevel.emtgapp.services.BackgroundService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.ApiServer;

/** The full-screen movie and the background radio service, playing the stand-in's media. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private static ApiServer server;

    @BeforeClass
    public static void startHost() {
        server = AppScreen.startHost();
    }

    @AfterClass
    public static void stopHost() {
        server.stop();
    }

    /** A movie row's tap (VideoListFragment) opens the activity with the entry's player URL. */
    @Test
    public void fullScreenMoviePreparesTheMediaAndShowsItsControls() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieFullScreenActivity.class)
                .putExtra("extra_movie_url", server.baseUrl() + "media/silence.wav");
        MovieFullScreenActivity activity = Robolectric.buildActivity(MovieFullScreenActivity.class, intent).setup().get();
        MovieFragment fragment = activity.movieFragment;

        ExoPlayer player = fragment.moviePlayer.player;
        assertTrue(AppScreen.runUntil(() -> player.getPlaybackState() == Player.STATE_READY
                || player.getPlaybackState() == Player.STATE_ENDED, 30000));
        assertEquals(server.baseUrl() + "media/silence.wav", fragment.moviePlayer.uri.toString());
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, fragment.binding.toolBar.getVisibility());
        assertTrue(fragment.binding.moviePlayerView.isControllerFullyVisible());
    }

    /** Play, the same item again (the row's pause button toggles), then stop, as the radio list sends them. */
    @Test
    public void servicePlaysPausesAndStopsARadioItemWithTheSessionFollowing() throws Exception {
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
        // The splash binds the service at every start: with nothing to play, other apps keep the audio focus.
        assertNull(shadowOf(service.getSystemService(AudioManager.class)).getLastAudioFocusRequest());
        MediaItem item = radioItem(memberRadioEntry().streamUrl);

        service.onStartCommand(command("play", item), 0, 1);
        assertTrue(untilPlaying(service));
        assertEquals("Talk", shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications().get(0)
                .extras.getString(Notification.EXTRA_TITLE));
        assertEquals("playing", service.getPlaybackStateName("0"));
        assertTrue(service.mediaSession.isActive());

        service.onStartCommand(command("pause", item), 0, 2);
        assertFalse(service.isPlaying());
        assertFalse(service.mainPlayer.getPlayWhenReady());
        assertEquals(PlaybackStateCompat.STATE_PAUSED, sessionState(service));

        service.onStartCommand(command("stop", item), 0, 3);
        assertTrue(AppScreen.runUntil(() -> sessionState(service) == PlaybackStateCompat.STATE_NONE, 30000));
        assertEquals("none", service.getPlaybackStateName("0"));
        assertFalse(service.mediaSession.isActive());
    }

    @Test
    public void radioItemWhoseUrlFailsClearsTheRowsListener() {
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
        List<String> calls = new ArrayList<>();
        service.playbackListeners.put("0", new PlaybackListener() {
            @Override
            public void onStateChanged(String playBackId, String stateName) {
            }

            @Override
            public void onProgressChanged(String playBackId, long durationMillis, long positionMillis) {
            }

            @Override
            public void onCleared() {
                calls.add("cleared");
            }
        });

        service.onStartCommand(command("play", radioItem(server.baseUrl() + "media/missing.wav")), 0, 1);
        assertTrue(AppScreen.runUntil(() -> !calls.isEmpty(), 30000));
        assertEquals(Player.STATE_IDLE, service.mainPlayer.getPlaybackState());
    }

    /** The first radio entry of artist 1001 as its member fan1 sees it, once logged in on this device. */
    private static ContentResponse.Entry memberRadioEntry() throws Exception {
        AppConfig.setAppUid("radio-device");
        assertTrue(AppScreen.logIn(server, "radio-device", "fan1", "pass1"));
        EMTGApplication app = (EMTGApplication) RuntimeEnvironment.getApplication();
        return ContentResponse.entryOf(app.repository().getRadioList(server.baseUrl() + "list/1001/radio", "1", "10", "")
                .blockingFirst().get(0));
    }

    /** The item RadioAdapter.startPlayback builds for the row at position 0. */
    private static MediaItem radioItem(String streamUrl) {
        MediaItem item = new MediaItem();
        item.streamUrl = streamUrl;
        item.id = "0";
        item.isBackground = true;
        item.title = "Talk";
        return item;
    }

    private static Intent command(String command, MediaItem item) {
        return new Intent(RuntimeEnvironment.getApplication(), BackgroundService.class)
                .putExtra("command", command).putExtra("data", item);
    }

    /**
     * Runs the main looper one task at a time until the session plays. Robolectric's audio track can play the whole
     * media at once, so the player's READY and ENDED (rewound and paused) can both be waiting there: AppScreen.runUntil
     * would run both in one go and never see the session playing.
     */
    private static boolean untilPlaying(BackgroundService service) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        while (sessionState(service) != PlaybackStateCompat.STATE_PLAYING) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            if (main.isIdle()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
                Thread.sleep(1);
            } else {
                main.runOneTask();
            }
        }
        return true;
    }

    private static int sessionState(BackgroundService service) {
        PlaybackStateCompat state = service.mediaSession.getController().getPlaybackState();
        return state == null ? -1 : state.getState();
    }
}
