package app.artist;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;

import java.util.List;

import app.deeplink.AppConfig;
import app.database.WhiteListEntity;
import jp.co.jalmevel.emtgapp.api.entities.EmtgWhiteListResponse;

/**
 * Same contract as ArtistWhiteListObserver, but for the app-status chain. An error or an empty
 * list passes a new Throwable to onError. Otherwise the first entity's list is saved, then onNext
 * and onComplete are called.
 */
public final class MainWhiteListObserver implements SingleObserver {
  private final ObservableEmitter callback;
  private final String artistId;

  public MainWhiteListObserver(ObservableEmitter callback , String artistId) {
    this.callback = callback;
    this.artistId = artistId;
  }

  @Override
  public void onError(Throwable error) {
    int kind = AppStatusPresenter.DEFAULT_CODE;
    String errorInfo = error.getMessage();
    // Only a fixed message reaches the callback, and the original error is not its cause.
    Throwable throwable = new Throwable("load artist whiteList error.");
    callback.onError(throwable);

  }

  @Override
  public void onSubscribe(Disposable d) {
    int kind = AppStatusPresenter.DEFAULT_CODE;
  }

  @Override
  public void onSuccess(Object t) {
    List list = (List) t;
    int kind = AppStatusPresenter.DEFAULT_CODE;
    if (list.isEmpty()) {
      Throwable throwable = new Throwable("artist whiteList empty.");
      callback.onError(throwable);
    } else {
      // Later entities beyond the first are ignored.
      List<String> whiteListArtistIdList = ((WhiteListEntity) list.get(0)).getWhiteList();
      AppConfig.saveWhiteList(artistId, whiteListArtistIdList);
      EmtgWhiteListResponse response = new EmtgWhiteListResponse();
      callback.onNext(response);
      callback.onComplete();
    }
  }
}
