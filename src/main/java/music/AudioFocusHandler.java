/*
 * Audio focus listener for the background player. A transient loss pauses only while audio is
 * playing and remembers this in resumeOnGain. The next gain then plays once and clears the flag. A
 * permanent loss pauses and clears the flag, so a later gain never restarts playback.
 */
package music;

import android.media.AudioManager;

import jp.co.jalmevel.emtgapp.services.BackgroundService;

import timber.log.Timber;

/**
 * Audio focus listener of BackgroundService. A permanent loss pauses; a transient loss pauses
 * and playback resumes when focus comes back.
 */
public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    public final BackgroundService service;
    /**
     * True only between a transient loss that paused playing audio and the next gain or permanent
     * loss.
     */
    public boolean resumeOnGain = false;

    public AudioFocusHandler(BackgroundService service) {
        this.service = service;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Timber.i("BackgroundService onAudioFocusChange: " + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (this.resumeOnGain) {
                    this.resumeOnGain = false;
                    this.service.play();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            // A duckable loss is handled like a transient loss, so playback pauses instead of
            // playing at lower volume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Audio that was already paused is not marked, so a gain does not start it.
                if (this.service.isPlaying()) {
                    this.resumeOnGain = true;
                    this.service.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Clearing the flag keeps an earlier transient pause from resuming after this
                // permanent loss.
                this.resumeOnGain = false;
                this.service.pause();
                break;
            default:
                break;
        }
    }
}
