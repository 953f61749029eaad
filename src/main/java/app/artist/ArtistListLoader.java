package app.artist;

import app.deeplink.AppConfig;
import app.webview.ApiResponseHandler;
import jp.co.jalmevel.emtgapp.api.IFanplaApi;
import app.database2.ApiClient;
import ui.ArtistListListener;

public final class ArtistListLoader {

  public final ApiClient dataSource;
  public ArtistListListener view;

  public ArtistListLoader(ApiClient paramArtistListDataSource)
  {
    this.dataSource = paramArtistListDataSource;
  }

  /**
   * Starts the all-artist list request. Per RxJava's subscribe order, ArtistListConsumer kind 0
   * gets each response and kind 1 the error. ApiResponseHandler.ARTIST_ALL_LIST_NEXT sees each
   * response first.
   */
  public final void loadArtistList(){
      IFanplaApi fanplaApi = (IFanplaApi) dataSource.fanplaApi;
      fanplaApi.getFanplaArtistAllListResponse("1.2.3",
              AppConfig.getAccessToken(),
              AppConfig.config.sessionKey,
              "230",
              "",
              "368")
              .subscribeOn(i9.a_2.b)
              .observeOn(m8.a_2.a())
              .doOnNext(ApiResponseHandler.ARTIST_ALL_LIST_NEXT)
              .subscribe(new ArtistListConsumer(this, 0), new ArtistListConsumer(this, 1), ArtistCallbacks.ARTIST_ALL_LIST_COMPLETE, ArtistCallbacks.ARTIST_ALL_LIST_SUBSCRIBE);
  }

}
