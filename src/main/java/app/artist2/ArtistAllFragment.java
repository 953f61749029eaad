/*
 * Shows every cached artist in a two-row grid that scrolls sideways, and sends taps to artist
 * detail loading, the login screen or the full list. onCreateView reads the two flags that
 * newInstance stores and copies ArtistRepository's shared list into the adapter. It starts a
 * network load only when that list is empty; updateCallback then saves the result to the
 * repository and refills the adapter. onResume looks up a coach-mark record and fades in a login
 * banner when none is found. The loading flag is set by ArtistEventHandler when an artist is
 * tapped, cleared by fetchCallback on failure, and returned by handleBackPress.
 */
package app.artist2;

import app.logging.AppLogger;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.fanpla.app.R;

import app.artist.ArtistListLoader;
import app.databinding.ArtistLoginBindingBase;
import app.database2.ApiClient;
import app.deeplink.DialogHelper;
import app.deeplink.ErrorFactory;
import app.feed.NavigationFragment;
import app.listener.ArtistDetailView2;
import app.listener.ArtistListListener;
import app.callbacks.ArtistPage;
import app.callbacks.SplashHost;
import app.model.FanplaArtistAllListViewModel;
import app.model.FanplaArtistAllListViewModel.ArtistAllListInfo;
import app.prefs.ArtistRepository;
import app.prefs.ExistsMapper;
import app.prefs.PushPrefs;


public class ArtistAllFragment extends NavigationFragment implements ArtistPage {

    public static final String TAG = ArtistAllFragment.class.getSimpleName();
    public ArtistLoginBindingBase binding;
    public ArtistGridAdapter adapter;

    /**
     * Backing list given to ArtistGridAdapter, filled from ArtistRepository's shared list each
     * time the view is built.
     */
    public ArrayList<ArtistAllListInfo> artists = new ArrayList<>();

    public boolean loading = false;

    /**
     * Created in onCreate, before any view exists. The banner's two click listeners call
     * createSource on it, so it has to be set before showBanner can run.
     */
    public PushPrefs artistRepository;

    /**
     * Two separate handler instances: one for the header's "see all" click and one for the grid's
     * artist clicks. Both point back to this fragment.
     */
    public final ArtistEventHandler headerEventHandler = new ArtistEventHandler(this);
    public final ArtistEventHandler artistEventHandler = new ArtistEventHandler(this);

    /**
     * Receives the result of the list load started in onCreateView. It saves to the repository
     * first, so screens that read the repository later, such as ArtistListFragment, get the new
     * list. It then replaces the adapter's items wholesale and asks for a full redraw.
     */
    public final ArtistListListener updateCallback = new ArtistListListener() {
        @Override
        public final void onArtistListUpdated(FanplaArtistAllListViewModel fanplaArtistAllListViewModel) {
            AppLogger.instance.log("updateArtistAllList");

            // レポジトリへ保存
            ArtistRepository.getInstance().saveArtists(fanplaArtistAllListViewModel.artists);

            // データセットの更新 + 通知
            adapter.items.clear();
            adapter.items.addAll(fanplaArtistAllListViewModel.artists);
            adapter.notifyDataSetChanged();
        }

        @Override
        public final void onArtistListUpdateFailed(ErrorFactory.ErrorInfo e) {
            AppLogger.instance.log("updateFailedArtistAllList error: %s", e.toString());
        }

        @Override
        public final void onAppStatusFetched(boolean isFetchedFanplaAppStatus) {
            AppLogger.instance.log("fetchedFanplaAppStatus: %b", isFetchedFanplaAppStatus);
        }
    };

    /**
     * Receives the result of the detail load that ArtistEventHandler starts on an artist tap. On
     * failure it undoes the progress indicator and the loading flag that were set at tap time. On
     * success it calls onArtistAddRequested, but only when the activity is a SplashHost.
     */
    public final ArtistDetailView2 fetchCallback = new ArtistDetailView2() {
        @Override
        public final void onFailed(ErrorFactory.ErrorInfo e) {
            AppLogger.instance.log("failed error: %s", e.toString());
            binding.loadingProgress.setVisibility(View.GONE);
            loading = false;
            Context context = getContext();
            // getContext() is null once the fragment is detached. The dialog needs a context, so
            // it is skipped then, while the progress view and flag above have already been reset.
            if (context == null) {
                return;
            }
            DialogHelper.Dialog dialog = (DialogHelper.Dialog) DialogHelper.create(
                    context,
                    getString(R.string.dialog_network_error_title),
                    getString(R.string.dialog_network_error_msg)
            );
            dialog.show();
        }

        @Override
        public final void onSuccess() {
            AppLogger.instance.log("success");
            if (getActivity() instanceof SplashHost) {
                ((SplashHost) getActivity()).onArtistAddRequested();
            }
        }
    };

    public ArtistAllFragment() {
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = ArtistLoginBindingBase.inflate(inflater, container, false);
        // should_show_back picks the toolbar icon: true gives a back arrow, false or absent gives
        // a close icon. Both icons share the action-0 listener set further down.
        if (getArguments().getBoolean("should_show_back", false)) {
            // 戻るボタン
            binding.fanplaToolbar.getViewFanplaToolBar().navigationIcon.setImageResource(R.drawable.back_image);
        } else {
            // 閉じるボタン
            binding.fanplaToolbar.getViewFanplaToolBar().navigationIcon.setImageResource(R.drawable.close_image);
        }
        // flag trueだとレポジトリ空にして強制取得
        if (getArguments().getBoolean("should_fetch_forcibly_artist_list", false)) {
            // Replacing the shared list with an empty one makes the isEmpty check near the end
            // true. The grid therefore starts empty and a fresh load always runs.
            ArtistRepository.getInstance().artists = new ArrayList<>();
        }

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point displaySize = new Point();
        // getRealSize gives the full display including system bars, so each cell is a fixed share
        // of the physical screen. For example, a 1920 px tall display gives CONTENT_HEIGHT 1920 /
        // 6 = 320.
        display.getRealSize(displaySize);

        final int CONTENT_HEIGHT = displaySize.y / 6;

        Context context = getContext();
        final int SPAN_COUNT = 2;
        // With HORIZONTAL orientation the span count sets the number of rows, so artists fill two
        // rows and scroll sideways.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, SPAN_COUNT, RecyclerView.HORIZONTAL, false);

        binding.artistRecyclerView.setLayoutManager(layoutManager);

        // Cleared first because onCreateView runs again for the same instance when its view is
        // recreated; without this the grid would repeat entries.
        artists.clear();
        List<ArtistAllListInfo> artistAllListInfos = ArtistRepository.getInstance().artists;
        artists.addAll(artistAllListInfos);

        adapter = new ArtistGridAdapter(
                getContext(),
                artists,
                artistEventHandler,
                CONTENT_HEIGHT
        );
        RecyclerView v = binding.artistRecyclerView;
        v.setAdapter(adapter);

        // デフォルトツールバー
        binding.fanplaToolbar.getViewFanplaToolBar().titleText.setText(R.string.fanpla_artist_selection_non_login_toolbar_title);
        // Action 0 makes HeaderButtonClickListener forward to the activity's back handling. Action
        // 1 on the login button opens the login web screen.
        binding.fanplaToolbar.getViewFanplaToolBar().navigationIcon.setOnClickListener(new HeaderButtonClickListener(this, 0));

        binding.loginButton.setOnClickListener(new HeaderButtonClickListener(this, 1));

        binding.artistOtherHeaderView.setIArtistOtherHeaderViewClick(headerEventHandler);

        // レポジトリが空の時のみ取得
        if (ArtistRepository.getInstance().artists.isEmpty() && getActivity() != null) {
            // Reached only when the repository holds nothing. The loader reports to
            // updateCallback, which fills the grid that starts out empty here.
            EMTGApplication application = (EMTGApplication) getActivity().getApplication();
            ApiClient apiClient = application.repository();
            ArtistListLoader artistListLoader = new ArtistListLoader(apiClient);
            artistListLoader.view = updateCallback;
            artistListLoader.loadArtistList();
        }

        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Decides whether the login banner appears: it is shown when the lookup fails or yields
        // false, and stays hidden when a record exists. The lookup repeats on every resume.
        SingleObserver bannerVisibilityObserver = new SingleObserver() {
            @Override
            public final void onError(Throwable e) {
                showBanner(ArtistAllFragment.this);
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
            }

            @Override
            public final void onSuccess(Object o) {
                // ExistsMapper turns the DAO result into a Boolean, which this raw SingleObserver
                // receives as Object.
                Boolean isExisted = (Boolean) o;
                if (!isExisted) {
                    showBanner(ArtistAllFragment.this);
                }
            }
        };

        // The query runs on the IO scheduler and its result arrives on the main thread, where the
        // view changes in showBanner must happen.
        EMTGApplication.database.coachMarkDao().observeByAppId("230")
                .map(ExistsMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerVisibilityObserver);
    }

    /**
     * Starts the banner fully transparent and fades it to opaque over 500 ms. Tapping the banner
     * or its close icon hides it and calls createSource with the same id string that onResume
     * queries.
     */
    public static void showBanner(ArtistAllFragment fragment) {
        fragment.binding.loginContainer.setAlpha(0.0f);
        fragment.binding.loginContainer.setVisibility(View.VISIBLE);
        fragment.binding.loginContainer.animate().alpha(1.0f).setDuration(500);
        fragment.binding.loginContainer.setOnClickListener(new LoginContainerClickListener(fragment));
        // 閉じるボタン
        fragment.binding.coachCloseIcon.setOnClickListener(new CoachCloseClickListener(fragment));
    }

    /**
     * Stores the two flags under the exact keys that onCreateView reads back.
     */
    public static ArtistAllFragment newInstance(boolean shouldShowBack, boolean shouldFetchArtistList) {
        ArtistAllFragment fragment = new ArtistAllFragment();
        Bundle args = new Bundle();
        args.putBoolean("should_show_back", shouldShowBack);
        args.putBoolean("should_fetch_forcibly_artist_list", shouldFetchArtistList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final boolean handleBackPress() {
        // Returns the loading flag. ArtistEventHandler.onArtistClick sets it when a detail load
        // starts.
        return loading;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レポジトリ生成
        artistRepository = new PushPrefs(getContext());
    }
}
