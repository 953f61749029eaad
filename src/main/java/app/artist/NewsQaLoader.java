/*
 * Turns news and Q&A list responses into NewsQaContent for a content view, and sub-category lists
 * into a selection for a sub-category view. NewsQaSubscriber forwards RxJava events into the
 * fetch*On* methods. The view must be a ContentListFragment2, which receives the content, or
 * placeholders when the first entry is null or the request fails. The subscribe handlers demand an
 * attached view, and the completion handlers change nothing.
 */
package app.artist;

import app.logging.AppLogger;

import io.reactivex.disposables.Disposable;

import android.text.TextUtils;

import app.bridge.TaskRouter;
import app.category.SubCategorySelection;
import utils.ValueUtils;
import app.content.ContentListFragment2;
import app.contract.ContentView;
import app.contract.SubCategoryView;
import app.database2.ApiClient;
import app.deeplink.ErrorFactory;
import app.model.NewsQaContent;
import app.util.StringUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgQaResponse;

public final class NewsQaLoader {

     public SubCategoryView subCategoryView;

     /**
      * The list is converted into a SubCategorySelection and handed to the sub-category view,
      * which must be a TaskRouter.
      */
     final void fetchSubCategoryOnNext(List list) {
         SubCategoryView categoryView = this.subCategoryView;
         SubCategorySelection selection = SubCategorySelection.from(list);
         ((TaskRouter) categoryView).updateSelection(selection);
     }

     /**
      * After logging, a null selection is sent so the view is still updated.
      */
     final void fetchSubCategoryOnError(Throwable throwable) {
         AppLogger.INSTANCE.error(StringUtils.appendError(throwable, new StringBuilder("fetchSubCategory onError. ")), new Object[0]);
         ((TaskRouter) this.subCategoryView).updateSelection(null);
     }

     final void fetchNewsListOnNext(List<EmtgNewsResponse> list) {
         // A null first element means no data and shows placeholders; an empty list throws at
         // get(0).
         if (list.get(0) == null) {
             if (this.view != null) {
                 ((ContentListFragment2) this.view).showPlaceholders();
             }
             return;
         }
         NewsQaContent content = new NewsQaContent();
         content.entries = new ArrayList();
         if (!list.isEmpty()) {
             // Null elements are skipped, so the entry count can be smaller than the list size.
             for (EmtgNewsResponse newsResponse : list) {
                 if (newsResponse != null) {
                     // Each field goes through toSafeString; the true flag marks a news entry,
                     // whereas Q&A entries pass false.
                     NewsQaContent.Entry entry = new NewsQaContent.Entry(ValueUtils.toSafeString(newsResponse.getIndex()), ValueUtils.toSafeString(newsResponse.getCategoryName()), true, ValueUtils.toSafeString(newsResponse.getTitle()), ValueUtils.toSafeString(newsResponse.getStartTime()), ValueUtils.toSafeString(newsResponse.getDetailUrl()));
                     entry.thumbnail = ValueUtils.toSafeString(newsResponse.getThumbnail());
                     content.entries.add(entry);
                 }
             }
         }
         if (this.view != null) {
             ((ContentListFragment2) this.view).onContentLoaded(content);
         }
     }

     /**
      * Failures show placeholders only while a view is attached; otherwise the error is only
      * logged.
      */
     final void fetchNewsListOnError(Throwable throwable) {
         AppLogger.INSTANCE.error(StringUtils.appendError(throwable, new StringBuilder("fetchNewsList onError,, err=")), new Object[0]);
         if (this.view != null) {
             ErrorFactory.create();
             ((ContentListFragment2) this.view).showPlaceholders();
         }
     }

     /**
      * Throws NullPointerException when the subscription starts without a view, before any data
      * arrives.
      */
     final void fetchNewsListOnSubscribe(Disposable disposable) {
         // Fails fast when no view is attached.
         Objects.requireNonNull(this.view);
     }

     /**
      * Completion needs no work, because both the success and error paths have already updated the
      * view.
      */
     final void fetchNewsListOnCompleted() {
     }

     final void fetchQaListOnSubscribe(Disposable disposable) {
         AppLogger.INSTANCE.debug("fetchQaList onSubscribe()", new Object[0]);
         // Fails fast when no view is attached.
         Objects.requireNonNull(this.view);
     }

     /**
      * Follows the news path, but the entry text is built differently.
      */
     final void fetchQaListOnNext(List<EmtgQaResponse> list) {
         AppLogger.INSTANCE.debug("fetchQaList onNext()", new Object[0]);
         if (list.get(0) == null) {
             if (this.view != null) {
                 ((ContentListFragment2) this.view).showPlaceholders();
             }
             return;
         }
         NewsQaContent content = new NewsQaContent();
         content.entries = new ArrayList();
         if (!list.isEmpty()) {
             for (EmtgQaResponse qaResponse : list) {
                 if (qaResponse != null) {
                     // The nickname gets a "From " prefix and the question a "Q : " prefix, so a
                     // nickname Ann becomes "From Ann"; a null or empty value becomes "" with no
                     // prefix.
                     NewsQaContent.Entry entry = new NewsQaContent.Entry(ValueUtils.toSafeString(qaResponse.getIndex()), TextUtils.isEmpty(qaResponse.getNickName()) ? "" : new StringBuilder("From ").append(qaResponse.getNickName()).toString(), false, TextUtils.isEmpty(qaResponse.getQuestion()) ? "" : new StringBuilder("Q : ").append(qaResponse.getQuestion()).toString(), ValueUtils.toSafeString(qaResponse.getStartTime()), ValueUtils.toSafeString(qaResponse.getDetailUrl()));
                     entry.thumbnail = ValueUtils.toSafeString(qaResponse.getThumbnail());
                     content.entries.add(entry);
                 }
             }
         }
         if (this.view != null) {
             ((ContentListFragment2) this.view).onContentLoaded(content);
         }
     }

     /**
      * Handled the same way as a news-list failure.
      */
     final void fetchQaListOnError(Throwable throwable) {
         AppLogger.INSTANCE.error(StringUtils.appendError(throwable, new StringBuilder("fetchQaList onError,, err=")), new Object[0]);
         if (this.view != null) {
             ErrorFactory.create();
             ((ContentListFragment2) this.view).showPlaceholders();
         }
     }

     final void fetchQaListOnCompleted() {
         AppLogger.INSTANCE.debug("fetchQaList onCompleted()", new Object[0]);
     }

    public final ApiClient apiClient;
    /**
     * Must be a ContentListFragment2 whenever it is non-null, because every use casts it.
     */
    public ContentView view;

     public NewsQaLoader(ApiClient apiClient) {
         this.apiClient = apiClient;
     }
}
