/*
 * Turns a button press on a splash dialog into an action on the owning SplashFragment, chosen by
 * the mode fixed at construction. The permission error dialogs use the finishing modes and the
 * update dialogs use the store modes. Mode 5 is the cancel button of the optional-update dialog,
 * and it resumes the splash flow through scheduleNavigation.
 */
package app.splash;

import android.content.DialogInterface;

import app.deeplink.DeepLinkRouter;

import timber.log.Timber;

/**
 * Handles the buttons of the splash dialogs: modes 0 to 2 close the activity,
 * modes 3 and 4 open the store page, any other mode cancels the update prompt.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SplashFragment owner;

    public DialogClickListener(SplashFragment splashFragment, int mode) {
        this.mode = mode;
        this.owner = splashFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                this.owner.getActivity().finish();
                return;
            case 1:
                this.owner.getActivity().finish();
                return;
            case 2:
                this.owner.getActivity().finish();
                return;
            case 3:
                Timber.d("go to play store", new Object[0]);
                // If the fragment has no activity, getActivity().getPackageName() throws
                // NullPointerException. That and any IllegalStateException are caught and ignored,
                // so the click then has no effect.
                try {
                    DeepLinkRouter.openPlayStore(this.owner.getActivity(), this.owner.getActivity().getPackageName());
                    return;
                } catch (IllegalStateException e) {
                    return;
                } catch (NullPointerException e) {
                    return;
                }
            case 4:
                Timber.d("go to play store", new Object[0]);
                try {
                    DeepLinkRouter.openPlayStore(this.owner.getActivity(), this.owner.getActivity().getPackageName());
                    return;
                } catch (IllegalStateException e) {
                    return;
                } catch (NullPointerException e) {
                    return;
                }
            default:
                Timber.d("update cancel", new Object[0]);
                this.owner.scheduleNavigation();
                return;
        }
    }
}
