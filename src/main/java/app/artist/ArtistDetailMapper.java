package app.artist;

import jp.co.jalmevel.emtgapp.api.entities.FanplaArtistDetailResponse;
import store.Fallbacks;

public final class ArtistDetailMapper implements p8.n_2 {
  public final ArtistDetailPresenter presenter;

  public ArtistDetailMapper(ArtistDetailPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * The detail response is discarded and the chain switches to the artist list. A failure there
   * continues with Fallbacks.ARTIST_LIST_FALLBACK instead of ending the chain.
   */
  @Override
  public Object apply(Object res) {
    ArtistDetailPresenter presenter = this.presenter;
    FanplaArtistDetailResponse response = (FanplaArtistDetailResponse) res;
    return presenter.dataSource.fetchArtistList()
        .onErrorResumeNext(Fallbacks.ARTIST_LIST_FALLBACK);
  }
}
