/*
 * One class fills several RxJava callback roles (Consumer, Action, BiFunction,
 * ObservableOnSubscribe) and also acts as a page-load listener. The int type fixed at construction
 * picks which branch accept and run take. The shared constants each pin one type. Most branches
 * only log. Type 11 pushes a menu list into AppConfig, and type 23 appends a response list to the
 * shared ApiCache. subscribe, apply and pageLoaded ignore type.
 */
package app.webview;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.api.entities.EmtgBaseResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieLogResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgQaResponse;
import jp.tixplus.tixpluslib.helper.TixplusHelperInterface;

import app.deeplink.AppConfig;
import app.model.LoadResult;
import app.prefs.ApiCache;

import androidx.core.util.Pair;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Shared stream callbacks; {@link #type} selects the one an instance runs.
 */
public final class ApiResponseHandler
        implements
        TixplusHelperInterface.OnLoadInterface,
        Action,
        Consumer,
        BiFunction,
        ObservableOnSubscribe {
  /**
   * The constants hold no state besides their final type, so each one can be reused by any number
   * of streams.
   */
  public static final ApiResponseHandler PAGE_LOADED = new ApiResponseHandler(0);
  public static final ApiResponseHandler VERIFY_RECEIPT_COMPLETE = new ApiResponseHandler(1);
  public static final ApiResponseHandler VERIFY_RECEIPT_SUBSCRIBE = new ApiResponseHandler(2);
  public static final ApiResponseHandler ZIP_PAIR = new ApiResponseHandler(3);
  public static final ApiResponseHandler ZIP_PAIR_4 = new ApiResponseHandler(4);
  public static final ApiResponseHandler COLLECT_5 = new ApiResponseHandler(5);
  public static final ApiResponseHandler COLLECT_6 = new ApiResponseHandler(6);
  public static final ApiResponseHandler COLLECT_7 = new ApiResponseHandler(7);
  public static final ApiResponseHandler COLLECT_8 = new ApiResponseHandler(8);
  public static final ApiResponseHandler STATUS_COMPLETE_9 = new ApiResponseHandler(9);
  public static final ApiResponseHandler STATUS_SUBSCRIBE_10 = new ApiResponseHandler(10);
  public static final ApiResponseHandler ARTIST_SELECT_NEXT_11 = new ApiResponseHandler(11);
  public static final ApiResponseHandler ARTIST_SELECT_COMPLETE_12 = new ApiResponseHandler(12);
  public static final ApiResponseHandler ARTIST_SELECT_SUBSCRIBE_13 = new ApiResponseHandler(13);
  public static final ApiResponseHandler COLLECT_14 = new ApiResponseHandler(14);
  public static final ApiResponseHandler STATUS_COMPLETE_15 = new ApiResponseHandler(15);
  public static final ApiResponseHandler STATUS_SUBSCRIBE_16 = new ApiResponseHandler(16);
  public static final ApiResponseHandler RADIO_LIST_NEXT_17 = new ApiResponseHandler(17);
  public static final ApiResponseHandler FETCH_DATA_ERROR_18 = new ApiResponseHandler(18);
  public static final ApiResponseHandler FETCH_DATA_COMPLETE_19 = new ApiResponseHandler(19);
  public static final ApiResponseHandler FETCH_DATA_SUBSCRIBE_20 = new ApiResponseHandler(20);
  public static final ApiResponseHandler NO_ACTION_21 = new ApiResponseHandler(21);
  public static final ApiResponseHandler SUBSCRIBE_22 = new ApiResponseHandler(22);
  public static final ApiResponseHandler QA_LIST_NEXT_23 = new ApiResponseHandler(23);
  public static final ApiResponseHandler WHITE_LIST_NEXT_24 = new ApiResponseHandler(24);
  public static final ApiResponseHandler WHITE_LIST_COMPLETE_25 = new ApiResponseHandler(25);
  public static final ApiResponseHandler WHITE_LIST_SUBSCRIBE_26 = new ApiResponseHandler(26);
  public static final ApiResponseHandler ADD_ARTIST_COMPLETE_27 = new ApiResponseHandler(27);
  public static final ApiResponseHandler ADD_ARTIST_SUBSCRIBE_28 = new ApiResponseHandler(28);
  public static final ApiResponseHandler ARTIST_ALL_LIST = new ApiResponseHandler(29);

  /**
   * Types missing from a switch fall to its default branch. In accept, every unlisted type (for
   * example 0, 1, 3 or 29) logs the all-list message. In run, every unlisted type (for example 0,
   * 2 or 27) logs the add-artist completion message.
   */
  public final int type;

  public ApiResponseHandler(int type) {
    this.type = type;
  }

  @Override public void accept(Object o) {
    switch (type) {
      case 2:
        Timber.d("verifyReceipt onSubscribe()", new Object[0]);
        return;
      case 10:
        Timber.d("fetchSampleAppStatus onSubscribe()", new Object[0]);
        return;
      // Type 11 expects o to be a List. An empty list is stored as LoadResult.empty() with flag
      // true; a non-empty one is wrapped in new LoadResult(m) with flag false.
      case 11: {
        List m = (List) o;
        Timber.d("tapSelectArtist emtgMenuResponses doOnNext()", new Object[0]);
        if (m.isEmpty()) {
          AppConfig.updateMenus(LoadResult.empty(), true);
        } else {
          AppConfig.updateMenus(new LoadResult(m), false);
        }
        return;
      }
      case 13:
        Timber.d("tapSelectArtist onSubscribe()", new Object[0]);
        return;
      case 16:
        Timber.d("fetchSampleAppStatus onSubscribe()", new Object[0]);
        return;
      case 17: {
        EmtgMovieLogResponse r = (EmtgMovieLogResponse) o;
        Timber.d("fetchRadioList onNext(): " + r, new Object[0]);
        return;
      }
      case 18: {
        // Type 18 expects o to be a Throwable. The message goes through the "%s" format, so any
        // percent signs in the error text are printed as they are.
        Throwable r = (Throwable) o;
        Timber.e("%s", new Object[] {"fetchData onError,, err=" + r});
        return;
      }
      case 20:
      case 22:
        // nothing to do on subscribe
        return;
      case 23: {
        List m = (List) o;
        Timber.d("fetchQaList doOnNext()", new Object[0]);
        // Cache the list once, marking every entry as cached.
        if (!m.isEmpty() && m.get(0) != null && !((EmtgQaResponse) m.get(0)).isMyCached()) {
          // Only the first element's flag is checked. A list whose first entry is already marked
          // is skipped entirely, so passing the same list twice appends it once.
          final ApiCache c = ApiCache.getInstance();
          // Locking responseCache serialises this append with any other code that synchronises on
          // the same list.
          synchronized (c.responseCache) {
            final ArrayList l = c.responseCache;
            for (final Object element : m) {
              // Each element is cast to EmtgQaResponse, so any other element type throws
              // ClassCastException partway through marking.
              final EmtgBaseResponse r = (EmtgQaResponse) element;
              if (r != null) {
                r.setMyCached(true);
              }
            }
            // All of m is appended after marking, including null entries, which are never marked.
            l.addAll(m);
          }
        }
        return;
      }
      case 24:
        Timber.d("fetchWhiteList doOnNext()", new Object[0]);
        return;
      case 26:
        Timber.d("v", new Object[] {"fetchWhiteList onSubscribe()"});
        return;
      case 28:
        Timber.d("fetchArtistAddArtist onSubscribe()", new Object[0]);
        return;
      default:
        Timber.d("fetchArtistAllList doOnNext()", new Object[0]);
        return;
    }
  }

  // Emits an empty list and completes.
  @Override public void subscribe(ObservableEmitter emitter) {
    // Every subscription creates a new list, so subscribers never share one; type has no effect
    // here.
    final ArrayList artists = new ArrayList<>();
    emitter.onNext(artists);
    emitter.onComplete();
  }

  @Override public void run() {
    switch (type) {
      case 1:
        Timber.d("verifyReceipt onCompleted()", new Object[0]);
        return;
      case 9:
        Timber.d("fetchSampleAppStatus onCompleted()", new Object[0]);
        return;
      case 12:
        Timber.d("tapSelectArtist onCompleted()", new Object[0]);
        return;
      case 15:
        Timber.d("fetchSampleAppStatus onCompleted()", new Object[0]);
        return;
      case 19:
      // Types 19 and 21 use break instead of return, but no code follows the switch, so the effect
      // is the same.
      case 21:
        // nothing to do on completion
        break;
      case 25:
        Timber.d("v", new Object[] {"fetchWhiteList onCompleted()"});
        break;
      default:
        Timber.d("fetchArtistAddArtist onCompleted()", new Object[0]);
        return;
    }
  }

  /**
   * Wraps the lists, first then second, in a Pair; a non-List argument throws ClassCastException.
   */
  @Override public Object apply(Object first, Object second) {
    // type is ignored, so ZIP_PAIR and ZIP_PAIR_4 pair their arguments the same way.
    return new Pair<>((List) first, (List) second);
  }

  /**
   * The body is empty for every type, so any instance works as a page-load listener that does
   * nothing.
   */
  @Override public void pageLoaded() {
  }
}
