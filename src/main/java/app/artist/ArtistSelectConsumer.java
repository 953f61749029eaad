package app.artist;

import app.deeplink.ErrorFactory;
import jp.co.jalmevel.emtgapp.api.entities.EmtgWhiteListResponse;
import text.StringUtils;
import ui.ArtistDetailView2;

/**
 * Kind 0 handles the select-artist result, and any other kind handles its error.
 */
public final class ArtistSelectConsumer implements p8.f_2 {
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
        EmtgWhiteListResponse emtgWhiteListResponse = (EmtgWhiteListResponse) res;
        {
          String info = "tapSelectArtist onNext()";
          Object[] args = new Object[0];
          ne.a_2.a.a(info, args);
          // The view is used without a null check, so it must still be attached when the result
          // arrives.
          presenter.view.onArtistSelected();
        }
        break;
      default:
        presenter = this.presenter;
        Throwable throwable = (Throwable) res;
        {
          String errorInfo = StringUtils.appendMessage(throwable, new StringBuilder().append("tapSelectArtist onError,, err="));
          Object[] args = new Object[0];
          ne.a_2.a.b(errorInfo, args);
          // On error a detached view only gets the log line.
          ArtistDetailView2 view = presenter.view;
          if (view != null){
            view.showError(ErrorFactory.create());
          }
        }
        break;
    }
  }
}
