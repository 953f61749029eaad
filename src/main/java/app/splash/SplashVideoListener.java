package app.splash;

import android.content.Context;

import app.deeplink.DialogHelper;
import app.player.AudioPlayer;

import jp.fanpla.app.R;

import ne.a_2;

/**
 * Decides what follows the splash video from the version check result.
 */
public final class SplashVideoListener implements AudioPlayer.Listener {
    public final SplashFragment fragment;

    public SplashVideoListener(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public final void onVideoCompleted() {
        // 0 is View.VISIBLE.
        this.fragment.binding.container.setVisibility(0);
        if (this.fragment.versionInfo != null) {
            if (this.fragment.versionInfo.forceUpdate) {
                Object[] args = new Object[0];
                a_2.a.a("needs force update", args);
                // No navigation is scheduled here, so the splash stays until the user takes the
                // store button.
                this.fragment.showSimpleDialog(R.string.dialog_message_major_version, new DialogClickListener(this.fragment, 3));
                return;
            }
            if (this.fragment.versionInfo.newVersionAvailable) {
                Object[] args = new Object[0];
                a_2.a.a("notice new version", args);
                DialogClickListener updateListener = new DialogClickListener(this.fragment, 4);
                DialogClickListener cancelListener = new DialogClickListener(this.fragment, 5);
                Context context = this.fragment.getContext();
                // Without a context no dialog is shown and navigation is never scheduled.
                if (context == null) {
                    return;
                }
                DialogHelper.showNewVersionDialog(context, updateListener, cancelListener);
                return;
            }
            Object[] args = new Object[0];
            a_2.a.a("this app is latest", args);
        } else {
            // No version info arrived or none was requested; the host is told so when the splash
            // is dismissed.
            this.fragment.finishOnDismiss = true;
        }
        this.fragment.scheduleNavigation();
    }
}
