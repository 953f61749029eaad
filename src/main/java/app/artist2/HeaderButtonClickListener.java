/*
 * Handles both header buttons of ArtistAllFragment, chosen by the action number given at
 * construction. Action 0 is used for the toolbar's back or close icon and forwards to the
 * activity's back handling. Any other value, 1 for the login button, presents a new
 * LoginWebFragment that slides up from the bottom with EXTRA_IS_MODAL set to true.
 */
package app.artist2;

import app.logging.AppLogger;

import io.reactivex.functions.Action;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.feed.NavigationFragment.Transition2;
import app.webview.LoginWebFragment;

public final class HeaderButtonClickListener implements View.OnClickListener {
    public final int action;
    public final ArtistAllFragment owner;

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0:
                AppLogger.instance.log("tap close button");
                this.owner.getActivity().onBackPressed();
                return;
            default:
                Fragment fragment = new LoginWebFragment();
                Bundle args = new Bundle();
                args.putBoolean("EXTRA_IS_MODAL", true);
                fragment.setArguments(args);
                this.owner.presentFragment(fragment, Transition2.SLIDE_BOTTOM, true);
                return;
        }
    }

    public HeaderButtonClickListener(ArtistAllFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
