/*
 * Routes results of app-status, version, point and artist-select requests to the presenter's
 * ActivityCallbacks view, and kind decides both how res is cast and which view call follows.
 * AppStatusPresenter subscribes kinds 0 and 1 as the success and error handlers of the app-status
 * request, and kinds 3 and 4 for the add-point request. Every branch reads presenter.view when the
 * result arrives, so it calls whatever view is attached at that moment. Most branches skip the
 * call when the view is null.
 */
package app.artist;

import timber.log.Timber;
import io.reactivex.functions.Consumer;

import app.deeplink.ErrorFactory;
import jp.co.jalmevel.emtgapp.api.entities.EmtgAddPointResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgWhiteListResponse;
import jp.co.jalmevel.emtgapp.api.entities.FanplaAppStatusResponse;
import jp.co.jalmevel.emtgapp.api.entities.VersionResponse;
import app.model.VersionViewModel;
import app.util.StringUtils;
import app.callbacks.ActivityCallbacks;
import utils.ValueUtils;

public final class AppStatusConsumer implements Consumer {
  public final AppStatusPresenter presenter;
  /**
   * Fixed per instance, and it must match the subscribe slot the instance fills. accept casts res
   * to the type its kind expects, so a mismatch throws ClassCastException.
   */
  public final int kind;

  public AppStatusConsumer(AppStatusPresenter presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public void accept(Object res) {
    ActivityCallbacks view;
    switch (kind){
        case 0:
          AppStatusPresenter presenter = this.presenter;
          FanplaAppStatusResponse response = (FanplaAppStatusResponse) res;
          {
            String info = "fetchFanplaAppStatus onNext()";
            Object[] args = new Object[0];
            Timber.d(info, args);
            // A null response counts as logged out, so the view gets showPortal(false), the same
            // call an error gives.
            boolean isLoggedIn = response != null && response.isLoggedIn();
            view = presenter.view;
            if (view != null){
              view.showPortal(isLoggedIn);
            }
            return;
          }
        case 1:
          presenter = this.presenter;
          Throwable throwable = (Throwable) res;
          {
            String errorInfo = StringUtils.appendError(throwable, new StringBuilder().append("fetchFanplaAppStatus onError,, err="));
            Object[] args = new Object[0];
            Timber.e(errorInfo, args);
            view = presenter.view;
            if (view != null){
                // On error the portal is still shown, in its logged-out form, rather than left
                // unshown.
                view.showPortal(false);
            }
          }
          return;
        case 2:
          presenter = this.presenter;
          VersionResponse versionResponse = (VersionResponse) res;
          {
            versionResponse.toString();
            // The view model is built from the response even when no view is attached to receive
            // it.
            VersionViewModel versionViewModel = VersionViewModel.fromResponse(versionResponse);
            view = presenter.view;
            if (view != null){
                view.onVersionResult(versionViewModel);
            }
          }
          break;
        case 3:
          presenter = this.presenter;
          EmtgAddPointResponse emtgAddPointResponse = (EmtgAddPointResponse) res;
          {
            String info = "addPoint onNext()";
            Object[] args = {info};
            Timber.d("g", args);
            ActivityCallbacks view2 = presenter.view;
            if (view2 != null){
              "1".equals(ValueUtils.toSafeString(emtgAddPointResponse.getReturnCode()));
              // Both a success here and an error in kind 4 end in the same onPointAdded call.
              view2.onPointAdded();
            }
          }
          break;
        case 4:
          presenter = this.presenter;
          throwable = (Throwable) res;
          {
            String errorInfo = StringUtils.appendError(throwable, new StringBuilder("addPoint onError,, err="));
            Object[] args = {errorInfo};
            Timber.e("g", args);
            ActivityCallbacks view2 = presenter.view;
            if (view2 != null){
              view2.onPointAdded();
            }
          }
          break;
        case 5:
          presenter = this.presenter;
          EmtgWhiteListResponse emtgWhiteListResponse = (EmtgWhiteListResponse) res;
          {
            String info = "tapSelectArtist onNext()";
            Object[] args = new Object[0];
            Timber.d(info, args);
            view = presenter.view;
            // Requires an attached view, because this branch calls presenter.view without checking
            // it for null.
            view.onResetRequested();
          }
          break;
        default:
          // Any kind outside 0 to 5 lands here and is treated as a select error.
          presenter = this.presenter;
          throwable = (Throwable) res;
          {
            String errorInfo = StringUtils.appendError(throwable, new StringBuilder().append("tapSelectArtist onError,, err="));
            Object[] args = new Object[0];
            Timber.e(errorInfo, args);
            view = presenter.view;
            // A failed select reaches showModalPortal only if a view is attached.
            if (view != null){
                ErrorFactory.create();
                view.showModalPortal();
            }
          }
      }
  }
}
