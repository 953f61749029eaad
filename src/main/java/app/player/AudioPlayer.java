package app.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

/**
 * Plays one video at a time in a StyledPlayerView. The play position is kept in position when
 * the player is paused or released, so a later play() of the same video resumes there.
 */
public class AudioPlayer {

    public interface Listener {
        /**
         * Called when a video that does not loop reaches its end.
         */
        void onVideoCompleted();
    }

    /**
     * Null until the first play() and again after release().
     */
    public ExoPlayer player = null;
    public long position = 0L;
    public Listener listener = null;

    public StyledPlayerView playerView = null;
    public Uri uri = null;

    /**
     * Plays url from the network. mute sets the volume to 0; loop repeats the video.
     */
    public final void play(Context context, StyledPlayerView view, String url, boolean mute, boolean loop) {
        play(context, view, url, 0, mute, loop, C.VIDEO_SCALING_MODE_DEFAULT);
    }

    /**
     * Plays url, or the raw resource rawResId when url is null. Another video starts at 0; the same
     * video continues, or resumes at position after release().
     */
    public final void play(Context context, StyledPlayerView view, String url, int rawResId, boolean mute, boolean loop, int videoScalingMode) {
        Uri newUri = url != null ? Uri.parse(url) : RawResourceDataSource.buildRawResourceUri(rawResId);
        boolean created = false;
        if (this.player == null) {
            this.player = new ExoPlayer.Builder(context).build();
            this.player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_ENDED && AudioPlayer.this.listener != null) {
                        AudioPlayer.this.listener.onVideoCompleted();
                    }
                }
            });
            created = true;
        }
        if (!newUri.equals(this.uri)) {
            this.uri = newUri;
            this.position = 0L;
            this.player.setMediaItem(MediaItem.fromUri(newUri));
        } else if (created) {
            this.player.setMediaItem(MediaItem.fromUri(newUri), this.position);
        }
        if (this.playerView != view) {
            StyledPlayerView.switchTargetView(this.player, this.playerView, view);
            this.playerView = view;
        }
        this.player.setVolume(mute ? 0f : 1f);
        this.player.setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        this.player.setVideoScalingMode(videoScalingMode);
        this.player.prepare();
        this.player.setPlayWhenReady(true);
    }

    public final void pause() {
        if (this.player != null) {
            this.position = this.player.getCurrentPosition();
            this.player.setPlayWhenReady(false);
        }
    }

    /**
     * Releases the player but keeps position.
     */
    public final void release() {
        if (this.player != null) {
            this.position = this.player.getCurrentPosition();
            if (this.playerView != null) {
                this.playerView.setPlayer(null);
                this.playerView = null;
            }
            this.player.release();
            this.player = null;
        }
    }
}
