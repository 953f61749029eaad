package app.artist;

import io.reactivex.functions.Function;

import jp.co.jalmevel.emtgapp.api.entities.FanplaArtistDetailResponse;
import io.reactivex.Observable;

public final class ArtistDetailMapper implements Function {
  public final ArtistDetailPresenter presenter;

  public ArtistDetailMapper(ArtistDetailPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * The detail response is discarded and the chain switches to the artist list. A failure there
   * continues with an empty list (ArtistCallbacks.subscribe) instead of ending the chain.
   */
  @Override
  public Object apply(Object res) {
    ArtistDetailPresenter presenter = this.presenter;
    FanplaArtistDetailResponse response = (FanplaArtistDetailResponse) res;
    return presenter.dataSource.fetchArtistList()
        .onErrorResumeNext(Observable.create(ArtistCallbacks.SELECT_ARTIST_EXTRA_8));
  }
}
