package app.artist;

import java.util.List;

import app.deeplink.AppConfig;
import app.database.WhiteListEntity;
import jp.co.jalmevel.emtgapp.api.entities.EmtgWhiteListResponse;

/**
 * Turns one whitelist load into calls on the callback. An error or an empty list passes a new
 * Throwable to c. Otherwise the first entity's list is saved for artistId, then d gets a new
 * response and b is called.
 */
public final class ArtistWhiteListObserver implements l8.y_2 {
  private final l8.p callback;
  private final String artistId;

  public ArtistWhiteListObserver (l8.p callback, String artistId) {
    this.callback = callback;
    this.artistId = artistId;
  }

  @Override
  public void onError(Throwable error) {
    int kind = ArtistDetailPresenter.DEFAULT_CODE;
    String errorInfo = error.getMessage();
    // The callback gets a fixed message, and the original error is not attached as the cause.
    Throwable throwable = new Throwable("load artist whiteList error.");
    ((y8.a0_2.a_2)callback).c(throwable);

  }

  @Override
  public void onSubscribe(n8.b_2 d) {
    int kind = ArtistDetailPresenter.DEFAULT_CODE;
  }

  @Override
  public void onSuccess(Object t) {
    List list = (List) t;
    int kind = ArtistDetailPresenter.DEFAULT_CODE;
    if (list.isEmpty()) {
      Throwable throwable = new Throwable("artist whiteList empty.");
      ((y8.a0_2.a_2)callback).c(throwable);
    } else {
      // Only the first entity's list is saved, and later entries are ignored.
      List<String> whiteListArtistIdList = ((WhiteListEntity) list.get(0)).getWhiteList();
      AppConfig.saveWhiteList(artistId, whiteListArtistIdList);
      EmtgWhiteListResponse response = new EmtgWhiteListResponse();
      ((y8.a0_2.a_2)callback).d(response);
      ((y8.a0_2.a_2)callback).b();
    }
  }
}
