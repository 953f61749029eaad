package jp.co.jalmevel.emtgapp.services;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.artist.r_2;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import jp.fanpla.app.R;

import music.AudioFocusHandler;
import music.MediaItem;
import music.PlaybackListener;

import p4.s_2;

import q0.a_2;

import w2.i0_2;
import w2.p;
import w2.t0_2;
import w2.w0_2;
import w2.y_2;

import x3.w_2;

/**
 * Plays one MediaItem at a time on one of two players and mirrors its state to the media session,
 * the notification and the registered PlaybackListeners. Background items go to mainPlayer; every
 * other item goes to backupPlayer.
 */
public class BackgroundService extends a_2 {
    public y_2 backupPlayer;

    public String packageName = "com.example.musicapp";

    public y_2 mainPlayer;
    public MediaItem currentItem = null;
    public AudioFocusRequest audioFocusRequest;
    /**
     * Holds a background item that was paused when a non-background item replaced it. stop()
     * restores it and resumes it once, then clears it.
     */
    public MediaItem previousItem = null;

    public n4.e_2 notificationManager;
    public n4.e_2.b_2 notificationInfoProvider = new n4.e_2.b_2() {
        @Override
        public final PendingIntent b() {
            return null;
        }

        @Override
        public final void a() {

        }

        @Override
        public final CharSequence c(w0_2 player) {
            // With no current item the notification shows empty text instead of failing.
            if (currentItem == null) {
                return "";
            }
            return currentItem.title;
        }

        @Override
        public final CharSequence e(w0_2 player) {
            if (currentItem == null) {
                return "";
            }
            return currentItem.contentText;
        }

        @Override
        public final Bitmap d(w0_2 player) {
            return BitmapFactory.decodeResource(BackgroundService.this.getResources(), R.mipmap.ic_launcher);
        }
    };
    /** @noinspection deprecation*/
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public final void onCallStateChanged(int state, String incomingNumber) {
            // Handles call state on SDK levels below 31. 0 (idle) resumes whenever an item is set,
            // 1 (ringing) pauses only if playing, and any other state is only logged.
            String message = "BackgroundService onCallStateChanged: " + callStateName(BackgroundService.this, state) + ", phoneNumber: " + incomingNumber;
            Object[] args = new Object[0];
            ne.a_2.a.c(message, args);
            if (state != 0) {
                if (state == 1 && isPlaying()) {
                    pause();
                }
            } else if (currentItem != null) {
                play();
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };
    public CallStateCallback telephonyCallback;
    public MediaSessionCompat mediaSession;
    /**
     * Keyed by item id. Progress goes only to the listener of the current id; state changes and
     * errors go to every listener.
     */
    public HashMap<String, PlaybackListener> playbackListeners = new HashMap<>();
    /**
     * Created in the constructor, so progress posts run on the thread that created the service.
     */
    public final Handler handler = new Handler();
    public static final int REQUEST_DEFAULT = 0;

    public TelephonyManager telephonyManager;

    public class PlayerStateListener implements w0_2.c_2 {
        public PlayerStateListener() {
        }

        @Override
        public final void P(int state) {
            // Player states 1 to 4 are logged as IDLE, BUFFERING, READY and ENDED. Any other value
            // is logged with its number.
            String message = "BackgroundService onPlayerStateChanged " + (state != 1 ? state != 2 ? state != 3 ? state != 4
                    ? "Unkown state " + state : "ENDED" : "READY" : "BUFFERING" : "IDLE") + ", id: " + getCurrentId();
            Object[] args = new Object[0];
            ne.a_2.a.c(message, args);
            MediaSessionCompat mediaSessionCompat = mediaSession;
            p player = getCurrentPlayer();
            // Maps the player state to a session state. Buffering gives 6, ready gives 3 if the
            // player wants to play and 2 otherwise, ended gives 1, and anything else gives 0.
            int sessionState = state != 2 ? state != 3 ? state != 4 ? 0 : 1 : ((y_2) player).q() ? 3 : 2 : 6;
            long position = ((y_2) player).V();
            ArrayList<PlaybackStateCompat.CustomAction> customActions = new ArrayList<>();
            long actions = sessionState != 1 ? sessionState != 2 ? sessionState != 3 ? 3639L : 3379L : 3125L : 3126L;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Uses speed 1.0 and the current elapsedRealtime, so controllers can extrapolate the
            // position from this one snapshot.
            android.support.v4.media.session.PlaybackStateCompat playbackStateCompat = new android.support.v4.media.session.PlaybackStateCompat(sessionState, position, 0L, 1.0f, actions, 0, null, elapsedRealtime, customActions, -1L, null);
            MediaSessionCompat.c_2 sessionImpl = mediaSessionCompat.a;
            sessionImpl.g = playbackStateCompat;

            // Notify the registered controller callbacks of the new state.
            int count = sessionImpl.f.beginBroadcast();
            // Counts down from count - 1 to 0. A RemoteException from one controller is ignored so
            // the rest still get the state. finishBroadcast must follow every beginBroadcast.
            while (true) {
                count--;
                if (count < 0) {
                    break;
                }
                android.support.v4.media.session.a_2 callback = sessionImpl.f.getBroadcastItem(count);
                try {
                    callback.c0(playbackStateCompat);
                } catch (RemoteException ignored) {
                }
            }
            sessionImpl.f.finishBroadcast();
            MediaSession frameworkSession = sessionImpl.a;
            // The framework PlaybackState is built once and cached on the compat object, so later
            // reads reuse it.
            if (playbackStateCompat.s == null) {
                PlaybackState.Builder stateBuilder = PlaybackStateCompat.b_2.d();
                PlaybackStateCompat.b_2.x(stateBuilder, playbackStateCompat.h, playbackStateCompat.i, playbackStateCompat.k, playbackStateCompat.o);
                PlaybackStateCompat.b_2.u(stateBuilder, playbackStateCompat.j);
                PlaybackStateCompat.b_2.s(stateBuilder, playbackStateCompat.l);
                PlaybackStateCompat.b_2.v(stateBuilder, playbackStateCompat.n);
                Iterator<android.support.v4.media.session.PlaybackStateCompat.CustomAction> it = playbackStateCompat.p.iterator();
                while (it.hasNext()) {
                    PlaybackStateCompat.CustomAction customAction = it.next();
                    PlaybackState.CustomAction frameworkAction = ((PlaybackStateCompat.CustomAction) (customAction)).l;
                    if (frameworkAction == null) {
                        PlaybackState.CustomAction.Builder actionBuilder = PlaybackStateCompat.b_2.e((customAction).h, (customAction).i, (customAction).j);
                        PlaybackStateCompat.b_2.w(actionBuilder, (customAction).k);
                        frameworkAction = PlaybackStateCompat.b_2.b(actionBuilder);
                    }
                    PlaybackStateCompat.b_2.a(stateBuilder, frameworkAction);
                }
                PlaybackStateCompat.b_2.t(stateBuilder, playbackStateCompat.q);
                PlaybackStateCompat.c_2.b(stateBuilder, playbackStateCompat.r);
                playbackStateCompat.s = PlaybackStateCompat.b_2.c(stateBuilder);
            }
            PlaybackState playbackState = (PlaybackState) playbackStateCompat.s;
            frameworkSession.setPlaybackState(playbackState);
            for (String key : playbackListeners.keySet()) {
                PlaybackListener playbackListener = playbackListeners.get(key);
                if (playbackListener != null) {
                    playbackListener.onStateChanged(getCurrentId(), getPlaybackStateName(
                            getCurrentId()));
                }
            }

            p currentPlayer = getCurrentPlayer();
            // When the item ends while still set to play, it is rewound and left paused rather
            // than ended. pause() runs after replay(), so the result is paused even if replay()
            // started playback.
            if (state == 4 && ((y_2) currentPlayer).q()) {
                replay();
                pause();
                return;
            }
            // The progress loop starts only on READY. It stops itself in scheduleProgressUpdate
            // once the state name becomes pause or none.
            if (state == 3) {
                scheduleProgressUpdate();
            }
        }

        @Override
        public final void U(t0_2 error) {
            StringBuilder sb = new StringBuilder();
            sb.append("BackgroundService onPlayerError ");
            sb.append(error.toString());
            String message = sb.toString();
            Object[] args = new Object[0];
            ne.a_2.a.b(message, args);

            // Errors reach every listener without an item id.
            for (String key : playbackListeners.keySet()) {
                PlaybackListener playbackListener = playbackListeners.get(key);
                if (playbackListener != null) {
                    getCurrentId();
                    playbackListener.onError();
                }
            }
        }
    }

    /**
     * Each call returns a new player with its own track selector and a new PlayerStateListener.
     * Both players report through the same session and listeners.
     */
    public final p createPlayer() {
        m4.c_2 trackSelector = new m4.c_2(getApplicationContext());
        p.b_2 builder = new p.b_2(getApplicationContext());
        p4.a_2.f(!builder.q);
        builder.e = new r_2(trackSelector, 0);
        p4.a_2.f(!builder.q);
        builder.q = true;
        y_2 player = new y_2(builder);
        player.D0();
        player.W = 2;
        player.t0(2, 4, 2);
        PlayerStateListener playerStateListener = new PlayerStateListener();
        player.p(playerStateListener);
        return player;
    }

    public MediaSessionCompat.a_2 mediaSessionCallback;
    public final AudioFocusHandler audioFocusHandler;
    public final Runnable progressRunnable;
    public AudioManager audioManager;

    public static String callStateName(BackgroundService service, int state) {
        return state != 0 ? state != 1 ? state != 2 ? String.valueOf(state) : "OFFHOOK" : "RINGING" : "IDLE";
    }

    /**
     * Returns "none" for any id other than the current one. A current item that is neither loading
     * nor playing counts as "ready" only at position 0, so an item paused at the start reports
     * ready, not pause.
     */
    public final String getPlaybackStateName(String id) {
        if (!id.equals(getCurrentId())) {
            return "none";
        }
        p currentPlayer = getCurrentPlayer();
        if (currentPlayer != null && ((y_2) currentPlayer).b() == 2 && currentPlayer != null && ((y_2) currentPlayer).q()) {
            return "loading";
        }
        if (isPlaying()) {
            return "playing";
        }
        return (currentPlayer == null || ((y_2) currentPlayer).V() != 0) ? "pause" : "ready";
    }

    /**
     * Removing the pending runnable first keeps at most one loop alive, even when this is called
     * from several places. Only background items are polled, and only every 200 ms while not
     * paused.
     */
    public final void scheduleProgressUpdate() {
        this.handler.removeCallbacks(this.progressRunnable);
        if (this.currentItem == null || !this.currentItem.isBackground) {
            return;
        }
        switch (getPlaybackStateName(this.currentItem.id)) {
            case "pause":
            case "none":
                return;
            default:

                // Reading mainPlayer directly matches getCurrentPlayer here, because only
                // background items pass the check above.
                long duration = this.mainPlayer.i0();
                long position = this.mainPlayer.V();
                PlaybackListener playbackListener = playbackListeners.get(this.currentItem.id);
                if (playbackListener != null) {
                    playbackListener.onProgress(this.currentItem.id, duration, position);
                }
                handler.postDelayed(progressRunnable, 200L);
        }
    }

    /**
     * Having no item also selects backupPlayer, so play() and pause() before any item still have a
     * player to act on.
     */
    public final p getCurrentPlayer() {
        return (this.currentItem != null && this.currentItem.isBackground) ? this.mainPlayer : this.backupPlayer;
    }

    /**
     * Returns an empty string when there is no item, so it never matches a listener key or a real
     * item id.
     */
    public final String getCurrentId() {
        return this.currentItem == null ? "" : this.currentItem.id;
    }

    public final boolean isPlaying() {
        p currentPlayer = getCurrentPlayer();
        return (currentPlayer == null || ((y_2) currentPlayer).b() == 4 || ((y_2) currentPlayer).b() == 1
                || !((y_2) currentPlayer).q()) ? false : true;
    }

    
    public final void pausePlayer(p player) {
        ((y_2) player).w0(false);
    }

    /**
     * Combines the two types so that one anonymous object can be passed to
     * registerTelephonyCallback on SDK level 31 and above.
     */
    public abstract static class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    }

    public class SessionCallback extends MediaSessionCompat.a_2 {
        public SessionCallback() {
        }

        @Override
        public final void c() {
            Object[] args = new Object[0];
            ne.a_2.a.c("BackgroundService MediaSessionCompat.Callback onPause", (Object[]) args);
            BackgroundService.this.pause();
        }

        @Override
        public final void d() {
            Object[] args = new Object[0];
            ne.a_2.a.c("BackgroundService MediaSessionCompat.Callback onPlay", (Object[]) args);
            BackgroundService.this.play();
        }

        @Override
        public final void e() {
            Object[] args = new Object[0];
            ne.a_2.a.c("BackgroundService MediaSessionCompat.Callback onSkipToNext", (Object[]) args);
            // Skip-to-next restarts the current item, because the service holds no queue.
            BackgroundService.this.replay();
        }

        @Override
        public final void f() {
            Object[] args = new Object[0];
            ne.a_2.a.c("BackgroundService MediaSessionCompat.Callback onStop", (Object[]) args);
            BackgroundService.this.stop();
        }

        @Override
        public final boolean b(Intent intent) {
            return super.b(intent);
        }
    }

    /**
     * telephonyCallback stays null below SDK level 31. onDestroy checks for this before
     * unregistering.
     */
    public BackgroundService() {
        if (Build.VERSION.SDK_INT >= 31) {
            this.telephonyCallback = new CallStateCallback() {
                @Override
                public final void onCallStateChanged(int state) {
                    String message = "BackgroundServiceonCallStateChanged: " + callStateName(BackgroundService.this, state);
                    Object[] args = new Object[0];
                    ne.a_2.a.c(message, args);
                    if (state != 0) {
                        if (state != 1 || !isPlaying()) {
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
        // A single Runnable instance is kept so that removeCallbacks in scheduleProgressUpdate
        // matches the one that was posted.
        this.progressRunnable = this::scheduleProgressUpdate;
        this.audioFocusHandler = new AudioFocusHandler(this);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Object[] args = new Object[0];
        ne.a_2.a.a("BackgroundService onBind", args);
        return new LocalBinder();
    }

    private static final String CHANNEL_ID = "artist_channel_id";
    private static final int NOTIFICATION_ID = 5678;

    @Override
    public final void onCreate() {
        super.onCreate();
        this.mediaSession = new MediaSessionCompat(this);
        android.support.v4.media.session.MediaSessionCompat mediaSessionCompat = this.mediaSession;
        mediaSessionCompat.d(this.mediaSessionCallback, null);
        mediaSessionCompat.a.a.setFlags(3);
        MediaSessionCompat.Token token = mediaSessionCompat.a.b;

        // Publish the session token to the media browser service.
        if (token == null) {
            throw new IllegalArgumentException("Session token may not be null");
        }
        // The token can be set only once. A second assignment throws instead of replacing it.
        if (m != null) {
            throw new IllegalStateException("The session token has already been set");
        }
        m = token;
        a_2.d_2 serviceImpl = this.h;
        this.l.a(new q0.b_2(serviceImpl, token));

        TelephonyManager systemService = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        this.telephonyManager = systemService;
        if (systemService != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                // On SDK level 31 and above, calls are tracked only if READ_PHONE_STATE is already
                // granted. Otherwise calls do not pause playback.
                if (w.a_2.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                    this.telephonyManager.registerTelephonyCallback(getMainExecutor(), this.telephonyCallback);
                }
            } else {
                systemService.listen(this.phoneStateListener, 32);
            }
        }

        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Both players, audioManager and mediaSession must exist before play(), because play()
        // uses all three.
        this.mainPlayer = (y_2) createPlayer();
        this.backupPlayer = (y_2) createPlayer();
        // With no item yet, this requests audio focus and starts backupPlayer, which has no media
        // loaded.
        play();

        int smallIcon = com.google.android.exoplayer2.ui.R.drawable.exo_notification_small_icon;
        int play = com.google.android.exoplayer2.ui.R.drawable.exo_notification_play;
        int pause = com.google.android.exoplayer2.ui.R.drawable.exo_notification_pause;
        int stop = com.google.android.exoplayer2.ui.R.drawable.exo_notification_stop;
        int rewind = com.google.android.exoplayer2.ui.R.drawable.exo_notification_rewind;
        int fastForward = com.google.android.exoplayer2.ui.R.drawable.exo_notification_fastforward;
        int previous = com.google.android.exoplayer2.ui.R.drawable.exo_notification_previous;
        int next = com.google.android.exoplayer2.ui.R.drawable.exo_notification_next;
        PlayerNotificationListener notificationListener = new PlayerNotificationListener();
        // The channel is created before the notification manager that posts to the same
        // CHANNEL_ID.
        s_2.a(this, CHANNEL_ID, R.string.channel_name, 2);
        this.notificationManager = new n4.e_2(this, CHANNEL_ID, NOTIFICATION_ID,
                notificationInfoProvider, notificationListener,
                smallIcon,
                play, pause, stop, rewind, fastForward, previous, next
        );
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.notificationManager != null) {
            // Detaches the notification from any player before the players are released.
            this.notificationManager.b(null);
        }
        if (this.mainPlayer != null) {
            this.mainPlayer.q0();
            this.mainPlayer = null;
        }
        if (this.backupPlayer != null) {
            this.backupPlayer.q0();
            this.backupPlayer = null;
        }
        if (this.telephonyManager != null) {
            // Removes the listener unconditionally, although it is registered only below SDK level
            // 31.
            this.telephonyManager.listen(this.phoneStateListener, 0);
            if (Build.VERSION.SDK_INT >= 31 && this.telephonyCallback != null) {
                this.telephonyManager.unregisterTelephonyCallback(this.telephonyCallback);
            }
        }
        if (this.mediaSession != null) {
            android.support.v4.media.session.MediaSessionCompat mediaSessionCompat = this.mediaSession;
            MediaSessionCompat.c_2 sessionImpl = mediaSessionCompat.a;
            sessionImpl.e = true;
            sessionImpl.f.kill();
            // Only on SDK level 27: pending messages on the framework session's callback handler
            // are cleared through reflection. Any failure there is ignored.
            if (Build.VERSION.SDK_INT == 27) {
                try {
                    Field declaredField = sessionImpl.a.getClass().getDeclaredField("mCallback");
                    declaredField.setAccessible(true);
                    Handler callbackHandler = (Handler) declaredField.get(sessionImpl.a);
                    if (callbackHandler != null) {
                        callbackHandler.removeCallbacksAndMessages(null);
                    }
                } catch (Exception ignored) {
                }
            }
            sessionImpl.a.setCallback(null);
            sessionImpl.a.release();
        }
    }

    @Override
    public final void b() {
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Forward media button events to the session.
        android.support.v4.media.session.MediaSessionCompat mediaSessionCompat = this.mediaSession;
        // Media button intents are forwarded before the command and data checks, so they work
        // without those extras.
        if (mediaSessionCompat != null && intent != null && "android.intent.action.MEDIA_BUTTON".equals(intent.getAction()) && intent.hasExtra("android.intent.extra.KEY_EVENT")) {
            mediaSessionCompat.b.a((KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT"));
        }
        // Every path returns the superclass result, whatever command ran.
        int result = super.onStartCommand(intent, flags, startId);
        if (intent == null) {
            Object[] args = new Object[0];
            ne.a_2.a.d("BackgroundService onStartCommand intent null", args);
            return result;
        }
        Serializable serializableExtra = intent.getSerializableExtra("data");
        String stringExtra = intent.getStringExtra("command");
        if (stringExtra == null || serializableExtra == null) {
            String message = "BackgroundService onStartCommand command: " + stringExtra + ", data: " + serializableExtra + ", action: " + intent.getAction();
            Object[] args = new Object[0];
            ne.a_2.a.d(message, args);
            return result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("BackgroundService onStartCommand ");
        sb.append(stringExtra);
        sb.append(", action: ");
        sb.append(intent.getAction());
        String message = sb.toString();
        Object[] args = new Object[0];
        ne.a_2.a.c(message, args);

        switch (stringExtra) {
            case "play":
            case "pause":
                if (serializableExtra instanceof MediaItem) {
                    MediaItem musicModel = (MediaItem) serializableExtra;
                    String url = musicModel.url;
                    // An item without an id is keyed by its url. Toggling and listener lookup then
                    // use the url.
                    if (TextUtils.isEmpty(musicModel.id)) {
                        musicModel.id = url;
                    }
                    // A repeat of the current id toggles play and pause, whether the command was
                    // "play" or "pause".
                    if (this.currentItem != null && this.currentItem.id.equals(musicModel.id)) {
                        ne.a_2.a.a("BackgroundService toggle play/pause");
                        p currentPlayer = getCurrentPlayer();
                        if (((y_2) currentPlayer).q()) {
                            pause();
                            break;
                        } else {
                            play();
                            break;
                        }
                    } else if (stringExtra.equals("play")) {
                        if (this.currentItem != null) {
                            String changeMessage = "BackgroundService change music (currentId: " + this.currentItem.id
                                    + ", isBackground: " + this.currentItem.isBackground + ", contentText: " + this.currentItem.contentText
                                    + ") --> (newId: " + musicModel.id + ", isBackground: " + musicModel.isBackground
                                    + ", contentText: " + musicModel.contentText + ")";
                            ne.a_2.a.a(changeMessage);
                            // Only a switch from a background item to a non-background item saves
                            // the old item. Other switches drop it, and any previousItem already
                            // saved is overwritten.
                            if (this.currentItem.isBackground && !musicModel.isBackground) {
                                this.previousItem = this.currentItem;
                                pausePlayer(this.mainPlayer);
                            }
                            PlaybackListener playbackListener = this.playbackListeners.get(this.currentItem.id);
                            if (playbackListener != null) {
                                playbackListener.onStateChanged(this.currentItem.id, "none");
                            }
                        } else {
                            String playMessage = "BackgroundService play music (id: " + musicModel.id + ", isBackground: " + musicModel.isBackground + ", contentText: " + musicModel.contentText + ")";
                            ne.a_2.a.a(playMessage);
                        }

                        this.currentItem = musicModel;
                        if (this.notificationManager != null) {
                            // The notification follows mainPlayer only for background items; null
                            // detaches it.
                            this.notificationManager.b(musicModel.isBackground ? mainPlayer : null);
                        }

                        // Runs after currentItem changes, so focus is requested and play is set on
                        // the new item's player before its media is loaded.
                        play();
                        // With an empty url the item becomes current, but no media is loaded.
                        if (url != null && !url.isEmpty()) {
                            String urlMessage = "BackgroundService playVideo url: " + url;
                            ne.a_2.a.c(urlMessage);

                            Uri uri = Uri.parse(url);
                            boolean isHls = false;
                            if (!url.isEmpty()) {
                                // The query is stripped and the path lowercased, so "a/b.M3U8?k=v"
                                // gives "a/b.m3u8" and is loaded as HLS.
                                String path = url.split("\\?")[0].toLowerCase();

                                if (path.endsWith(".m3u8")) {
                                    isHls = true;
                                }
                            }

                            x3.a_2 mediaSource;
                            if (isHls) {
                                o4.q_2.a_2 dataSourceFactory = new o4.q_2.a_2();
                                dataSourceFactory.b = packageName;
                                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).a(i0_2.a(uri));
                            } else {
                                o4.q_2.a_2 dataSourceFactory = new o4.q_2.a_2();
                                dataSourceFactory.b = packageName;
                                b3.f_2 extractorsFactory = new b3.f_2();
                                j2.b_2 extractorFactory = new j2.b_2(extractorsFactory, 18);
                                a3.c_2 drmProvider = new a3.c_2();
                                o4.r_2 loadErrorPolicy = new o4.r_2();
                                // 1048576 bytes is 1 MiB.
                                int loadingCheckIntervalBytes = 1048576;

                                i0_2 exoMediaItem = i0_2.a(uri);
                                Objects.requireNonNull(exoMediaItem.i);
                                Object playbackProperties = exoMediaItem.i.g;
                                mediaSource = new w_2(exoMediaItem, dataSourceFactory, extractorFactory, drmProvider.b(exoMediaItem), loadErrorPolicy, loadingCheckIntervalBytes);
                            }

                            ((y_2) getCurrentPlayer()).u0(mediaSource);
                            ((y_2) getCurrentPlayer()).c();

                            // Starts progress reports at once for background items. Other items
                            // return early.
                            scheduleProgressUpdate();
                        }
                    }
                }
                break;
            case "replay":
                replay();
                break;
            // Pauses and rewinds to 0 but keeps the item, the audio focus and the session active.
            case "pause_seek_begining":
                p currentPlayer2 = getCurrentPlayer();
                pausePlayer(currentPlayer2);
                ((w2.e_2) currentPlayer2).b0(0L);
                break;
            case "stop":
                stop();
                break;
            case "main_activity_destroy":
                // Pauses only if playing and keeps the current item.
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
    public final a_2.a_3 a() {
        return new a_2.a_3("artist_root", null);
    }

    public final class LocalBinder extends Binder {
    }

    /**
     * Pausing keeps audio focus and leaves the session active.
     */
    public final void pause() {
        Object[] args = new Object[0];
        ne.a_2.a.a("BackgroundService setPause", args);
        pausePlayer(getCurrentPlayer());
    }

    /**
     * A new focus request is built on each call. Playback starts only on an immediate grant (1). A
     * delayed grant (2) or a failure (0) starts nothing here.
     */
    public final void play() {
        Object[] args = new Object[0];
        ne.a_2.a.a("BackgroundService setPlay", args);

        int focusResult;
        if (Build.VERSION.SDK_INT >= 26) {
            android.media.AudioAttributes audioAttributes = new android.media.AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            this.audioFocusRequest = new android.media.AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this.audioFocusHandler)
                    .build();
            focusResult = this.audioManager.requestAudioFocus(this.audioFocusRequest);
        } else {
            focusResult = this.audioManager.requestAudioFocus(this.audioFocusHandler, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        String message = "BackgroundService requestAudioFocus result: " + (focusResult != 0 ? focusResult != 1 ? focusResult != 2 ? String.valueOf(focusResult) : "DELAYED" : "GRANTED" : "FAILED");
        ne.a_2.a.c(message);

        if (focusResult == 1) {
            ((y_2) getCurrentPlayer()).w0(true);
            this.mediaSession.c(true);
        }
    }

    /**
     * Rewinds to 0 and calls play() only if nothing is playing, so a playing item keeps its focus
     * request.
     */
    public final void replay() {
        Object[] args = new Object[0];
        ne.a_2.a.a("BackgroundService replay", args);
        ((w2.e_2) getCurrentPlayer()).b0(0L);
        if (isPlaying()) {
            return;
        }
        play();
    }


    @Override
    public final boolean onUnbind(Intent intent) {
        Object[] args = new Object[0];
        ne.a_2.a.a("BackgroundService onUnbind", args);
        return super.onUnbind(intent);
    }

    /**
     * The current player is stopped before currentItem changes, so the player of the stopped item
     * is the one acted on.
     */
    public final void stop() {
        Object[] args = new Object[0];
        ne.a_2.a.a("BackgroundService stop", args);

        ((y_2) getCurrentPlayer()).D0();
        ((y_2) getCurrentPlayer()).t(false);
        this.currentItem = null;
        // A saved background item is restored and resumed. The session stays active and focus is
        // kept.
        if (this.previousItem != null) {
            this.currentItem = this.previousItem;
            if (this.notificationManager != null) {
                this.notificationManager.b(this.mainPlayer);
            }
            this.previousItem = null;
            String message = "BackgroundService restore prev music (id: " + this.currentItem.id + ", isBackground: " + this.currentItem.isBackground + ", contentText: " + this.currentItem.contentText + ")";
            ne.a_2.a.a(message);
            play();
            return;
        }
        this.mediaSession.c(false);

        // Focus is abandoned only on SDK level 26 and above, and only after a request has been
        // built.
        if (Build.VERSION.SDK_INT >= 26 && this.audioManager != null && this.audioFocusRequest != null) {
            this.audioManager.abandonAudioFocusRequest(this.audioFocusRequest);
        }

    }

}
