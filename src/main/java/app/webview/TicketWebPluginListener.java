package app.webview;

import android.net.Uri;

import jp.tixplus.tixpluslib.helper.TixplusHelperInterface;

/**
 * Reopens the ticket web view once the plugin reports the end of the SMS step.
 */
public final class TicketWebPluginListener implements TixplusHelperInterface.PluginInterface {

  public final TicketWebFragment fragment;

  public TicketWebPluginListener(TicketWebFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPluginResult(String url) {
    String path = Uri.parse(url).getPath();
    String query = Uri.parse(url).getQuery();

    // Only a path containing smsFinish reopens the ticket web view; other plugin results are
    // ignored.
    if (path.contains("smsFinish")) {
      fragment.openTicketWebView();
    }
  }
}
