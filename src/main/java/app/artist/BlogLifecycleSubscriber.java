/*
 * Handles the error, completion and subscription signals of three blog loads: the plain list, the
 * list with writers and the list with categories. As a Consumer, kinds 0, 3 and 6 log an error and
 * switch the view to its no-content state, while kinds 2, 5 and 7 log a subscription. As an
 * Action, run logs completion for kinds 1 and 4 and otherwise logs the category load's completion.
 * BlogPresenter.loadBlog uses kinds 0, 1 and 2 for its plain list load.
 */
package app.artist;

import timber.log.Timber;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

import app.deeplink.ErrorFactory;
import app.content.BlogListFragment;
import app.util.StringUtils;
import ui.BlogView;

public final class BlogLifecycleSubscriber implements  Consumer, Action {
  public final BlogPresenter presenter;
  /**
   * Decides both which signal this instance handles and whether accept or run is the method that
   * may be called.
   */
  public final int kind;

  public BlogLifecycleSubscriber(BlogPresenter presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public void accept(Object res) {
    // accept must only get error or subscribe kinds. Kinds 1 and 4 fall to default and cast res to
    // Disposable.
    switch (kind){
      case 0:
        BlogPresenter presenter = this.presenter;
        Throwable throwable = (Throwable) res;
        {
          String errorInfo = StringUtils.appendError(throwable, new StringBuilder().append("fetchBlogList onError,, err="));
          Object[] args = new Object[0];
          Timber.e(errorInfo, args);
          BlogView view = presenter.view;
          // The view must be a BlogListFragment, because the error path casts it to reach
          // showNoContent.
          if (view != null){
              ErrorFactory.create();
              ((BlogListFragment) view).showNoContent();
              Objects.requireNonNull(presenter.view);
          }
        }
        break;
      case 2:
        presenter = this.presenter;
        Disposable disposable = (Disposable) res;
        {
          String info = "fetchBlogList onSubscribe()";
          Object[] args = new Object[0];
          Timber.d(info, args);
          // Throws NullPointerException if no view is attached when the subscription starts.
          Objects.requireNonNull(presenter.view);
        }
        break;
      case 3:
        presenter = this.presenter;
        throwable = (Throwable) res;
        {
          String errorInfo = StringUtils.appendError(throwable, new StringBuilder().append("fetchBlogAndWriter onError,, err="));
          Object[] args = new Object[0];
          Timber.e(errorInfo, args);
          BlogView view = presenter.view;
          if (view != null){
              ErrorFactory.create();
              ((BlogListFragment) view).showNoContent();
              Objects.requireNonNull(presenter.view);
          }
       }
       break;
      case 5:
        presenter = this.presenter;
        disposable = (Disposable) res;
        {
          String info = "fetchBlogAndWriter onSubscribe()";
          Object[] args = new Object[0];
          Timber.d(info, args);
          Objects.requireNonNull(presenter.view);
        }
        break;
      case 6:
        presenter = this.presenter;
        throwable = (Throwable) res;
        {
          String errorInfo = StringUtils.appendError(throwable, new StringBuilder().append("fetchBlogAndCategory onError,, err="));
          Object[] args = new Object[0];
          Timber.e(errorInfo, args);
          BlogView view = presenter.view;
          // This is the same no-content fallback as kinds 0 and 3, so a failed load of any of the
          // three kinds shows the same empty state.
          if (view != null){
              ErrorFactory.create();
              ((BlogListFragment) view).showNoContent();
              Objects.requireNonNull(presenter.view);
          }
        }
        break;
      // Kind 7 lands here. It logs the category load's subscription and, like kinds 2 and 5, needs
      // an attached view.
      default:
        presenter = this.presenter;
        disposable = (Disposable) res;
        {
          String info = "fetchBlogAndCategory onSubscribe()";
          Object[] args = new Object[0];
          Timber.d(info, args);
          Objects.requireNonNull(presenter.view);
        }
        break;
    }
  }

  @Override
  public void run() {
    // Completion only logs and does not touch the view, so a load that emits no items leaves the
    // view as it was.
    switch (kind){
      case 1:
        {
          String info = "fetchBlogList onCompleted()";
          Object[] args = new Object[0];
          Timber.d(info, args);
        }
        break;
      case 4:
        {
          String info = "fetchBlogAndWriter onCompleted()";
          Object[] args = new Object[0];
          Timber.d(info, args);
        }
        break;
      // Any kind other than 1 and 4, kind 7 included, logs the category load's completion.
      default:
        {
          String info = "fetchBlogAndCategory onCompleted()";
          Object[] args = new Object[0];
          Timber.d(info, args);
        }
        break;
    }
  }
}
