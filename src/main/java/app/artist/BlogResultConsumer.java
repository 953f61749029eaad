/*
 * Turns the success value of a blog load into view updates on a BlogListFragment: first any
 * categories, then either the blog list or the no-content state. Each kind reads presenter.view
 * per call and skips the update when none is attached. Each kind also casts the view to
 * BlogListFragment, so the view must be one.
 */
package app.artist;

import androidx.core.util.Pair;
import timber.log.Timber;
import io.reactivex.functions.Consumer;

import java.util.List;

import category.CategoryResult;
import app.content.BlogListFragment;
import jp.co.jalmevel.emtgapp.api.entities.EmtgSubWriterResponse;
import model.BlogResult;
import app.model.Category;
import ui.BlogView;
import utils.ValueUtils;

/**
 * Handles the success value of the three blog loads, and kind sets the expected shape. Kind 0
 * takes a List. Other kinds take a Pair whose first holds blogs and second holds writers
 * (kind 1) or categories (any other kind).
 */
public final class BlogResultConsumer implements Consumer {
  private final BlogPresenter presenter;
  private final String categoryId;

  public BlogResultConsumer(BlogPresenter presenter, String categoryId, int kind) {
    this.kind = kind;
    this.presenter = presenter;
    this.categoryId = categoryId;
  }

  private final int kind;

  @Override
  public void accept(Object res) {
    switch (kind){
      case 0:
        {
          BlogPresenter presenter = this.presenter;
          String categoryId = this.categoryId;
          // The cast holds only when the source emits Lists, which BlogPresenter's sources must do
          // for this kind.
          List responses = (List) res;
          Object[] args = new Object[0];
          Timber.d("fetchBlogList onNext()", args);
          // A null first element means no content. An empty list throws IndexOutOfBoundsException
          // here, so the source must emit at least one element.
          if (responses.get(0) == null) {
            BlogView view = presenter.view;
            if (view != null) {
              ((BlogListFragment) view).showNoContent();
            }
          } else {
            // The whole list, not only its first element, is wrapped together with the category id
            // of this load.
            BlogResult result = new BlogResult(responses, categoryId);
            BlogView view = presenter.view;
            if (view != null) {
              ((BlogListFragment) view).showBlogList(result);
            }
          }
          break;
        }
      case 1:
        {
          BlogPresenter presenter = this.presenter;
          String categoryId = this.categoryId;
          Pair result = (Pair) res;
          Object[] args = new Object[0];
          Timber.d("fetchBlogAndWriter onNext()", args);
          Object writers = result.second;
          // Writers are shown as categories: each writer's id and name, converted by toSafeString,
          // become one Category.
          if (writers != null) {
            List writerList = (List) writers;
            CategoryResult categoryResult = new CategoryResult(1);
            for (EmtgSubWriterResponse response : (List<EmtgSubWriterResponse>) writerList) {
              categoryResult.items.add(new Category(ValueUtils.toSafeString(response.getId()), ValueUtils.toSafeString(response.getName())));
            }
            BlogView view = presenter.view;
            if (view != null) {
              ((BlogListFragment) view).showCategories(categoryResult);
            }
          }
          Object blogs = result.first;
          // Example: Pair([null], [w1, w2]) shows two categories and then no content, and the
          // writers already shown stay. An empty blog list throws here, as in kind 0.
          if (blogs != null && ((List) blogs).get(0) != null) {
            List blogList = (List) result.first;
            BlogResult blogResult = new BlogResult(blogList, categoryId);
            BlogView view = presenter.view;
            if (view != null) {
              ((BlogListFragment) view).showBlogList(blogResult);
            }
          } else {
            BlogView view = presenter.view;
            if (view != null) {
              ((BlogListFragment) view).showNoContent();
            }
          }
          break;
        }
      default:
        {
          BlogPresenter presenter = this.presenter;
          String categoryId = this.categoryId;
          // Any kind other than 0 and 1 lands here and expects second to hold a list that
          // CategoryResult.fromList accepts.
          Pair result = (Pair) res;
          Object[] args = new Object[0];
          Timber.d("fetchBlogAndCategory onNext()", args);
          Object categories = result.second;
          // Categories are shown only when present. When second is null, no category call is made.
          if (categories != null) {
            CategoryResult categoryResult = CategoryResult.fromList((List) categories);
            BlogView view = presenter.view;
            if (view != null) {
              ((BlogListFragment) view).showCategories(categoryResult);
            }
          }
          Object blogs = result.first;
          // This is the same blog check as kind 1: a null list, or one whose first element is
          // null, shows no content.
          if (blogs != null && ((List) blogs).get(0) != null) {
            List blogList = (List) result.first;
            BlogResult blogResult = new BlogResult(blogList, categoryId);
            BlogView view = presenter.view;
            if (view != null) {
              ((BlogListFragment) view).showBlogList(blogResult);
            }
          } else {
            BlogView view = presenter.view;
            if (view != null) {
              ((BlogListFragment) view).showNoContent();
            }
          }
          break;
        }
    }
  }
}
