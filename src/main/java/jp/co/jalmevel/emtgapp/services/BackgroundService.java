/*
 * Runs a media browser service that plays one stream at a time on one of two ExoPlayers, picked by
 * whether the current item is a background item. Start intents carry a command string and a
 * serialized MediaItem. onStartCommand switches items, builds an HLS or progressive source,
 * prepares the selected player and starts it through play(), which asks for audio focus first.
 * Player events feed a listener that mirrors state into the media session and sends state names
 * and 200 ms progress ticks to PlaybackListeners keyed by item id. A background item cut in on by
 * a non-background one is kept in previousItem and resumed by stop(), and onCreate must run before
 * any command because it creates the players, session and audio manager.
 */
package jp.co.jalmevel.emtgapp.services;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.NotificationUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.fanpla.app.R;

import app.media.MediaItem;
import app.media.PlaybackListener;

import music.AudioFocusHandler;

import timber.log.Timber;

public class BackgroundService extends MediaBrowserServiceCompat {
    /**
     * Plays items whose isBackground is false. getCurrentPlayer also returns it when no item is
     * set, so calls made with no item, such as stop() or the "pause_seek_begining" command, act on
     * this player.
     */
    public ExoPlayer backupPlayer;

    /**
     * Sent as the HTTP user agent by both data source factories built in onStartCommand.
     */
    public String packageName = "com.example.musicapp";

    /**
     * Plays background items. It is the only player scheduleProgressUpdate reads and the only one
     * attached to the notification.
     */
    public ExoPlayer mainPlayer;
    /**
     * Decides which player getCurrentPlayer returns. It is set by the "play" command and by
     * stop(), and null means no item.
     */
    public MediaItem currentItem = null;
    /**
     * Rebuilt by every play() call on API 26 and later, so stop() and onDestroy abandon the most
     * recent request.
     */
    public AudioFocusRequest audioFocusRequest;
    /**
     * Holds a background item that was interrupted by a non-background one. stop() restores it on
     * mainPlayer and then clears it.
     */
    public MediaItem previousItem = null;

    public PlayerNotificationManager notificationManager;
    /**
     * Fills the notification from currentItem, with an empty title and text when no item is set.
     * It has no content intent, and the large icon is decoded from the launcher mipmap on each
     * call, so the bitmap callback is never used.
     */
    public PlayerNotificationManager.MediaDescriptionAdapter notificationInfoProvider = new PlayerNotificationManager.MediaDescriptionAdapter() {
        @Override
        public final PendingIntent createCurrentContentIntent(Player player) {
            return null;
        }

        @Override
        public final CharSequence getCurrentContentTitle(Player player) {
            if (currentItem == null) {
                return "";
            }
            return currentItem.title;
        }

        @Override
        public final CharSequence getCurrentContentText(Player player) {
            if (currentItem == null) {
                return "";
            }
            return currentItem.contentText;
        }

        @Override
        public final Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
            return BitmapFactory.decodeResource(BackgroundService.this.getResources(), R.mipmap.ic_launcher);
        }
    };
    /** @noinspection deprecation*/
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public final void onCallStateChanged(int state, String incomingNumber) {
            // Handles call state on SDK levels below 31. Idle resumes whenever an item is set,
            // ringing pauses only if playing, and any other state is only logged.
            String message = "BackgroundService onCallStateChanged: " + callStateName(BackgroundService.this, state) + ", phoneNumber: " + incomingNumber;
            Object[] args = new Object[0];
            Timber.i(message, args);
            if (state != TelephonyManager.CALL_STATE_IDLE) {
                if (state == TelephonyManager.CALL_STATE_RINGING && isPlaying()) {
                    pause();
                }
            } else if (currentItem != null) {
                // Resuming goes through play(), so audio focus is requested again and playback
                // starts only if focus is granted.
                play();
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };
    public CallStateCallback telephonyCallback;
    public MediaSessionCompat mediaSession;
    /**
     * Keyed by item id. scheduleProgressUpdate reports only to the current item's entry, while
     * state changes and errors go to every entry.
     */
    public HashMap<String, PlaybackListener> playbackListeners = new HashMap<>();
    /**
     * Created with no looper argument, so it binds to the looper of the thread that constructs the
     * service, and the progress runnable runs there.
     */
    public final Handler handler = new Handler();
    public static final int REQUEST_DEFAULT = 0;

    public TelephonyManager telephonyManager;

    public class PlayerStateListener implements Player.Listener {
        public PlayerStateListener() {
        }

        /** A pause or resume changes the session state too (ready maps to playing or paused by it). */
        @Override
        public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            onPlaybackStateChanged(getCurrentPlayer().getPlaybackState());
        }

        @Override
        public final void onPlaybackStateChanged(int state) {
            // Any state other than the four player states is logged with its number.
            String message = "BackgroundService onPlayerStateChanged " + (state != Player.STATE_IDLE ? state != Player.STATE_BUFFERING ? state != Player.STATE_READY ? state != Player.STATE_ENDED
                    ? "Unkown state " + state : "ENDED" : "READY" : "BUFFERING" : "IDLE") + ", id: " + getCurrentId();
            Object[] args = new Object[0];
            Timber.i(message, args);
            MediaSessionCompat mediaSessionCompat = mediaSession;
            ExoPlayer player = getCurrentPlayer();
            // Maps the player state to a session state. Ready is playing if the player wants to
            // play and paused otherwise, ended is stopped, and anything else is none.
            int sessionState = state != Player.STATE_BUFFERING ? state != Player.STATE_READY ? state != Player.STATE_ENDED ? PlaybackStateCompat.STATE_NONE : PlaybackStateCompat.STATE_STOPPED : player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_BUFFERING;
            long position = player.getCurrentPosition();
            // Picks one of four fixed action bitmasks by session state. Stopped, paused and
            // playing each have their own mask, and none and buffering share the fourth.
            long actions = sessionState != PlaybackStateCompat.STATE_STOPPED ? sessionState != PlaybackStateCompat.STATE_PAUSED ? sessionState != PlaybackStateCompat.STATE_PLAYING ? 3639L : 3379L : 3125L : 3126L;
            // The timestamp lets session clients work out the current position from the stored
            // position at speed 1.0 without asking the player.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            PlaybackStateCompat playbackStateCompat = new PlaybackStateCompat.Builder().setState(sessionState, position, 1.0f, elapsedRealtime).setActions(actions).build();
            mediaSessionCompat.setPlaybackState(playbackStateCompat);
            // Every registered listener gets the current item's id and state name, whichever id it
            // was registered under.
            for (String key : playbackListeners.keySet()) {
                PlaybackListener playbackListener = playbackListeners.get(key);
                if (playbackListener != null) {
                    playbackListener.onStateChanged(getCurrentId(), getPlaybackStateName(
                            getCurrentId()));
                }
            }

            ExoPlayer currentPlayer = getCurrentPlayer();
            // An item that ends while it still wants to play is rewound and left paused. replay()
            // seeks to zero and may request focus, but the pause() that follows clears
            // playWhenReady, so the session then reports paused at position zero.
            if (state == Player.STATE_ENDED && currentPlayer.getPlayWhenReady()) {
                replay();
                pause();
                return;
            }
            // Reaching ready starts the 200 ms progress loop. scheduleProgressUpdate itself
            // ignores items that are not background.
            if (state == Player.STATE_READY) {
                scheduleProgressUpdate();
            }
        }

        @Override
        public final void onPlayerError(PlaybackException error) {
            StringBuilder sb = new StringBuilder();
            sb.append("BackgroundService onPlayerError ");
            sb.append(error.toString());
            String message = sb.toString();
            Object[] args = new Object[0];
            Timber.e(message, args);

            // Errors reach every listener as onCleared, with no item id or error passed on.
            for (String key : playbackListeners.keySet()) {
                PlaybackListener playbackListener = playbackListeners.get(key);
                if (playbackListener != null) {
                    getCurrentId();
                    playbackListener.onCleared();
                }
            }
        }
    }

    /**
     * Both players get their own listener of this class. Its handlers read position and
     * playWhenReady from getCurrentPlayer(), not from the player that raised the event.
     */
    public final ExoPlayer createPlayer() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getApplicationContext());
        ExoPlayer player = new ExoPlayer.Builder(getApplicationContext()).setTrackSelector(trackSelector).build();
        player.setVideoScalingMode(2);
        PlayerStateListener playerStateListener = new PlayerStateListener();
        player.addListener(playerStateListener);
        return player;
    }

    public MediaSessionCompat.Callback mediaSessionCallback;
    /**
     * Built in the constructor with this service. It is the focus change listener for both play()
     * paths and is passed to abandonAudioFocus in onDestroy below API 26.
     */
    public final AudioFocusHandler audioFocusHandler;
    /**
     * Points at scheduleProgressUpdate, which posts this same runnable again, so the two form a
     * loop that runs until a check inside scheduleProgressUpdate stops it.
     */
    public final Runnable progressRunnable;
    public AudioManager audioManager;

    /**
     * Turns a call state into a log name. A value that matches none of the three constants is
     * printed as its number, and the service argument is not read.
     */
    public static String callStateName(BackgroundService service, int state) {
        return state != TelephonyManager.CALL_STATE_IDLE ? state != TelephonyManager.CALL_STATE_RINGING ? state != TelephonyManager.CALL_STATE_OFFHOOK ? String.valueOf(state) : "OFFHOOK" : "RINGING" : "IDLE";
    }

    /**
     * Returns "none" for any id that is not the current one. Otherwise it returns "loading",
     * "playing", "ready" or "pause" from the current player, and these names are what
     * PlaybackListeners and scheduleProgressUpdate use.
     */
    public final String getPlaybackStateName(String id) {
        if (!id.equals(getCurrentId())) {
            return "none";
        }
        ExoPlayer currentPlayer = getCurrentPlayer();
        // "Loading" needs both playback state 2 and playWhenReady. The same state with playback
        // not wanted falls through to the later checks.
        if (currentPlayer != null && currentPlayer.getPlaybackState() == 2 && currentPlayer != null && currentPlayer.getPlayWhenReady()) {
            return "loading";
        }
        if (isPlaying()) {
            return "playing";
        }
        // A player that is not playing and sits at position 0, as after the "pause_seek_begining"
        // command, reports "ready". At position 12000 it reports "pause", and a null player also
        // gives "pause".
        return (currentPlayer == null || currentPlayer.getCurrentPosition() != 0) ? "pause" : "ready";
    }

    /**
     * Sends one progress report to the current background item's listener and schedules the next
     * one 200 ms later. The loop stops once the item is gone, is not background, or its state name
     * is "pause" or "none".
     */
    public final void scheduleProgressUpdate() {
        // Clearing the pending runnable first keeps the loop single. Without it, the calls from
        // the ready state and from onStartCommand would each start their own chain.
        this.handler.removeCallbacks(this.progressRunnable);
        if (this.currentItem == null || !this.currentItem.isBackground) {
            return;
        }
        // "loading", "playing" and "ready" keep the loop alive. "ready" still ticks even though
        // the player is not moving.
        switch (getPlaybackStateName(this.currentItem.id)) {
            case "pause":
            case "none":
                return;
            default:

                // Reading mainPlayer directly is consistent here because the guard above ensures
                // the item is a background item, which is the case where getCurrentPlayer returns
                // mainPlayer.
                long duration = this.mainPlayer.getDuration();
                long position = this.mainPlayer.getCurrentPosition();
                PlaybackListener playbackListener = playbackListeners.get(this.currentItem.id);
                if (playbackListener != null) {
                    playbackListener.onProgressChanged(this.currentItem.id, duration, position);
                }
                handler.postDelayed(progressRunnable, 200L);
        }
    }

    /**
     * Background items map to mainPlayer. Everything else, including having no item, maps to
     * backupPlayer.
     */
    public final ExoPlayer getCurrentPlayer() {
        return (this.currentItem != null && this.currentItem.isBackground) ? this.mainPlayer : this.backupPlayer;
    }

    public final String getCurrentId() {
        return this.currentItem == null ? "" : this.currentItem.id;
    }

    /**
     * Returns false when there is no player, when the playback state is 4 or 1, or when
     * playWhenReady is false, and true otherwise. Buffering while wanting to play therefore counts
     * as playing.
     */
    public final boolean isPlaying() {
        ExoPlayer currentPlayer = getCurrentPlayer();
        return (currentPlayer == null || currentPlayer.getPlaybackState() == 4 || currentPlayer.getPlaybackState() == 1
                || !currentPlayer.getPlayWhenReady()) ? false : true;
    }

    
    /**
     * Only clears playWhenReady, so position and buffered media are kept and a later play()
     * resumes from the same point.
     */
    public final void pausePlayer(ExoPlayer player) {
        player.setPlayWhenReady(false);
    }

    /**
     * Combines TelephonyCallback with its call-state listener so one object can be passed to
     * registerTelephonyCallback. These types exist only from API 31, and the constructor creates
     * an instance only there.
     */
    public abstract static class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    }

    /**
     * Routes media session transport controls to the service's own play, pause, replay and stop
     * methods.
     */
    public class SessionCallback extends MediaSessionCompat.Callback {
        public SessionCallback() {
        }

        @Override
        public final void onPause() {
            Object[] args = new Object[0];
            Timber.i("BackgroundService MediaSessionCompat.Callback onPause", (Object[]) args);
            BackgroundService.this.pause();
        }

        @Override
        public final void onPlay() {
            Object[] args = new Object[0];
            Timber.i("BackgroundService MediaSessionCompat.Callback onPlay", (Object[]) args);
            BackgroundService.this.play();
        }

        @Override
        public final void onSkipToNext() {
            Object[] args = new Object[0];
            Timber.i("BackgroundService MediaSessionCompat.Callback onSkipToNext", (Object[]) args);
            // Skip-to-next has no next item, so it restarts the current item from zero through
            // replay().
            BackgroundService.this.replay();
        }

        @Override
        public final void onStop() {
            Object[] args = new Object[0];
            Timber.i("BackgroundService MediaSessionCompat.Callback onStop", (Object[]) args);
            BackgroundService.this.stop();
        }

        @Override
        public final boolean onMediaButtonEvent(Intent intent) {
            // The default handling turns media button key events into calls on onPlay, onPause and
            // the other callbacks above.
            return super.onMediaButtonEvent(intent);
        }
    }

    /**
     * The final fields progressRunnable and audioFocusHandler must be assigned here.
     * telephonyCallback stays null below API 31, and onDestroy checks for that before
     * unregistering it.
     */
    public BackgroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The API 31+ twin of phoneStateListener, with the same rules: ringing pauses only
            // while playing, idle resumes when an item is set, and other states only log.
            this.telephonyCallback = new CallStateCallback() {
                @Override
                public final void onCallStateChanged(int state) {
                    String message = "BackgroundServiceonCallStateChanged: " + callStateName(BackgroundService.this, state);
                    Object[] args = new Object[0];
                    Timber.i(message, args);
                    if (state != TelephonyManager.CALL_STATE_IDLE) {
                        if (state != TelephonyManager.CALL_STATE_RINGING || !isPlaying()) {
                            return;
                        }
                        pause();
                        return;
                    }
                    if (currentItem == null) {
                        return;
                    }
                    play();
                }
            };
        }
        this.mediaSessionCallback = new SessionCallback();
        this.progressRunnable = this::scheduleProgressUpdate;
        this.audioFocusHandler = new AudioFocusHandler(this);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Object[] args = new Object[0];
        Timber.d("BackgroundService onBind", args);
        // Media browser clients get the browser binder; every other bind gets the LocalBinder.
        if (intent != null && SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return new LocalBinder();
    }

    private static final String CHANNEL_ID = "artist_channel_id";
    private static final int NOTIFICATION_ID = 5678;

    @Override
    public final void onCreate() {
        super.onCreate();
        // The session must exist before the players, because every player state change writes its
        // playback state.
        this.mediaSession = new MediaSessionCompat(this, "BackgroundService");
        android.support.v4.media.session.MediaSessionCompat mediaSessionCompat = this.mediaSession;
        mediaSessionCompat.setCallback(this.mediaSessionCallback, null);
        // These flags let the session receive media button and transport control events, which
        // SessionCallback then handles.
        mediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        MediaSessionCompat.Token token = mediaSessionCompat.getSessionToken();

        // Publish the session token to the media browser service.
        setSessionToken(token);

        // A null telephony manager skips call handling, so calls then neither pause nor resume
        // playback.
        TelephonyManager systemService = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        this.telephonyManager = systemService;
        if (systemService != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On API 31+ the callback is registered only when READ_PHONE_STATE is granted.
                // Without it, calls do not affect playback.
                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                    this.telephonyManager.registerTelephonyCallback(getMainExecutor(), this.telephonyCallback);
                }
            } else {
                // Below API 31 the legacy listener is registered with no permission check.
                // onDestroy removes it with LISTEN_NONE.
                systemService.listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }

        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Both players are created up front and reused for every item. Switching items only swaps
        // which player is current and replaces its media source.
        this.mainPlayer = createPlayer();
        this.backupPlayer = createPlayer();
        // With no item yet there is nothing to play, so focus is requested only once an item is
        // set.

        int smallIcon = com.google.android.exoplayer2.ui.R.drawable.exo_notification_small_icon;
        int play = com.google.android.exoplayer2.ui.R.drawable.exo_notification_play;
        int pause = com.google.android.exoplayer2.ui.R.drawable.exo_notification_pause;
        int stop = com.google.android.exoplayer2.ui.R.drawable.exo_notification_stop;
        int rewind = com.google.android.exoplayer2.ui.R.drawable.exo_notification_rewind;
        int fastForward = com.google.android.exoplayer2.ui.R.drawable.exo_notification_fastforward;
        int previous = com.google.android.exoplayer2.ui.R.drawable.exo_notification_previous;
        int next = com.google.android.exoplayer2.ui.R.drawable.exo_notification_next;
        PlayerNotificationListener notificationListener = new PlayerNotificationListener();
        // The channel must exist before a notification is posted on it. The builder below uses the
        // same channel id.
        NotificationUtil.createNotificationChannel(this, CHANNEL_ID, R.string.channel_name, 0, 2);
        // The manager is built with no player, so nothing is posted until onStartCommand attaches
        // mainPlayer for a background item.
        this.notificationManager = new PlayerNotificationManager.Builder(this, NOTIFICATION_ID, CHANNEL_ID)
                .setMediaDescriptionAdapter(notificationInfoProvider).setNotificationListener(notificationListener)
                .setSmallIconResourceId(smallIcon)
                .setPlayActionIconResourceId(play).setPauseActionIconResourceId(pause).setStopActionIconResourceId(stop)
                .setRewindActionIconResourceId(rewind).setFastForwardActionIconResourceId(fastForward)
                .setPreviousActionIconResourceId(previous).setNextActionIconResourceId(next)
                .build();
    }

    @Override
    public final void onDestroy() {
        // Detaching the notification before releasing the players keeps the manager from reading a
        // released player. Players are nulled so the checks here stay correct.
        super.onDestroy();
        if (this.notificationManager != null) {
            this.notificationManager.setPlayer(null);
        }
        if (this.mainPlayer != null) {
            this.mainPlayer.release();
            this.mainPlayer = null;
        }
        if (this.backupPlayer != null) {
            this.backupPlayer.release();
            this.backupPlayer = null;
        }
        if (this.telephonyManager != null) {
            // Removes the legacy listener on every API level, together with the API 31+ callback
            // when one exists.
            this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && this.telephonyCallback != null) {
                this.telephonyManager.unregisterTelephonyCallback(this.telephonyCallback);
            }
        }
        if (this.audioManager != null) {
            // API 26+ abandons the last request built by play(). If play() never ran, no request
            // exists and nothing is abandoned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (this.audioFocusRequest != null) {
                    this.audioManager.abandonAudioFocusRequest(this.audioFocusRequest);
                }
            } else {
                this.audioManager.abandonAudioFocus(this.audioFocusHandler);
            }
        }
        if (this.mediaSession != null) {
            this.mediaSession.release();
        }
    }

    @Override
    public final void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        // The service holds no browsable items, so every subscription gets an empty list.
        result.sendResult(new ArrayList<>());
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Forward media button events to the session.
        android.support.v4.media.session.MediaSessionCompat mediaSessionCompat = this.mediaSession;
        // Media button intents are forwarded before any command parsing. Such intents usually
        // carry no "command" extra, so they then leave through the early return below.
        if (mediaSessionCompat != null && intent != null && "android.intent.action.MEDIA_BUTTON".equals(intent.getAction()) && intent.hasExtra("android.intent.extra.KEY_EVENT")) {
            mediaSessionCompat.getController().dispatchMediaButtonEvent((KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT"));
        }
        // The superclass result, the default restart mode, is returned on every path.
        int result = super.onStartCommand(intent, flags, startId);
        if (intent == null) {
            Object[] args = new Object[0];
            Timber.w("BackgroundService onStartCommand intent null", args);
            return result;
        }
        Serializable serializableExtra = intent.getSerializableExtra("data");
        String stringExtra = intent.getStringExtra("command");
        // A command needs both extras. An intent missing either one is logged and ignored.
        if (stringExtra == null || serializableExtra == null) {
            String message = "BackgroundService onStartCommand command: " + stringExtra + ", data: " + serializableExtra + ", action: " + intent.getAction();
            Object[] args = new Object[0];
            Timber.w(message, args);
            return result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("BackgroundService onStartCommand ");
        sb.append(stringExtra);
        sb.append(", action: ");
        sb.append(intent.getAction());
        String message = sb.toString();
        Object[] args = new Object[0];
        Timber.i(message, args);

        // Unknown commands fall through to default and do nothing.
        switch (stringExtra) {
            case "play":
            case "pause":
                if (serializableExtra instanceof MediaItem) {
                    MediaItem musicModel = (MediaItem) serializableExtra;
                    String url = musicModel.streamUrl;
                    // An item with an empty id uses its stream URL as its id, so toggling and
                    // listener lookups still have a key.
                    if (TextUtils.isEmpty(musicModel.id)) {
                        musicModel.id = url;
                    }
                    // The same id toggles play and pause whichever of the two commands was sent. A
                    // "pause" for a different item falls through and does nothing.
                    if (this.currentItem != null && this.currentItem.id.equals(musicModel.id)) {
                        Timber.d("BackgroundService toggle play/pause");
                        ExoPlayer currentPlayer = getCurrentPlayer();
                        if (currentPlayer.getPlayWhenReady()) {
                            pause();
                            break;
                        } else {
                            play();
                            break;
                        }
                    } else if (stringExtra.equals("play")) {
                        // Switch example: playing background A, then "play" non-background B,
                        // saves A in previousItem, pauses mainPlayer and plays B on backupPlayer.
                        // stop() later brings A back.
                        if (this.currentItem != null) {
                            String changeMessage = "BackgroundService change music (currentId: " + this.currentItem.id
                                    + ", isBackground: " + this.currentItem.isBackground + ", contentText: " + this.currentItem.contentText
                                    + ") --> (newId: " + musicModel.id + ", isBackground: " + musicModel.isBackground
                                    + ", contentText: " + musicModel.contentText + ")";
                            Timber.d(changeMessage);
                            // Only a switch from a background item to a non-background item saves
                            // the old item. Other switches drop it, and any previousItem already
                            // saved is overwritten, or cleared when a new background item
                            // replaces mainPlayer's media.
                            if (this.currentItem.isBackground && !musicModel.isBackground) {
                                this.previousItem = this.currentItem;
                                pausePlayer(this.mainPlayer);
                            } else if (!this.currentItem.isBackground && musicModel.isBackground) {
                                pausePlayer(this.backupPlayer);
                            }
                            if (musicModel.isBackground) {
                                this.previousItem = null;
                            }
                            // The old item's listener is told "none", the same name
                            // getPlaybackStateName gives any id that is not current.
                            PlaybackListener playbackListener = this.playbackListeners.get(this.currentItem.id);
                            if (playbackListener != null) {
                                playbackListener.onStateChanged(this.currentItem.id, "none");
                            }
                        } else {
                            String playMessage = "BackgroundService play music (id: " + musicModel.id + ", isBackground: " + musicModel.isBackground + ", contentText: " + musicModel.contentText + ")";
                            Timber.d(playMessage);
                        }

                        // Assigning currentItem before play() and setMediaSource makes
                        // getCurrentPlayer return the new item's player in both calls.
                        this.currentItem = musicModel;
                        if (this.notificationManager != null) {
                            // Non-background items remove the notification, and background items
                            // attach it to mainPlayer.
                            this.notificationManager.setPlayer(musicModel.isBackground ? mainPlayer : null);
                        }

                        // play() sets playWhenReady before the source is set, so playback starts
                        // once preparing finishes, but only if focus was granted. A URL that is
                        // null or empty switches the item without loading media.
                        play();
                        if (url != null && !url.isEmpty()) {
                            String urlMessage = "BackgroundService playVideo url: " + url;
                            Timber.i(urlMessage);

                            Uri uri = Uri.parse(url);
                            boolean isHls = false;
                            if (!url.isEmpty()) {
                                // HLS is chosen by path suffix only. For example,
                                // ".../index.M3U8?t=1" becomes ".../index.m3u8" and selects HLS,
                                // while everything else is loaded progressively.
                                String path = url.split("\\?")[0].toLowerCase();

                                if (path.endsWith(".m3u8")) {
                                    isHls = true;
                                }
                            }

                            MediaSource mediaSource;
                            if (isHls) {
                                DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
                                dataSourceFactory.setUserAgent(packageName);
                                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
                            } else {
                                DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
                                dataSourceFactory.setUserAgent(packageName);
                                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                                ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
                                DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                                // The progressive source checks in with the loader after every 1
                                // MiB loaded.
                                int loadingCheckIntervalBytes = 1048576;

                                com.google.android.exoplayer2.MediaItem exoMediaItem = com.google.android.exoplayer2.MediaItem.fromUri(uri);
                                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory, drmProvider, loadErrorPolicy, loadingCheckIntervalBytes).createMediaSource(exoMediaItem);
                            }

                            // Setting a new source replaces whatever the player held, and
                            // prepare() starts loading it.
                            getCurrentPlayer().setMediaSource(mediaSource);
                            getCurrentPlayer().prepare();

                            // If the player is already "loading" or "playing", this starts the
                            // progress loop now. Otherwise the ready state starts it later.
                            scheduleProgressUpdate();
                        }
                    }
                }
                break;
            case "replay":
                replay();
                break;
            case "pause_seek_begining":
                // Pausing and rewinding leaves position 0 while playback is not wanted, which
                // getPlaybackStateName reports as "ready".
                ExoPlayer currentPlayer2 = getCurrentPlayer();
                pausePlayer(currentPlayer2);
                currentPlayer2.seekTo(0L);
                break;
            case "stop":
                stop();
                break;
            case "main_activity_destroy":
                // Pauses only while playing, and keeps the item and position so playback can
                // resume later.
                if (isPlaying()) {
                    pause();
                    break;
                }
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public final BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Every caller gets the same root with no extras, and onLoadChildren then sends it an
        // empty list.
        return new BrowserRoot("artist_root", null);
    }

    /**
     * Returned by onBind for binds that are not media browser binds, giving the caller direct
     * access to this service instance.
     */
    public final class LocalBinder extends Binder {
        public BackgroundService getService() {
            return BackgroundService.this;
        }
    }

    /**
     * Pauses whichever player is current and leaves audio focus and the session state untouched.
     */
    public final void pause() {
        Object[] args = new Object[0];
        Timber.d("BackgroundService setPause", args);
        pausePlayer(getCurrentPlayer());
    }

    /**
     * Requests audio focus and, only when it is granted at once, sets playWhenReady on the current
     * player and activates the session. It needs audioManager from onCreate.
     */
    public final void play() {
        Object[] args = new Object[0];
        Timber.d("BackgroundService setPlay", args);

        int focusResult;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.media.AudioAttributes audioAttributes = new android.media.AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            this.audioFocusRequest = new android.media.AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this.audioFocusHandler)
                    .build();
            // Delayed focus gain is accepted, so the result can be DELAYED. Focus changes after
            // that go to audioFocusHandler.
            focusResult = this.audioManager.requestAudioFocus(this.audioFocusRequest);
        } else {
            focusResult = this.audioManager.requestAudioFocus(this.audioFocusHandler, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        String message = "BackgroundService requestAudioFocus result: " + (focusResult != AudioManager.AUDIOFOCUS_REQUEST_FAILED ? focusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? focusResult != AudioManager.AUDIOFOCUS_REQUEST_DELAYED ? String.valueOf(focusResult) : "DELAYED" : "GRANTED" : "FAILED");
        Timber.i(message);

        // A FAILED or DELAYED result leaves playWhenReady and the session unchanged.
        if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            getCurrentPlayer().setPlayWhenReady(true);
            this.mediaSession.setActive(true);
        }
    }

    /**
     * Rewinds the current player to zero, and requests focus and playback only if it was not
     * already playing.
     */
    public final void replay() {
        Object[] args = new Object[0];
        Timber.d("BackgroundService replay", args);
        getCurrentPlayer().seekTo(0L);
        if (isPlaying()) {
            return;
        }
        play();
    }


    @Override
    public final boolean onUnbind(Intent intent) {
        Object[] args = new Object[0];
        Timber.d("BackgroundService onUnbind", args);
        return super.onUnbind(intent);
    }

    /**
     * Stops the current player. If a background item was interrupted, that item is restored and
     * resumed. Otherwise the session is deactivated and, on API 26+, focus is abandoned.
     */
    public final void stop() {
        Object[] args = new Object[0];
        Timber.d("BackgroundService stop", args);

        // Stopping clears the player's media, so replaying this item needs a new "play" command.
        getCurrentPlayer().stop();
        this.currentItem = null;
        // Restoring makes mainPlayer current again. It kept its source because it was only paused,
        // so play() resumes it from where it stopped.
        if (this.previousItem != null) {
            this.currentItem = this.previousItem;
            if (this.notificationManager != null) {
                this.notificationManager.setPlayer(this.mainPlayer);
            }
            this.previousItem = null;
            String message = "BackgroundService restore prev music (id: " + this.currentItem.id + ", isBackground: " + this.currentItem.isBackground + ", contentText: " + this.currentItem.contentText + ")";
            Timber.d(message);
            play();
            return;
        }
        // With no item left, getCurrentPlayer now returns backupPlayer. Below API 26 focus is
        // given up only in onDestroy.
        this.mediaSession.setActive(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.audioManager != null && this.audioFocusRequest != null) {
            this.audioManager.abandonAudioFocusRequest(this.audioFocusRequest);
        }

    }

}
