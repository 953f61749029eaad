/*
 * Bundles many small callbacks into one class: the kind number fixed at construction picks what
 * each interface method does, and the static constants are the shared instances for each role. The
 * Rx Action and Consumer methods mostly log subscribe and completion events for the artist list,
 * app status and select-artist flows. Kind 4 also replaces the stored artist info with a fetched
 * detail response and publishes it on the EventBus, and kind 5 hands menu lists to AppConfig.
 * onConfigureTab delegates tab setup to one of four ticket fragments, while onActivityResult and
 * subscribe ignore the kind.
 */
package app.artist;

import app.logging.AppLogger;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import app.database.ArtistInfoEntity;
import app.database.DisplayedArtistInfoDao;
import app.deeplink.AppConfig;
import app.event.EventBus;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.api.entities.FanplaArtistDetailResponse;
import jp.tixplus.tixpluslib.ticket.CustomLifecycleObserver;
import jp.tixplus.tixpluslib.ticket.tickets.TicketPageFragment;
import jp.tixplus.tixpluslib.ticket.tickets.qrcheck.QRCheckFragment;
import jp.tixplus.tixpluslib.ticket.tickets.stampcheck.StampCheckFragment;
import jp.tixplus.tixpluslib.ticket.vaccine.VaccineUnlockFragment;
import com.google.gson.Gson;
import app.model.FanplaArtistDetailViewModel;
import app.model.LoadResult;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * One class implements all five interfaces, so a constant's kind affects only the switch in
 * whichever method the caller invokes; a kind not named in that switch falls to the default
 * branch.
 */
public final class ArtistCallbacks
implements Action,
Consumer,
ObservableOnSubscribe,
ActivityResultCallback,
TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Each constant's number is the kind its methods switch on: 0 and 2 are completion actions, 1
     * and 3 subscribe loggers, 4 the detail handler, 5 the menu results handler, and 10 to 13 tab
     * configurators. 6 to 9 reach the default branches, which log tapSelectArtist onCompleted from
     * run and onSubscribe from accept.
     */
    public static final ArtistCallbacks APP_STATUS_COMPLETE = new ArtistCallbacks(2);
    public static final ArtistCallbacks APP_STATUS_SUBSCRIBE = new ArtistCallbacks(3);
    public static final ArtistCallbacks ARTIST_ALL_LIST_COMPLETE = new ArtistCallbacks(0);
    public static final ArtistCallbacks ARTIST_ALL_LIST_SUBSCRIBE = new ArtistCallbacks(1);
    public static final ArtistCallbacks ARTIST_DETAIL = new ArtistCallbacks(4);
    public static final ArtistCallbacks QR_TAB_SELECTED = new ArtistCallbacks(11);
    public static final ArtistCallbacks SELECT_ARTIST_EXTRA_6 = new ArtistCallbacks(6);
    public static final ArtistCallbacks SELECT_ARTIST_EXTRA_7 = new ArtistCallbacks(7);
    public static final ArtistCallbacks SELECT_ARTIST_EXTRA_8 = new ArtistCallbacks(8);
    public static final ArtistCallbacks SELECT_ARTIST_EXTRA_9 = new ArtistCallbacks(9);
    public static final ArtistCallbacks SELECT_ARTIST_RESULTS = new ArtistCallbacks(5);
    public static final ArtistCallbacks STAMP_TAB_SELECTED = new ArtistCallbacks(12);
    public static final ArtistCallbacks TICKET_TAB_SELECTED = new ArtistCallbacks(10);
    public static final ArtistCallbacks VACCINE_TAB_SELECTED = new ArtistCallbacks(13);
    // Selects which callback this shared instance acts as
    public final int kind;

    /**
     * The constructor is public, so other kinds can be made. In run, any number except 0 and 2
     * logs as tapSelectArtist. In accept, any number outside 1, 3, 4 and 5 is cast to a
     * Disposable.
     */
    public ArtistCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * The kind is not consulted. The value must be an ActivityResult or the cast throws
     * ClassCastException, and the handling itself is left to CustomLifecycleObserver.
     */
    @Override
    public final void onActivityResult(Object object) {
        CustomLifecycleObserver.handleActivityResult((ActivityResult) object);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (this.kind) {
            case 10:
                TicketPageFragment.configureTab(tab, position);
                return;
            case 11:
                QRCheckFragment.configureTab(tab, position);
                return;
            case 12:
                StampCheckFragment.configureTab(tab, position);
                return;
            // Kind 13 lands here, and so does any unlisted kind such as 0 through 9.
            default:
                VaccineUnlockFragment.configureTab(tab, position);
                return;
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Object[] args = new Object[0];
                AppLogger.log.info("fetchArtistAllList onCompleted()", args);
                return;
            }
            case 2: {
                Object[] args = new Object[0];
                AppLogger.log.info("fetchFanplaAppStatus onCompleted()", args);
                return;
            }
            // Kinds 6 to 9 arrive here, along with every other number besides 0 and 2, including 1
            // and 4.
            default: {
                int state = ArtistDetailPresenter.DEFAULT_CODE;
                Object[] args = new Object[0];
                AppLogger.log.info("tapSelectArtist onCompleted()", args);
                return;
            }
        }
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 1: {
                Disposable disposable = (Disposable) object;
                Object[] args = new Object[0];
                AppLogger.log.info("fetchArtistAllList onSubscribe()", args);
                return;
            }
            case 3: {
                Disposable disposable = (Disposable) object;
                Object[] args = new Object[0];
                AppLogger.log.info("fetchFanplaAppStatus onSubscribe()", args);
                return;
            }
            // Turns the detail response into a view model, rewrites the stored artist record from
            // it, then publishes the view model.
            case 4: {
                FanplaArtistDetailResponse response = (FanplaArtistDetailResponse) object;
                int state = ArtistDetailPresenter.DEFAULT_CODE;
                FanplaArtistDetailViewModel viewModel = new FanplaArtistDetailViewModel(response);
                DisplayedArtistInfoDao dao = EMTGApplication.database.artistInfoDao();
                // Rows are cleared before the insert below, so stored artist info is replaced
                // rather than added to.
                dao.deleteAll();
                ArtistInfoEntity artistInfoEntity = new ArtistInfoEntity();
                artistInfoEntity.name = viewModel.name;
                artistInfoEntity.appId = viewModel.appId;
                artistInfoEntity.serviceId = viewModel.serviceId;
                artistInfoEntity.siteId = viewModel.siteId;
                artistInfoEntity.artistId = viewModel.artistId;
                artistInfoEntity.serviceCode = viewModel.serviceCode;
                artistInfoEntity.projectCode = viewModel.projectCode;
                artistInfoEntity.shouldShowTicket = viewModel.shouldShowTicket;
                artistInfoEntity.fcUrl = viewModel.fcUrl;
                artistInfoEntity.tutorialUrl = viewModel.tutorialUrl;
                artistInfoEntity.myPageUrl = viewModel.myPageUrl;
                artistInfoEntity.logoUrl = viewModel.logoUrl;
                artistInfoEntity.noticeUrl = viewModel.noticeUrl;
                artistInfoEntity.privacyUrl = viewModel.privacyUrl;
                artistInfoEntity.termsUrl = viewModel.termsUrl;
                artistInfoEntity.faqUrl = viewModel.faqUrl;
                artistInfoEntity.dealsUrl = viewModel.dealsUrl;
                artistInfoEntity.addHomeUrl = viewModel.addHomeUrl;
                List<FanplaArtistDetailViewModel.Sns> snsList = viewModel.snsList;
                // The SNS list is kept as one JSON string column; Gson writes a null list as the
                // text null.
                artistInfoEntity.snsList = new Gson().toJson(snsList);
                artistInfoEntity.backgroundColorString = viewModel.backgroundColorString;
                artistInfoEntity.textColorString = viewModel.textColorString;
                artistInfoEntity.fcBackgroundColorString = viewModel.fcBackgroundColorString;
                artistInfoEntity.fcTextColorString = viewModel.fcTextColorString;
                artistInfoEntity.tabBackgroundColorString = viewModel.tabBackgroundColorString;
                artistInfoEntity.tabSelectedBackgroundColorString = viewModel.tabSelectedBackgroundColorString;
                artistInfoEntity.tabTextColorString = viewModel.tabTextColorString;
                artistInfoEntity.tabSelectedTextColorString = viewModel.tabSelectedTextColorString;
                artistInfoEntity.domain = viewModel.domain;
                dao.insert(artistInfoEntity);
                // Setting the value field on the shared EventBus instance is how the new view
                // model reaches other parts of the app.
                EventBus eventBus = EventBus.getInstance();
                eventBus.value = viewModel;
                return;
            }
            case 5: {
                List list = (List) object;
                int state = ArtistDetailPresenter.DEFAULT_CODE;
                Object[] args = new Object[0];
                AppLogger.log.info("tapSelectArtist emtgMenuResponses doOnNext()", args);
                // An empty list becomes LoadResult.empty() with the flag true. A list of, say,
                // three menus is wrapped in a new LoadResult with the flag false.
                if (list.isEmpty()) {
                    AppConfig.updateMenus(LoadResult.empty(), true);
                } else {
                    AppConfig.updateMenus(new LoadResult(list), false);
                }
                return;
            }
            // Kinds 6 to 9 and any unlisted kind log a tapSelectArtist subscribe; the object must
            // be a Disposable or the cast throws.
            default: {
                Disposable disposable = (Disposable) object;
                int state = ArtistDetailPresenter.DEFAULT_CODE;
                Object[] args = new Object[0];
                AppLogger.log.info("tapSelectArtist onSubscribe()", args);
                return;
            }
        }
    }

    /**
     * The kind is ignored, and each subscription gets a freshly created list, so subscribers never
     * share one instance.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        int state = ArtistDetailPresenter.DEFAULT_CODE;
        ArrayList arrayList = new ArrayList<>();
        // Always emits an empty artist list, then completes.
        emitter.onNext(arrayList);
        emitter.onComplete();
    }

}
