package app.artist;

import java.util.List;

import app.deeplink.AppConfig;
import app.database.WhiteListEntity;
import jp.co.jalmevel.emtgapp.api.entities.EmtgWhiteListResponse;

/**
 * Same contract as ArtistWhiteListObserver, but for the app-status chain. An error or an empty
 * list passes a new Throwable to c. Otherwise the first entity's list is saved, then d and b are
 * called.
 */
public final class MainWhiteListObserver implements l8.y_2 {
  private final l8.p callback;
  private final String artistId;

  public MainWhiteListObserver(l8.p callback , String artistId) {
    this.callback = callback;
    this.artistId = artistId;
  }

  @Override
  public void onError(Throwable error) {
    int kind = AppStatusPresenter.DEFAULT_CODE;
    String errorInfo = error.getMessage();
    // Only a fixed message reaches the callback, and the original error is not its cause.
    Throwable throwable = new Throwable("load artist whiteList error.");
    ((y8.a0_2.a_2)callback).c(throwable);

  }

  @Override
  public void onSubscribe(n8.b_2 d) {
    int kind = AppStatusPresenter.DEFAULT_CODE;
  }

  @Override
  public void onSuccess(Object t) {
    List list = (List) t;
    int kind = AppStatusPresenter.DEFAULT_CODE;
    if (list.isEmpty()) {
      Throwable throwable = new Throwable("artist whiteList empty.");
      ((y8.a0_2.a_2)callback).c(throwable);
    } else {
      // Later entities beyond the first are ignored.
      List<String> whiteListArtistIdList = ((WhiteListEntity) list.get(0)).getWhiteList();
      AppConfig.saveWhiteList(artistId, whiteListArtistIdList);
      EmtgWhiteListResponse response = new EmtgWhiteListResponse();
      ((y8.a0_2.a_2)callback).d(response);
      ((y8.a0_2.a_2)callback).b();
    }
  }
}
