package app.artist;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;

import java.util.List;

import app.deeplink.AppConfig;
import app.database.WhiteListEntity;
import jp.co.jalmevel.emtgapp.api.entities.EmtgWhiteListResponse;

/**
 * Turns one whitelist load into calls on the emitter. An error or an empty list passes a new
 * Throwable to onError. Otherwise the first entity's list is saved for artistId, then onNext gets a
 * new response and onComplete is called.
 */
public final class ArtistWhiteListObserver implements SingleObserver {
  private final ObservableEmitter callback;
  private final String artistId;

  public ArtistWhiteListObserver (ObservableEmitter callback, String artistId) {
    this.callback = callback;
    this.artistId = artistId;
  }

  @Override
  public void onError(Throwable error) {
    int kind = ArtistDetailPresenter.DEFAULT_CODE;
    String errorInfo = error.getMessage();
    // The callback gets a fixed message, and the original error is not attached as the cause.
    Throwable throwable = new Throwable("load artist whiteList error.");
    callback.onError(throwable);

  }

  @Override
  public void onSubscribe(Disposable d) {
    int kind = ArtistDetailPresenter.DEFAULT_CODE;
  }

  @Override
  public void onSuccess(Object t) {
    List list = (List) t;
    int kind = ArtistDetailPresenter.DEFAULT_CODE;
    if (list.isEmpty()) {
      Throwable throwable = new Throwable("artist whiteList empty.");
      callback.onError(throwable);
    } else {
      // Only the first entity's list is saved, and later entries are ignored.
      List<String> whiteListArtistIdList = ((WhiteListEntity) list.get(0)).getWhiteList();
      AppConfig.saveWhiteList(artistId, whiteListArtistIdList);
      EmtgWhiteListResponse response = new EmtgWhiteListResponse();
      callback.onNext(response);
      callback.onComplete();
    }
  }
}
