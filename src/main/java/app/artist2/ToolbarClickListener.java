/*
 * Click handler shared by the portal fragment's update and close buttons. An int code fixed at
 * construction selects the action.
 */
package app.artist2;

import app.logging.AppLogger;


import android.view.View;

import androidx.fragment.app.Fragment;

import app.webview.BaseWebFragment;

public final class ToolbarClickListener implements View.OnClickListener {

  public final FanplaPortalFragment baseWebFragment;

  // 0 reloads the page, any other value closes the screen
  public final int switchingValue;

  @Override public final void onClick(View v) {
    switch (switchingValue) {
      case 0:
        BaseWebFragment webFragment = baseWebFragment;
        webFragment.reloadPage();
        break;
      default:
        Fragment fragment = baseWebFragment;
        AppLogger.INSTANCE.log("tap close button", new Object[] {});
        // Closing goes through the activity's onBackPressed rather than removing the fragment
        // directly, so the fragment must still be attached when tapped.
        fragment.getActivity().onBackPressed();
    }
  }

  public ToolbarClickListener(FanplaPortalFragment baseWebFragment, int switchingValue) {
    this.switchingValue = switchingValue;
    this.baseWebFragment = baseWebFragment;
  }
}
