/*
 * Fetches video, radio and sub-category data for the current artist, using MovieSubscriber and
 * RadioPageSubscriber as RxJava callbacks that forward into the methods here. fetchVideoList and
 * fetchRadioList subscribe on the io scheduler and observe on the main thread. The handlers switch
 * the ContentListener's loading flag, pass item lists or a single updated entry to it, and call
 * reload on errors or empty results. Sub-category results go to a separate SubCategoryView, which
 * must be a TaskRouter.
 */
package app.artist;

import app.logging.AppLogger;
import util.MessageBuilder;

import timber.log.Timber;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.bridge.TaskRouter;
import app.category.SubCategorySelection;
import app.contract.ContentListener;
import app.contract.SubCategoryView;
import app.database2.ApiClient;
import app.deeplink.AppConfig;
import app.deeplink.ErrorFactory;
import app.model.ContentResponse;
import app.model.FanplaArtistDetailViewModel;
import app.util.StringUtils;
import app.webview.ApiResponseHandler;
import java.util.List;
import jp.co.jalmevel.emtgapp.api.IEmtgApi;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;

public final class MovieLoader {

     public static final int DEFAULT_TYPE = 0;
      public SubCategoryView subCategoryView;

      /**
       * The query is built from the artist detail and app identifiers held by AppConfig plus the
       * given content id.
       */
      public final void fetchVideoList(String contentId) {
             FanplaArtistDetailViewModel artist = AppConfig.getArtistDetail();
             ((IEmtgApi) this.apiClient.emtgApi).getMoviesLog("1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "", artist.appId, artist.serviceId, artist.siteId, artist.artistId, contentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ApiResponseHandler.RADIO_LIST_NEXT_17, ApiResponseHandler.FETCH_DATA_ERROR_18, new MovieSubscriber(this, 0), new MovieSubscriber(this, 1));
      }

      /**
       * The page number and detailed flag travel with RadioPageSubscriber so the onNext handler
       * can use them; MovieSubscriber kinds 4, 5 and 6 fill the error, completion and subscribe
       * slots.
       */
      public final void fetchRadioList(String category, String pageNumber, String subCategory, boolean detailed) {
          this.apiClient.getRadioList(category, pageNumber, subCategory, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RadioPageSubscriber(this, pageNumber, detailed), new MovieSubscriber(this, 4), new MovieSubscriber(this, 5), new MovieSubscriber(this, 6));
      }

      public ContentListener view;

      public final ApiClient apiClient;

      /**
       * There is no null check here, so a view must be attached before the subscription starts.
       */
      final void onMoviesLogSubscribe(Disposable disposable) {
          this.view.onLoadingChanged(true);
      }

      final void onMoviesLogCompleted() {
          if (this.view != null) {
              this.view.onLoadingChanged(false);
          }
      }

      /**
       * The raw list becomes a SubCategorySelection; the sub-category view must be a TaskRouter
       * for the cast to succeed.
       */
      final void fetchSubCategoryOnNext(List list) {
          SubCategoryView categoryView = this.subCategoryView;
          SubCategorySelection selection = SubCategorySelection.from(list);
          ((TaskRouter) categoryView).updateSelection(selection);
      }

      /**
       * After logging, a null selection is passed so the view still receives an update.
       */
      final void fetchSubCategoryOnError(Throwable throwable) {
          AppLogger.INSTANCE.error(StringUtils.appendError(throwable, new StringBuilder("fetchSubCategory onError. ")), new Object[0]);
          ((TaskRouter) this.subCategoryView).updateSelection(null);
      }

      /**
       * Like the movies-log subscribe, this needs a view already attached.
       */
      final void fetchVideoListOnSubscribe(Disposable disposable) {
          Timber.d("m", new Object[]{"fetchVideoList onSubscribe()"});
          this.view.onLoadingChanged(true);
      }

      /**
       * Expects at least one element: a null first entry means nothing to show, so the view is
       * told to reload rather than receiving items.
       */
      final void fetchVideoListOnNext(List<EmtgMovieResponse> list) {
          AppLogger.INSTANCE.debug("m", new Object[]{"fetchVideoList onNext()"});
          if (list.get(0) == null) {
              if (this.view != null) {
                  this.view.reload();
              }
              return;
          }
          ContentResponse response = new ContentResponse(list);
          if (this.view != null) {
              this.view.onItemsLoaded(response);
          }
      }

      /**
       * Besides reloading, the loading flag is cleared here, because RxJava does not call
       * onComplete after onError.
       */
      final void fetchVideoListOnError(Throwable throwable) {
          AppLogger.INSTANCE.error("%s", new Object[]{StringUtils.appendError(throwable, MessageBuilder.start("fetchVideoList onError,, err="))});
          if (this.view != null) {
              ErrorFactory.create();
              this.view.reload();
              this.view.onLoadingChanged(false);
          }
      }

      final void fetchVideoListOnCompleted() {
          AppLogger.INSTANCE.debug("m", new Object[]{"fetchVideoList onCompleted()"});
          if (this.view != null) {
              this.view.onLoadingChanged(false);
          }
      }

      /**
       * Needs an attached view when the subscription starts.
       */
      final void fetchRadioListOnSubscribe(Disposable disposable) {
          Timber.d("m", new Object[]{"fetchRadioList onSubscribe()"});
          this.view.onLoadingChanged(true);
      }

      /**
       * Runs only while a view is attached; the page number is 1-based and becomes a 0-based
       * index, so "3" gives 2, and a non-numeric page throws NumberFormatException.
       */
      final void fetchRadioListOnNext(String pageNumber, boolean detailed, List<EmtgMovieResponse> list) {
          AppLogger.INSTANCE.debug("m", new Object[]{"fetchRadioList onNext()"});
          if (this.view != null) {
              int index = Integer.parseInt(pageNumber) - 1;
              // A null first entry means no data: a detailed request reports an error carrying a
              // fixed message, and a list request reloads.
              if (list.get(0) == null) {
                  if (detailed) {
                       this.view.onError( new Throwable("該当の情報がありません。"));
                  } else {
                      this.view.reload();
                  }
                  return;
              }
              // A detailed request converts only the first response and replaces the item at that
              // index; otherwise the whole list is delivered as new items.
              if (detailed) {
                  ContentResponse.Entry entry = ContentResponse.entryOf((EmtgMovieResponse) list.get(0));
                  this.view.updateItem(index, entry);
              } else {
                  ContentResponse response = new ContentResponse(list);
                  this.view.onItemsLoaded(response);
              }
          }
      }

      /**
       * Same recovery as the video list: reload and clear the loading flag, since completion will
       * not follow an error.
       */
      final void fetchRadioListOnError(Throwable throwable) {
          AppLogger.INSTANCE.error("%s", new Object[]{StringUtils.appendError(throwable, MessageBuilder.start("fetchRadioList onError,, err="))});
          if (this.view != null) {
              ErrorFactory.create();
              this.view.reload();
              this.view.onLoadingChanged(false);
          }
      }

      final void fetchRadioListOnCompleted() {
          AppLogger.INSTANCE.debug("m", new Object[]{"fetchRadioList onCompleted()"});
          if (this.view != null) {
              this.view.onLoadingChanged(false);
          }
      }

      /**
       * Both views are public fields and are attached after construction.
       */
      public MovieLoader(ApiClient apiClient) {
          this.apiClient = apiClient;
      }
}
