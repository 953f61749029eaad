/*
 * Ends the artist-select chain started by ArtistDetailPresenter.loadArtistDetail. Kind 0 takes the
 * whitelist response and signals success to the view. Any other kind takes the error and reports a
 * failure built by ErrorFactory.
 */
package app.artist;

import timber.log.Timber;
import io.reactivex.functions.Consumer;

import app.deeplink.ErrorFactory;
import jp.co.jalmevel.emtgapp.api.entities.EmtgWhiteListResponse;
import app.util.StringUtils;
import app.listener.ArtistDetailView2;

public final class ArtistSelectConsumer implements Consumer {
  public final ArtistDetailPresenter presenter;
  public final int kind;

  public ArtistSelectConsumer(ArtistDetailPresenter presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public void accept(Object res) {
    switch (kind){
      case 0:
        ArtistDetailPresenter presenter = this.presenter;
        // The response only serves as a signal; none of its fields are read.
        EmtgWhiteListResponse emtgWhiteListResponse = (EmtgWhiteListResponse) res;
        {
          String info = "tapSelectArtist onNext()";
          Object[] args = new Object[0];
          Timber.d(info, args);
          // Success needs an attached view, because presenter.view is used here without a null
          // check.
          presenter.view.onSuccess();
        }
        break;
      default:
        presenter = this.presenter;
        Throwable throwable = (Throwable) res;
        {
          String errorInfo = StringUtils.appendError(throwable, new StringBuilder().append("tapSelectArtist onError,, err="));
          Object[] args = new Object[0];
          Timber.e(errorInfo, args);
          ArtistDetailView2 view = presenter.view;
          if (view != null){
            view.onFailed(ErrorFactory.create());
          }
        }
        break;
    }
  }
}
