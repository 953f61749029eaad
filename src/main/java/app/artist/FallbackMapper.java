package app.artist;

import java.util.List;

import app.deeplink.AppConfig;
import repository.WhiteListSource;

/**
 * Kind 0 chains the whitelist fetch, and kinds 1 and 2 build the replacement source when that
 * fetch fails. The type of source depends on kind: ArtistDetailPresenter for 0 and 1,
 * AppStatusPresenter otherwise.
 */
public final class FallbackMapper implements p8.n_2 {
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
        List whiteListResponses = (List) res;
        l8.n_2 result;
        // The incoming list is ignored, and keyword carries the artist id given to
        // loadArtistDetail. A failed fetch resumes through kind 1.
        result = presenter.dataSource.fetchWhiteList(keyword, AppConfig.getUserId())
            .onErrorResumeNext(new FallbackMapper(presenter, keyword, 1));
        return result;
      case 1:
        presenter = (ArtistDetailPresenter) source;
        keyword = this.keyword;
        // The error itself is dropped, and only presenter and keyword shape the replacement.
        Throwable throwable = (Throwable) res;
        l8.n_2 refresh;
        refresh = l8.n_2.create(new WhiteListSource(presenter,keyword, 19));
        return refresh;
      default:
        AppStatusPresenter presenter1 = (AppStatusPresenter) source;
        keyword = this.keyword;
        throwable = (Throwable) res;
        l8.n_2 onErrorResumeNext;
        onErrorResumeNext = l8.n_2.create(new WhiteListSource(presenter1,keyword, 17));
        return onErrorResumeNext;
    }
  }
}
