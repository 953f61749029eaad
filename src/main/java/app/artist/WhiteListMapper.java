/*
 * Maps each incoming list to a whitelist request for the given artist and user on
 * AppStatusPresenter's data source, ignoring the list itself. If that request fails,
 * FallbackMapper kind 2 replaces the error with a CallbackDispatcher source.
 */
package app.artist;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

public final class WhiteListMapper implements Function {
  private final AppStatusPresenter presenter;
  private final String artistId;
  private final String userId;

  public WhiteListMapper(AppStatusPresenter presenter, String artistId, String userId) {
    this.presenter = presenter;
    this.artistId = artistId;
    this.userId = userId;
  }

  @Override
  public Object apply(Object res) {
    AppStatusPresenter presenter = this.presenter;
    String artistId = this.artistId;
    String userId = this.userId;
    List whiteListResponses = (List) res;
    Observable result;
    result = presenter.dataSource.fetchWhiteList(artistId, userId)
            .onErrorResumeNext(new FallbackMapper(presenter, artistId, 2));

    return result;
  }
}
