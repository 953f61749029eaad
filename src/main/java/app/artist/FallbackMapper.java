/*
 * Builds the next Observable in the whitelist chains; kind chooses both the role and the type that
 * source must have. Kind 0 maps an artist-list item to a whitelist request for keyword and the
 * stored app uid, and resumes errors through a kind 1 instance. Kind 1 and the other kinds ignore
 * the error they get. They switch to a CallbackDispatcher source, built for an
 * ArtistDetailPresenter or an AppStatusPresenter respectively.
 */
package app.artist;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

import app.deeplink.AppConfig;
import app.database2.CallbackDispatcher;

public final class FallbackMapper implements Function {
  private final Object source;
  private final String keyword;
  private final int kind;

  public FallbackMapper(Object source, String keyword, int kind) {
    this.kind = kind;
    this.source = source;
    this.keyword = keyword;
  }

  @Override
  public Object apply(Object res) {
    switch (kind){
      case 0:
        ArtistDetailPresenter presenter = (ArtistDetailPresenter) source;
        String keyword = this.keyword;
        // The list is not read; its arrival alone starts the whitelist request.
        List whiteListResponses = (List) res;
        Observable result;
        result = presenter.dataSource.fetchWhiteList(keyword, AppConfig.INSTANCE.appUid)
            .onErrorResumeNext(new FallbackMapper(presenter, keyword, 1));
        return result;
      case 1:
        presenter = (ArtistDetailPresenter) source;
        keyword = this.keyword;
        Throwable throwable = (Throwable) res;
        Observable refresh;
        refresh = Observable.create(new CallbackDispatcher(presenter, keyword, 19));
        return refresh;
      default:
        AppStatusPresenter presenter1 = (AppStatusPresenter) source;
        keyword = this.keyword;
        throwable = (Throwable) res;
        Observable onErrorResumeNext;
        onErrorResumeNext = Observable.create(new CallbackDispatcher(presenter1, keyword, 17));
        return onErrorResumeNext;
    }
  }
}
