/*
 * Builds the artist selection screen as one vertical list of sections taken from ArtistRepository.
 * The sections are one full-width item per registered artist, then a header and one horizontal row
 * for browsed artists, then a header and one row for other artists. Each section is added only
 * when it has entries. refreshItems turns the repository into ListItem objects for
 * ArtistListAdapter2 and runs both in onCreateView and after updateCallback saves a freshly loaded
 * list. A network load starts only when the repository is empty, a state that the forced-fetch
 * flag creates.
 */
package app.artist2;

import app.logging.AppLogger;


import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.fanpla.app.R;

import app.artist.ArtistListLoader;
import app.artist2.ArtistListAdapter2.ItemViewType;
import app.databinding.ArtistListBinding;
import app.database2.ApiClient;
import app.deeplink.DialogHelper;
import app.deeplink.ErrorFactory;
import app.feed.NavigationFragment;
import app.callbacks.ActivityCallbacks;
import app.listener.ArtistDetailView2;
import app.listener.ArtistListListener;
import app.callbacks.ArtistPage;
import app.callbacks.SplashHost;
import app.model.FanplaArtistAllListViewModel;
import app.model.FanplaArtistAllListViewModel.AreaType;
import app.model.FanplaArtistAllListViewModel.ArtistAllListInfo;
import app.prefs.ArtistRepository;
import app.ui.ClickListener;

public class ArtistShowFragment extends NavigationFragment implements ArtistPage {

    public ArtistListBinding binding;
    public ArtistListAdapter2 adapter;
    /**
     * refreshItems assigns a new list here each time, so after the first refresh it need not be
     * the object the adapter was built with.
     */
    public ArrayList<ListItem> artistItems = new ArrayList<>();

    public boolean loading = false;

    public final ArtistClickHandler headerClickHandler = new ArtistClickHandler(this);
    public final ArtistClickHandler artistClickHandler = new ArtistClickHandler(this);

    /**
     * The repository is saved before the activity check, so a new list is kept even when this
     * fragment has already detached. refreshItems needs the activity to read the display size,
     * hence the early return.
     */
    public final ArtistListListener updateCallback = new ArtistListListener() {
        @Override
        public final void onArtistListUpdated(FanplaArtistAllListViewModel fanplaArtistAllListViewModel) {
            AppLogger.instance.log("updateArtistAllList");

            // レポジトリへ保存
            ArtistRepository.getInstance().saveArtists(fanplaArtistAllListViewModel.artists);

            // データセットの更新 + 通知
            if (getActivity() == null) {
                return;
            }
            refreshItems();
            // artistItems is now a new list, so its contents are copied into adapter.items
            // explicitly before the full redraw.
            adapter.items.clear();
            adapter.items.addAll(artistItems);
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
     * Same handling as in the other artist screens: on failure it resets loadingView and the
     * loading flag and shows the error dialog only with a context; on success it hands off to a
     * SplashHost activity.
     */
    public final ArtistDetailView2 fetchCallback = new ArtistDetailView2() {
        @Override
        public final void onFailed(ErrorFactory.ErrorInfo e) {
            AppLogger.instance.log("failed error: %s", e.toString());

            binding.loadingView.setVisibility(View.GONE);
            loading = false;
            Context context = getContext();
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

    public ArtistShowFragment() {
    }

    /**
     * Needs an attached activity, because it reads the display size through getActivity().
     * Registered artists are picked from the shared list by areaType, while the browsed and other
     * rows come from the repository's getBrowsedArtists and getOtherArtists.
     */
    public final void refreshItems() {

        artistItems.clear();

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point displaySize = new Point();
        display.getRealSize(displaySize);
        // Section headers get a twelfth of the full display height; 1920 px gives TITLE_HEIGHT
        // 160.
        final int TITLE_HEIGHT = displaySize.y / 12;

        final List<ListItem> items = new ArrayList<>();

        // 連携済みチャンネル
        List<ArtistAllListInfo> artists = new ArrayList<>();
        for (ArtistAllListInfo info : ArtistRepository.getInstance().artists) {
            if (info.areaType == AreaType.REGISTERED) {
                artists.add(info);
            }
        }
        if (!artists.isEmpty()) {
            final int LINKED_CONTENT_WIDTH = displaySize.x;
            // Cards fill the full width at 16:9. Integer arithmetic truncates, so a 1080 px wide
            // display gives 1080 * 9 / 16 = 607 px.
            final int LINKED_CONTENT_HEIGHT = LINKED_CONTENT_WIDTH * 9 / 16;
            for (ArtistAllListInfo artist : artists) {
                items.add(new RegisteredArtistItem(artist, LINKED_CONTENT_WIDTH, LINKED_CONTENT_HEIGHT));
            }
        }

        // ブラウズチャンネル
        if (!ArtistRepository.getInstance().getBrowsedArtists().isEmpty()) {
            // Each row section is a header item followed by a single content item that carries the
            // whole artist list for that row.
            items.add(new ArtistHeaderItem(ItemViewType.BROWSED_HEADER, TITLE_HEIGHT));

            // On a 1920 px tall display this is 320 px; the other-artists row below gets 1920 / 7
            // = 274 px after truncation.
            final int BROWSED_CONTENT_HEIGHT = displaySize.y / 6;
            // The last argument goes to ArtistContentItem.ratio unchanged: -1.0f for this row and
            // 10.0f for the other-artists row.
            items.add(new ArtistContentItem(ArtistRepository.getInstance().getBrowsedArtists(), ItemViewType.BROWSED_CONTENT, BROWSED_CONTENT_HEIGHT,-1.0f));
        }

        // その他のチャンネル
        if (!ArtistRepository.getInstance().getOtherArtists().isEmpty()) {
            items.add(new ArtistHeaderItem(ItemViewType.OTHER_HEADER, TITLE_HEIGHT));

            final int OTHER_CONTENT_HEIGHT = displaySize.y / 7;
            items.add(new ArtistContentItem(ArtistRepository.getInstance().getOtherArtists(), ItemViewType.OTHER_CONTENT, OTHER_CONTENT_HEIGHT, 10.0f));
        }

        // 反映
        artistItems = new ArrayList<>(items);
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = (ArtistListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_artist_selection, container, false);
        // Missing arguments are tolerated here: the icon stays as the layout defines it and no
        // forced fetch happens.
        if (getArguments() != null) {
            if (getArguments().getBoolean("should_show_back", false)) {
                // 戻るボタン
                binding.toolbarLayout.getViewFanplaToolBar().navigationIcon.setImageResource(R.drawable.back_image);
            } else {
                // 閉じるボタン
                binding.toolbarLayout.getViewFanplaToolBar().navigationIcon.setImageResource(R.drawable.close_image);
            }
        }
        // flag trueだとレポジトリ空にして強制取得
        if (getArguments() != null && getArguments().getBoolean("should_fetch_forcibly_artist_list", false)) {
            // Emptying the shared list makes refreshItems below build no sections and makes the
            // load further down run.
            ArtistRepository.getInstance().artists = new ArrayList<>();
        }

        Context context = getContext();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.artistRecyclerView.setLayoutManager(layoutManager);

        // Has to run before the adapter is built, since the adapter receives artistItems as it
        // stands at this point.
        refreshItems();

        adapter = new ArtistListAdapter2(
                getContext(),
                artistItems,
                artistClickHandler,
                headerClickHandler
        );
        RecyclerView v = binding.artistRecyclerView;
        v.setAdapter(adapter);

        binding.toolbarLayout.getViewFanplaToolBar().titleText.setText(R.string.fanpla_artist_selection_non_login_toolbar_title);
        binding.toolbarLayout.getViewFanplaToolBar().navigationIcon.setOnClickListener(new ClickListener(this, 3));

        // レポジトリが空の時のみ取得
        if (ArtistRepository.getInstance().artists.isEmpty() && getActivity() != null) {
            EMTGApplication application = (EMTGApplication) getActivity().getApplication();
            ApiClient apiClient = application.repository();
            ArtistListLoader artistListLoader = new ArtistListLoader(apiClient);
            artistListLoader.view = updateCallback;
            artistListLoader.loadArtistList();
        }

        return binding.getRoot();
    }

    public static ArtistShowFragment newInstance(boolean shouldShowBack, boolean shouldFetchArtistList) {
        ArtistShowFragment fragment = new ArtistShowFragment();
        Bundle args = new Bundle();
        args.putBoolean("should_show_back", shouldShowBack);
        args.putBoolean("should_fetch_forcibly_artist_list", shouldFetchArtistList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true on every path. While loading, it does nothing more. Without an activity that
     * implements ActivityCallbacks, it also does nothing more. Otherwise it pops back to the
     * portal fragment's back-stack entry when one exists, or finishes the activity when none does.
     */
    @Override
    public final boolean handleBackPress() {
        if (loading) return true;
        if (getActivity() == null || !(getActivity() instanceof ActivityCallbacks)) {
            return true;
        }
        ActivityCallbacks activity = (ActivityCallbacks) getActivity();
        // The back-stack entry is looked up by the portal fragment's fully qualified class name,
        // so it matches only an entry added under that name.
        String portalBackPath = FanplaPortalFragment.class.getName();
        if (activity.hasBackStackEntry(portalBackPath)) {
            activity.popBackStackTo(portalBackPath);
        } else {
            activity.finish();
        }

        return true;
    }
}
