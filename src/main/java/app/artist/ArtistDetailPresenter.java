/*
 * Loads one artist's detail, then the artist list, then that artist's whitelist, in one RxJava
 * chain whose last item goes to ArtistSelectConsumer on the main thread. Each flatMap step
 * discards the value it receives and starts the next request. The list and whitelist requests
 * recover from their own errors, but a failed detail request is not resumed and reaches kind 1.
 */
package app.artist;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.deeplink.AppConfig;
import jp.co.jalmevel.emtgapp.api.IFanplaApi;
import app.database2.ApiClient;
import app.database2.CallbackDispatcher;
import app.listener.ArtistDetailView2;

public final class ArtistDetailPresenter {
  public static final int DEFAULT_CODE = 0;
  public final ApiClient dataSource;
  public ArtistDetailView2 view;

  public ArtistDetailPresenter(ApiClient dataSource) {
    this.dataSource = dataSource;
  }

  public final void loadArtistDetail(final String artistId){
    IFanplaApi fanplaApi = (IFanplaApi) dataSource.fanplaApi;
    // The whitelist step further down is keyed by the same artistId, so the detail and whitelist
    // requests refer to one artist.
    fanplaApi.getFanplaArtistDetailResponse("1.2.3",
            AppConfig.getAppUidHash(),
            AppConfig.INSTANCE.appUid,
            "230",
            "",
            artistId,
            "368")
            .doOnNext(ArtistCallbacks.ARTIST_DETAIL)
            .flatMap(new ArtistDetailMapper(this))
            .doOnNext(ArtistCallbacks.SELECT_ARTIST_RESULTS)
            .flatMap(new FallbackMapper(this, artistId, 0))
            .doOnNext(new CallbackDispatcher(artistId, 8))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ArtistSelectConsumer(this, 0), new ArtistSelectConsumer(this, 1), ArtistCallbacks.SELECT_ARTIST_EXTRA_6, ArtistCallbacks.SELECT_ARTIST_EXTRA_7);
  }
}
