package app.webview;

import jp.tixplus.tixpluslib.helper.TixplusHelperInterface;

/**
 * Page load listener that ignores the event.
 */
public final class NoopPageLoadListener implements TixplusHelperInterface.OnLoadInterface {

  /**
   * Page load events need no handling here; the call has no effect.
   */
  @Override
  public void pageLoaded() {
    //nop
  }
}
