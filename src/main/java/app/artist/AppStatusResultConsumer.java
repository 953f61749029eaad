/*
 * Reports the outcome of an app-status request to a MenuLoader's view as a login flag tied to the
 * Destination given at construction. Kind 0 reads the response. Any other kind treats res as a
 * Throwable, logs it and reports not logged in, so a failed request still selects the destination.
 */
package app.artist;

import timber.log.Timber;
import io.reactivex.functions.Consumer;

import jp.co.jalmevel.emtgapp.api.entities.FanplaAppStatusResponse;
import app.util.StringUtils;
import app.callback.LoadCallback;

public final class AppStatusResultConsumer implements Consumer {
  public final MenuLoader presenter;
  public final int kind;
  /**
   * Passed back unchanged to onDestinationSelected, so the view knows which destination the status
   * was fetched for.
   */
  public final LoadCallback.Destination callback;

  public AppStatusResultConsumer(MenuLoader presenter, LoadCallback.Destination callback, int kind) {
    this.kind = kind;
    this.presenter = presenter;
    this.callback = callback;
  }

  @Override
  public void accept(Object res) {
    LoadCallback view;
    switch (kind){
        case 0:
          MenuLoader presenter = this.presenter;
          LoadCallback.Destination callback = this.callback;
          FanplaAppStatusResponse response = (FanplaAppStatusResponse) res;
          {
            String info = "fetchFanplaAppStatus onNext()";
            Object[] args = new Object[0];
            Timber.d(info, args);
            // Example: a null response gives onDestinationSelected(callback, false), the same call
            // an error gives.
            boolean isLoggedIn = response != null && response.isLoggedIn();
            view = presenter.view;
            if (view != null){
              view.onDestinationSelected(callback, isLoggedIn);
            }
          }
          return;
        default:
          presenter = this.presenter;
          callback = this.callback;
          Throwable throwable = (Throwable) res;
          {
            String errorInfo = StringUtils.appendError(throwable, new StringBuilder().append("fetchFanplaAppStatus onError,, err="));
            Object[] args = new Object[0];
            Timber.e(errorInfo, args);
            view = presenter.view;
            if (view != null){
              view.onDestinationSelected(callback, false);
            }
          }
          return;
      }
  }
}
