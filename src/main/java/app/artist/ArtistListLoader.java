/*
 * Requests the full artist list and reports the result to an ArtistListListener through
 * ArtistStatusCallback.
 */
package app.artist;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.deeplink.AppConfig;
import app.webview.ApiResponseHandler;
import jp.co.jalmevel.emtgapp.api.IFanplaApi;
import app.database2.ApiClient;
import app.listener.ArtistListListener;

public final class ArtistListLoader {

  public final ApiClient dataSource;
  /**
   * Set after construction. The callbacks read it when the response arrives.
   */
  public ArtistListListener view;

  public ArtistListLoader(ApiClient paramArtistListDataSource)
  {
    this.dataSource = paramArtistListDataSource;
  }

  /**
   * Starts the all-artist list request. Per RxJava's subscribe order, ArtistStatusCallback kind 0
   * gets each response and kind 1 the error. ApiResponseHandler.ARTIST_ALL_LIST sees each
   * response first.
   */
  public final void loadArtistList(){
      // The API is cast from the data source's field before the request is built.
      IFanplaApi fanplaApi = (IFanplaApi) dataSource.fanplaApi;
      // doOnNext is placed after observeOn, so the ARTIST_ALL_LIST side effect runs on the main
      // thread, not the I/O thread.
      fanplaApi.getFanplaArtistAllListResponse("1.2.3",
              AppConfig.getAppUidHash(),
              AppConfig.INSTANCE.appUid,
              "230",
              "",
              "368")
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .doOnNext(ApiResponseHandler.ARTIST_ALL_LIST)
              .subscribe(new ArtistStatusCallback(this, 0), new ArtistStatusCallback(this, 1), ArtistCallbacks.ARTIST_ALL_LIST_COMPLETE, ArtistCallbacks.ARTIST_ALL_LIST_SUBSCRIBE);
  }

}
