/*
 * Starts the add-point and app-status requests on an I/O thread. Their results come back on the
 * main thread to AppStatusConsumer instances, which report to the view field.
 */
package app.artist;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.deeplink.AppConfig;
import app.model.FanplaArtistDetailViewModel;
import app.webview.ApiResponseHandler;
import jp.co.jalmevel.emtgapp.api.IEmtgApi;
import app.database2.ApiClient;
import app.prefs.VersionFetcher;
import app.callbacks.ActivityCallbacks;

public final class AppStatusPresenter {
  public static final int DEFAULT_CODE = 0;
  public final ApiClient dataSource;
  public final VersionFetcher preferences;
  /**
   * Set from outside after construction and may be null. The consumers read it when a result
   * arrives, not when the request starts.
   */
  public ActivityCallbacks view;

  public AppStatusPresenter(ApiClient dataSource, VersionFetcher preferences) {
    this.dataSource = dataSource;
    this.preferences = preferences;
  }

  public final void addPoint(){
    IEmtgApi emtgApi = (IEmtgApi) dataSource.emtgApi;
    // The artist ids come from AppConfig's stored artist detail, read once when the request is
    // built.
    FanplaArtistDetailViewModel artist = AppConfig.getArtistDetail();
    emtgApi.getAddPointResponse("1.2.3",
            AppConfig.getAppUidHash(),
            AppConfig.INSTANCE.appUid,
            "",
            artist.appId,
            artist.serviceId,
            artist.siteId,
            artist.artistId)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new AppStatusConsumer(this, 3), new AppStatusConsumer(this, 4));
  }

  public final void loadAppStatus() {
    // Kinds 0 and 1 take the next and error slots. In RxJava's argument order the two
    // ApiResponseHandler values handle completion and subscription.
    dataSource.fetchFanplaAppStatus()
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new AppStatusConsumer(this, 0), new AppStatusConsumer(this, 1),
            ApiResponseHandler.STATUS_COMPLETE_9, ApiResponseHandler.STATUS_SUBSCRIBE_10);
  }

}
