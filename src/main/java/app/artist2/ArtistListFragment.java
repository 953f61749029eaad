/*
 * Lists every artist held in ArtistRepository in a vertical list sorted by name;
 * ArtistEventHandler.onSeeAllClick presents it from the grid screen. It never loads from the
 * network, so it shows whatever the repository holds when the view is built, and an empty
 * repository gives an empty list. Item taps go to clickHandler. fetchCallback and the loading flag
 * handle the outcome of an artist detail load.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.fanpla.app.R;

import app.bridge.TaskRouter;
import app.databinding.ArtistListBinding;
import app.deeplink.DialogHelper;
import app.deeplink.ErrorFactory;
import app.feed.NavigationFragment;
import app.listener.ArtistDetailView2;
import app.callbacks.ArtistPage;
import app.callbacks.SplashHost;
import app.model.FanplaArtistAllListViewModel.ArtistAllListInfo;
import app.prefs.ArtistRepository;
import app.ui.ClickListener;
import app.artist.ArtistComparators;

public class ArtistListFragment extends NavigationFragment implements ArtistPage {

    public ArtistListBinding binding;

    public ArrayList<ArtistAllListInfo> artists = new ArrayList<>();

    public boolean loading = false;

    public final TaskRouter clickHandler = new TaskRouter(this, 23);

    /**
     * On failure it hides loadingView, sets loading back to false, and shows a network error
     * dialog only while a context exists. On success it calls onArtistAddRequested when the
     * activity is a SplashHost.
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

    public ArtistListFragment() {
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = ArtistListBinding.inflate(inflater, container, false);
        binding.toolbarLayout.getViewFanplaToolBar().navigationIcon.setImageResource(R.drawable.back_image);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point displaySize = new Point();
        display.getRealSize(displaySize);

        // Each row gets a tenth of the full display height; a 1920 px tall display gives
        // ITEM_HEIGHT 192.
        final int ITEM_HEIGHT = displaySize.y / 10;

        Context context = getContext();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        binding.artistRecyclerView.setLayoutManager(layoutManager);

        // Cleared so that a recreated view does not append a second copy of the artists.
        artists.clear();
        List<ArtistAllListInfo> rawArtists = ArtistRepository.getInstance().artists;
        // 新しいリストに入れて各位置をソート
        ArrayList<ArtistAllListInfo> newList = new ArrayList<>(rawArtists);
        // Sorting a copy leaves the shared repository list in its own order, which
        // ArtistAllFragment and ArtistShowFragment also read.
        Collections.sort(newList, ArtistComparators.BY_NAME);
        artists.addAll(newList);

        ArtistListAdapter adapter = new ArtistListAdapter(
                getContext(),
                inflater,
                artists,
                clickHandler,
                ITEM_HEIGHT
        );
        RecyclerView v = binding.artistRecyclerView;
        v.setAdapter(adapter);

        // デフォルトツールバー
        binding.toolbarLayout.getViewFanplaToolBar().titleText.setText(R.string.fanpla_artist_list_toolbar_title);
        binding.toolbarLayout.getViewFanplaToolBar().navigationIcon.setOnClickListener(new ClickListener(this, 4));

        return binding.getRoot();
    }

    @Override
    public final boolean handleBackPress() {
        // Returns loading, which fetchCallback.onFailed sets back to false.
        return loading;
    }
}
