/*
 * Continues the splash flow when the splash video finishes. It reveals the container view and
 * then, depending on the fragment's versionInfo at that moment, does one of three things: shows a
 * forced-update dialog (mode 3), shows an optional-update dialog with update (mode 4) and cancel
 * (mode 5) buttons, or calls scheduleNavigation directly. Through a dialog, navigation resumes
 * only from the cancel button.
 */
package app.splash;

import android.content.Context;
import android.view.View;

import app.deeplink.DialogHelper;
import app.player.AudioPlayer;

import jp.fanpla.app.R;

import timber.log.Timber;

public final class SplashVideoListener implements AudioPlayer.Listener {
    public final SplashFragment fragment;

    public SplashVideoListener(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public final void onVideoCompleted() {
        this.fragment.binding.container.setVisibility(View.VISIBLE);
        if (this.fragment.versionInfo != null) {
            if (this.fragment.versionInfo.shouldForceUpdate) {
                Object[] args = new Object[0];
                Timber.d("needs force update", args);
                this.fragment.showSimpleDialog(R.string.dialog_message_major_version, new DialogClickListener(this.fragment, 3));
                return;
            }
            if (this.fragment.versionInfo.shouldNoticeNewVersion) {
                Object[] args = new Object[0];
                Timber.d("notice new version", args);
                DialogClickListener updateListener = new DialogClickListener(this.fragment, 4);
                DialogClickListener cancelListener = new DialogClickListener(this.fragment, 5);
                Context context = this.fragment.getContext();
                // Without a context no dialog is shown and navigation is not scheduled.
                if (context == null) {
                    return;
                }
                DialogHelper.showNoticeDialog(context, updateListener, cancelListener);
                return;
            }
            Object[] args = new Object[0];
            Timber.d("this app is latest", args);
        } else {
            // With no version info at video end, the host is told to finish when the splash is
            // dismissed.
            this.fragment.finishOnDismiss = true;
        }
        this.fragment.scheduleNavigation();
    }
}
