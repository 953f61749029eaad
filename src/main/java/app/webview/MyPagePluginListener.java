package app.webview;

import android.net.Uri;

import jp.tixplus.tixpluslib.helper.TixplusHelperInterface;

/**
 * Reloads the web view once the plugin reports the end of the SMS step.
 */
public final class MyPagePluginListener implements TixplusHelperInterface.PluginInterface {

  public final TicketWebFragment2 fragment;

  public MyPagePluginListener(TicketWebFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPluginResult(String url) {
    String path = Uri.parse(url).getPath();
    String query = Uri.parse(url).getQuery();

    // Only a path containing smsFinish reloads the page; other plugin results leave the web view
    // as it is.
    if (path.contains("smsFinish")) {
      fragment.loadWebView();
    }
  }
}
