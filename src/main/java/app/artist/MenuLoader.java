/*
 * Loads the artist menu and the app status through ApiClient as RxJava streams, running the
 * network work on the io scheduler and delivering callbacks on the Android main thread. fetchMenu
 * wires four MenuSubscriber instances to the stream, and they forward to the fetchMenuOn* methods
 * here. Those methods turn the events into calls on the attached LoadCallback view: loading on at
 * subscribe, the result or an empty error result, then loading off at completion.
 */
package app.artist;

import app.logging.AppLogger;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.callback.LoadCallback;
import app.database2.ApiClient;
import app.model.LoadResult;
import app.util.StringUtils;
import app.webview.ApiResponseHandler;
import java.util.List;

public final class MenuLoader {

      /**
       * Receiver of the loading and result callbacks; it may be null, and each callback checks it
       * before use.
       */
      public LoadCallback view;

      /**
       * The four subscribe arguments follow RxJava's order of onNext, onError, onComplete and
       * onSubscribe; two AppStatusResultConsumer kinds share the same listener.
       */
      public final void fetchMenuWith(LoadCallback.Destination listener) {
         this.apiClient.fetchFanplaAppStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AppStatusResultConsumer(this, listener, 0), new AppStatusResultConsumer(this, listener, 1), ApiResponseHandler.STATUS_COMPLETE_15, ApiResponseHandler.STATUS_SUBSCRIBE_16);
      }

      public final void fetchMenu() {
         // MenuSubscriber kinds 0 to 3 fill the onNext, onError, onComplete and onSubscribe slots
         // in that order; kind 2 is used only through its Action run method.
         this.apiClient.fetchArtistList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MenuSubscriber(this, 0), new MenuSubscriber(this, 1), new MenuSubscriber(this, 2), new MenuSubscriber(this, 3));
      }

      public final ApiClient apiClient;

      final void fetchMenuOnNext(List menuResponses) {
          AppLogger.INSTANCE.debug("fetchMenu onNext()", new Object[0]);
          // Wraps the whole response list, and the false flag passed with it marks a successful
          // load.
          LoadResult result = new LoadResult(menuResponses);
          if (this.view != null) {
              this.view.onLoaded(result, false);
          }
      }

      final void fetchMenuOnError(Throwable throwable) {
          // RxJava delivers either onError or onComplete to a subscriber, so this path runs
          // instead of fetchMenuOnCompleted.
          AppLogger.INSTANCE.error(StringUtils.appendError(throwable, new StringBuilder("fetchMenu onError,, err=")), new Object[0]);
          if (this.view != null) {
              // On failure the view still receives a result, an empty one, flagged true.
              LoadResult result = LoadResult.empty();
              if (this.view != null) {
                  this.view.onLoaded(result, true);
              }
          }
      }

      final void fetchMenuOnSubscribe(Disposable disposable) {
          AppLogger.INSTANCE.debug("fetchMenu onSubscribe()", new Object[0]);
          // Like the other callbacks here, this one checks the view for null.
          if (this.view != null) {
              this.view.setLoading(true);
          }
      }

      final void fetchMenuOnCompleted() {
          AppLogger.INSTANCE.debug("fetchMenu onCompleted()", new Object[0]);
          if (this.view != null) {
              this.view.setLoading(false);
          }
      }

     /**
      * The client is fixed at construction, while the view is attached later through the public
      * field.
      */
     public MenuLoader(ApiClient apiClient) {
         this.apiClient = apiClient;
      }
}
