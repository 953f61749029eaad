/*
 * Base for paged feed pages that show a list in a RecyclerView under a swipe-to-refresh layout,
 * with inline video autoplay and an optional category sort header. onCreate builds the preferences
 * and restores the active-page flag. onCreateView then builds the binding and adapter once and
 * wires the scroll, touch and refresh listeners. A pull to refresh may fetch the menu through
 * MenuLoader, whose result comes back to loadListener, while the loadingMore and refreshing flags
 * gate new loads. Playback goes through the static FeedAdapter.sharedPlayer, which all pages
 * share, and onPause arms a delayed handler message that pauses it.
 */
package app.feed;

import app.logging.AppLogger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.ExoPlayer;

import app.artist.MenuLoader;
import app.callback.ClickListener;
import app.callback.LoadCallback;
import app.callbacks.FragmentCallback;
import app.common.DisplayMode;
import app.databinding.FragmentBindingWrapper;
import app.deeplink.AppConfig;
import app.event.EventBus;
import app.event.RefreshEvent;
import app.model.Category;
import app.model.FanplaArtistDetailViewModel;
import app.model.LoadResult;
import app.player.AudioPlayer;
import app.prefs.PushPrefs;
import app.prefs.PushPrefs.MovieAutoPlayState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.fanpla.app.R;

public class BaseListFragment extends UrlFragment implements FragmentCallback {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Created once in onCreateView and kept when the view is recreated, so later calls return the
     * same root view.
     */
    public FragmentBindingWrapper binding;

    /**
     * Read from the fragment arguments on each onCreateView call; empty when the argument is
     * absent.
     */
    public String apiUrl = "";
    public String apiUrlParam = "";

    public String categoryApiUrl = "";
    public String categoryApiUrlParam = "";

    /**
     * Set in onCreate from the arguments. Its isMembersOnly flag picks which view model colors the
     * sort header uses; a null value falls through the caught exception to the resource colors.
     */
    public LoopViewPagerFragment.LoopFragmentData loopData = null;

    /**
     * Only the row tap (onItemClick with the row id) is forwarded, to onItemSelected; view taps
     * and actions are ignored here.
     */
    public ClickListener itemListener = new ClickListener() {
        @Override
        public final void onItemClick(View view, int position) {

        }

        @Override
        public final void onActionClick(int position) {

        }

        @Override
        public final void onItemClick(int position) {
            onItemSelected(position);
        }
    };

    /**
     * Hook for subclasses, called with the adapter position of a tapped row.
     */
    public void onItemSelected(int position) {
    }

    /**
     * Cached auto-play setting. resumePlayback re-reads it from prefs every time, while
     * updateAutoPlayState reads it only when it is still null.
     */
    public PushPrefs.MovieAutoPlayState autoPlayMode;
    /**
     * Created in onCreate; it must exist before resumePlayback or updateAutoPlayState run, because
     * both read the encrypted preferences through it.
     */
    public PushPrefs prefs;

    /**
     * Created once in onCreateView through createAdapter; several methods dereference it without a
     * null check.
     */
    public FeedAdapter adapter = null;

    public void setupListeners() {
    }

    public void setupViews() {
    }

    /**
     * The index that resetPageIndex restores; subclasses can override it to start from another
     * value.
     */
    public int getFirstPage() {
        return 0;
    }

    /**
     * Override this to change the list layout. The scroll listener only tracks linear and grid
     * managers and returns early for staggered grids.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Receives MenuLoader results started from onRefresh. On success it drops the loader
     * reference, stores the menus in AppConfig and posts a RefreshEvent. beginLoadIfIdle then
     * returns true only if a load was already marked, and only in that case is the adapter's
     * display state reset to VISIBLE_FIRST_ANIME.
     */
    public LoadCallback loadListener = new LoadCallback() {
        @Override
        public final void onLoaded(LoadResult result, boolean isCategory) {
            loader = null;
            AppConfig.updateMenus(result, isCategory);
            EventBus.instance.post(new RefreshEvent());
            if (beginLoadIfIdle()) {
                adapter.displayState = DisplayMode.VISIBLE_FIRST_ANIME;
            }
        }

        @Override
        public final void onLoadFailed(LoadCallback.LoadError error, boolean isCategory) {
        }

        @Override
        public final void onLoadFinished(boolean isCategory) {
        }
    };

    /**
     * Pauses the shared player rather than releasing it, so resumePlayback can restart it. Nothing
     * happens when this page's adapter has no selected entry.
     */
    public final synchronized void stopPlayback() {
        if (adapter != null && adapter.selected != null && FeedAdapter.sharedPlayer != null) {
            ExoPlayer p = FeedAdapter.sharedPlayer.player;
            if (p != null) {
                p.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Re-reads the auto-play setting, defaulting to Wi-Fi only, so a change made in settings
     * applies on return; updateAutoPlayState then sets autoPlay. Playback starts only when
     * autoPlay and canPlay are both true and a row is selected.
     */
    public final void resumePlayback() {
        FeedAdapter.PlayerEntry pe;
        if (adapter != null) {
            Context context = getContext();
            if (context != null) {
                String defValue = MovieAutoPlayState.getMovieAutoPlayStateString(context, MovieAutoPlayState.WIFI_ONLY);
                String key = prefs.cryptPrefs.getString("movie_auto_play", defValue);
                autoPlayMode = MovieAutoPlayState.getMatchingType(context, key);
            }
            updateAutoPlayState();
            if (adapter.autoPlay && adapter.canPlay) {
                pe = adapter.selected;
                if (pe != null) {
                    // The shared player is static and may have been released and cleared by
                    // updateAutoPlayState, so a new AudioPlayer is created and stored for every
                    // page to reuse.
                    if (FeedAdapter.sharedPlayer != null) {
                        FeedAdapter.sharedPlayer.play(adapter.context, pe.playerView, pe.url, true, true);
                    } else {
                        Context ctx = adapter.context;
                        AudioPlayer audioPlayer = new AudioPlayer();
                        FeedAdapter.sharedPlayer = audioPlayer;
                        audioPlayer.play(ctx, pe.playerView, pe.url, true, true);
                    }
                    adapter.onItemPlayed(adapter.selected);
                }
            }
        }
    }

    /**
     * Current page of results. onCreateView resets it, and getPageNumberText shows it plus one.
     */
    public int pageIndex = getFirstPage();

    // Stops playback when a delayed message arrives after the page was paused.
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message message) {
            // onPause only ever sends message 1, and any message pauses playback.
            stopPlayback();
            return true;
        }
    });
    /**
     * Non-null only while a menu fetch started by onRefresh is pending; loadListener clears it on
     * success.
     */
    public MenuLoader loader;


    /**
     * Raw list shared with SortCategoryAdapter, which reads it on every getCount and getView call;
     * index 0 is the ALL entry with a null id.
     */
    public ArrayList categories = new ArrayList<>();
    public int selectedCategoryIndex = 0;
    public SortCategoryAdapter sortAdapter = null;
    public TextView sortTitle = null;
    public ListView sortListView = null;
    /**
     * setCategories matches this id to restore the selection. A null id keeps ALL selected,
     * because the null-id entry is skipped in the match.
     */
    public String selectedCategoryId = null;

    /**
     * Rebuilds the list as ALL followed by the loaded categories, then selects the entry whose id
     * equals selectedCategoryId, or index 0 if none does. Example: selected id "b" with loaded [a,
     * b] gives [ALL, a, b] and index 2. Requires sortAdapter and sortTitle, which onCreateView
     * creates only when hasSortHeader is true.
     */
    public final void setCategories(List<Category> loadedCategories) {
        categories = new ArrayList<>();
        categories.add(new Category(null, "ALL"));
        categories.addAll(loadedCategories);

        int selectedIndex = 0;
        if (categories != null && !categories.isEmpty()) {
            for (int i = 0; i < categories.size(); i++) {
                Category item = (Category) categories.get(i);
                if (item.id != null && item.id.equals(selectedCategoryId)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        selectedCategoryIndex = selectedIndex;
        sortAdapter.selectedIndex = selectedCategoryIndex;
        sortTitle.setText(((Category) categories.get(selectedCategoryIndex)).name);
        sortAdapter.notifyDataSetChanged();
    }

    /**
     * The scroll listener asks for more data only while this is true.
     */
    public boolean hasMore = true;

    public final void resetPageIndex() {
        pageIndex = getFirstPage();
    }

    public final void incrementPageIndex() {
        pageIndex++;
    }

    /**
     * Whether this page is the one in view. It is saved across recreation and copied into
     * adapter.canPlay.
     */
    public boolean pageActive = false;

    /**
     * Set by beginLoadIfIdle and cleared by resetRefreshState; it blocks a new refresh and
     * repeated load requests.
     */
    public boolean loadingMore = false;

    /**
     * True from startRefreshing until resetRefreshState; TouchBlockListener swallows list touches
     * during that time.
     */
    public boolean refreshing = false;

    /**
     * Disables the swipe layout while the spinner shows, so a second pull cannot start, and
     * releases the players so no video runs during the reload.
     */
    public final void startRefreshing() {
        refreshing = true;
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.setEnabled(false);
        if (adapter != null) {
            adapter.releasePlayers();
        }
    }

    /**
     * Ends both a refresh and a page load, and turns pull to refresh back on.
     */
    public final void resetRefreshState() {
        loadingMore = false;
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.setEnabled(true);
        refreshing = false;
    }

    public void onPageReset() {
    }

    // Returns true if a load is already running, otherwise marks one as started.
    public boolean beginLoadIfIdle() {
        if (loadingMore) {
            return true;
        }
        loadingMore = true;
        return false;
    }

    public final void loadByCategory(String categoryId) {
        handleUrl(categoryId, getBaseTitle());
    }

    /**
     * Default title passed by loadByCategory; pages override it with their own.
     */
    public String getBaseTitle() {
        return "ベース";
    }

    /**
     * Subclasses return true to have onCreateView build the category sort header.
     */
    public boolean hasSortHeader() {
        return false;
    }

    public void onCategoryChanged(String categoryId) {
    }

    public void onLoadComplete() {
    }

    /**
     * Binds the adapter to the application context rather than the activity. getContext must be
     * non-null, so call this only while the fragment is attached.
     */
    public FeedAdapter createAdapter(LayoutInflater inflater) {
        return new FeedAdapter(getContext().getApplicationContext(), inflater, null);
    }

    public void onScrollStateChanged(int state) {
    }

    /**
     * Logs a reminder that names the concrete subclass.
     */
    public void logNotOverridden() {
        AppLogger.instance.log(getClass().getSimpleName() + " must override this method.", new Object[0]);
    }

    /**
     * Turns the zero-based index into a display number; for example, pageIndex 0 gives "1".
     */
    public final String getPageNumberText() {
        return String.valueOf(pageIndex + 1);
    }

    /**
     * Needs the adapter to exist. Unlike setPageActive, it neither checks for null nor stores
     * pageActive.
     */
    public void setAutoPlayEnabled(boolean enabled) {
        adapter.canPlay = enabled;
    }

    /**
     * May run before onCreateView; the stored flag is then applied when the adapter is created.
     */
    public void setPageActive(boolean active) {
        pageActive = active;
        if (adapter != null) {
            adapter.canPlay = active;
        }
    }

    /**
     * Sets adapter.autoPlay from the setting: AUTO_PLAY always plays, WIFI_ONLY plays only on a
     * connected or connecting Wi-Fi network, and any other mode never plays. Without a context the
     * result is false. Turning playback on rebinds the current row; turning it off releases and
     * clears the shared player and rebinds the selected row.
     */
    public final void updateAutoPlayState() {
        boolean shouldPlay = false;
        Context context = getContext();
        if (context != null) {
            if (autoPlayMode == null) {
                String defValue = MovieAutoPlayState.getMovieAutoPlayStateString(context, MovieAutoPlayState.WIFI_ONLY);
                String key = prefs.cryptPrefs.getString("movie_auto_play", defValue);
                autoPlayMode = MovieAutoPlayState.getMatchingType(context, key);
            }
            switch (autoPlayMode) {
                case AUTO_PLAY:
                    shouldPlay = true;
                    break;
                case WIFI_ONLY:
                    // Only play when connected over Wi-Fi.
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
                    NetworkInfo netInfo = cm.getActiveNetworkInfo();
                    // Type 1 is ConnectivityManager.TYPE_WIFI, so a mobile network leaves
                    // shouldPlay false.
                    if (netInfo != null && netInfo.isConnectedOrConnecting() && netInfo.getType() == 1) {
                        shouldPlay = true;
                        break;
                    }
                    break;
                default:
                    shouldPlay = false;
                    break;
            }
        }
        adapter.autoPlay = shouldPlay;
        if (shouldPlay) {
            int p = adapter.currentPosition;
            // A currentPosition of -1 means no row, and positions past the list size are skipped,
            // so notifyItemChanged always gets a valid index.
            if (p != -1 && p < adapter.getListSize()) {
                adapter.notifyItemChanged(adapter.currentPosition);
            }
        } else if (adapter.selected != null) {
            if (FeedAdapter.sharedPlayer != null) {
                FeedAdapter.sharedPlayer.release();
                // Clearing the static reference makes resumePlayback create a new player next
                // time.
                FeedAdapter.sharedPlayer = null;
            }
            adapter.notifyItemChanged(adapter.selected.position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view only on the first call. Later calls reuse the binding and skip the
        // listener setup, but still restore state and re-read the arguments.
        if (binding == null) {
            binding = (FragmentBindingWrapper) DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_base_layout, container, false);
            binding.recyclerView.setLayoutManager(createLayoutManager());
            if (adapter == null) {
                adapter = createAdapter(inflater);
                adapter.listener = itemListener;
                adapter.canPlay = pageActive;
                binding.recyclerView.setAdapter(adapter);
            }
            binding.recyclerView.addOnScrollListener(scrollListener);
            binding.recyclerView.setOnTouchListener(new TouchBlockListener(this));
            setupListeners();
            setupViews();
            binding.refreshLayout.setOnRefreshListener(refreshListener);
            // Any failure, such as a missing view model or a bad color string, leaves the layout's
            // own background.
            try {
                binding.container.setBackgroundColor(Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).backgroundColorString));
            } catch (Exception e) {
            }
        }
        // Restores the display state written by onSaveInstanceState.
        if (savedInstanceState != null) {
            DisplayMode saved = (DisplayMode) savedInstanceState.getSerializable("view_visible_status");
            if (saved != null) {
                adapter.displayState = saved;
            }
        }
        if (getArguments() != null) {
            apiUrl = getArguments().getString("api_url", "");
            apiUrlParam = getArguments().getString("api_url_param", "");
            categoryApiUrl = getArguments().getString("category_api_url", "");
            categoryApiUrlParam = getArguments().getString("category_api_url_param", "");
        }
        // Each new view starts again from the first page.
        resetPageIndex();
        View root = binding.getRoot();

        if (hasSortHeader()) {
            int textColor;
            int backColor;
            // Members-only pages use the fc colors. A null loopData, a missing view model or an
            // unparsable color all fall back to the resource colors.
            try {
                if (loopData.isMembersOnly) {
                    textColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).fcTextColorString);
                    backColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).fcBackgroundColorString);
                } else {
                    textColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).textColorString);
                    backColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).backgroundColorString);
                }
            } catch (Exception e) {
                textColor = getContext().getResources().getColor(R.color.no_thumbnail_text_color);
                backColor = getContext().getResources().getColor(R.color.no_thumbnail_background_color);
            }
            Context context = root.getContext();
            FrameLayout headerLayout = (FrameLayout) root.findViewById(R.id.header_layout);
            FrameLayout listOverLayer = (FrameLayout) root.findViewById(R.id.list_over_layer);
            View headerView = View.inflate(context, R.layout.blog_header_layout, null);
            LinearLayout sortBase = (LinearLayout) headerView.findViewById(R.id.blog_sort_base);
            View listView = View.inflate(context, R.layout.blog_header_sort_category_list_layout, null);
            // The category list starts hidden. The header tap and the close icon each get a
            // SlideClickListener on it, with modes 0 and 1.
            listView.setVisibility(View.INVISIBLE);
            FrameLayout sortListBase = (FrameLayout) listView.findViewById(R.id.sort_category_List_base);
            ImageView closeIcon = (ImageView) listView.findViewById(R.id.sort_category_close_ic);
            headerView.findViewById(R.id.sort_root_view).setBackgroundColor(backColor);
            ((ImageView) headerView.findViewById(R.id.blog_sort_category_image)).setColorFilter(textColor);
            // Only the first title view built is kept, so setCategories updates the header that
            // was actually attached.
            if (sortTitle == null) {
                sortTitle = (TextView) headerView.findViewById(R.id.blog_sort_category_title);
                sortTitle.setTextColor(textColor);
            }
            closeIcon.setColorFilter(textColor);
            listView.findViewById(R.id.sort_category_List_root_view).setBackgroundColor(backColor);
            if (headerLayout != null) {
                if (sortTitle != null) {
                    // Seeds the ALL entry so the title has text before setCategories runs.
                    if (categories.isEmpty()) {
                        categories.add(new Category(null, "ALL"));
                        sortTitle.setText(((Category) categories.get(0)).name);
                    } else {
                        sortTitle.setText(((Category) categories.get(selectedCategoryIndex)).name);
                    }
                }
                // sortListView is set only after the first build. On later calls the newly
                // inflated header and list are therefore not attached, and the first ones stay.
                if (sortListView == null) {
                    sortBase.setOnClickListener(new SlideClickListener(this, listView, 0));
                    headerLayout.addView(headerView);
                }
                if (!(listOverLayer == null || sortListView != null)) {
                    sortListView = new ListView(context);
                    sortListView.setDivider(new ColorDrawable(0));
                    if (sortAdapter == null) {
                        sortAdapter = new SortCategoryAdapter(context, selectedCategoryIndex);
                    }
                    sortListView.setAdapter(sortAdapter);
                    sortListView.setOnItemClickListener(new ItemSelectListener(this, listView));
                    sortListBase.addView(sortListView);
                    closeIcon.setOnClickListener(new SlideClickListener(this, listView, 1));
                    listOverLayer.addView(listView);
                }
            }
        }

        return binding.getRoot();
    }

    /**
     * Tracks list position for the adapter and asks for more data near the end. Here
     * firstVisibleIndex receives the total item count, lastPosition the first visible position and
     * lastBindIndex the attached child count; each is copied to the adapter only when it changes.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrolled(RecyclerView view, int dx, int dy) {
            int lastBindIndex = view.getChildCount();
            int lastPosition = 0;
            int firstVisibleIndex = 0;

            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                return;
            } else if (layoutManager instanceof GridLayoutManager) {
                firstVisibleIndex = layoutManager.getItemCount();
                lastPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleIndex = layoutManager.getItemCount();
                lastPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else {
                return;
            }
            if (adapter.lastPosition != lastPosition) {
                adapter.lastPosition = lastPosition;
            }
            if (adapter.lastBindIndex != lastBindIndex) {
                adapter.lastBindIndex = lastBindIndex;
            }
            if (adapter.firstVisibleIndex != firstVisibleIndex) {
                adapter.firstVisibleIndex = firstVisibleIndex;
            }
            // Reached the end of the list: start loading more if allowed.
            if (lastPosition + lastBindIndex == firstVisibleIndex && hasMore) {
                // Example: with 20 items, first visible position 14 and 6 children, 14 + 6 = 20,
                // so a load is marked; a load that is already marked stays unchanged.
                beginLoadIfIdle();
            }
        }

        @Override
        public final void onScrollStateChanged(RecyclerView view, int newState) {
            // Forwards to the fragment's overridable hook.
            BaseListFragment.this.onScrollStateChanged(newState);
        }
    };
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public final void onRefresh() {
            // Ignored while a refresh or page load runs. When the cached menu needs a refresh it is
            // fetched first and loadListener continues; otherwise the load is marked started here.
            if (!refreshing && !loadingMore) {
                // The page index resets before the spinner starts, so the reload begins from the
                // first page.
                resetPageIndex();
                startRefreshing();
                if (AppConfig.INSTANCE.needsRefresh) {
                    // The loader reports to loadListener, which clears loader on success.
                    loader = new MenuLoader(((EMTGApplication) getActivity().getApplication()).repository());
                    loader.view = loadListener;
                    loader.fetchMenu();
                } else if (beginLoadIfIdle()) {
                    adapter.displayState = DisplayMode.VISIBLE_FIRST_ANIME;
                }
            }
        }
    };

    /**
     * Drop-down rows for the sort header, read directly from the fragment's categories list. The
     * row at selectedIndex is bold, and colors follow the same members-only rule as the header.
     */
    public final class SortCategoryAdapter extends BaseAdapter {
        public int itemLayoutId;
        public LayoutInflater inflater;
        public int selectedIndex;

        @Override
        public final long getItemId(int position) {
            return (long) position;
        }

        @Override
        public final int getCount() {
            return categories.size();
        }

        @Override
        public final Object getItem(int position) {
            return categories.get(position);
        }

        @Override
        public final View getView(int index, View view, ViewGroup container) {
            View contentView = view;
            // Reuses the recycled row when one is given; only a null view inflates a new one.
            if (view == null) {
                contentView = inflater.inflate(itemLayoutId, null);
            }
            int textColor;
            int backColor;
            String colorString;
            TextView tvName = (TextView) contentView.findViewById(R.id.blog_sort_category_list_item);
            tvName.setText(((Category) categories.get(index)).name);
            tvName.setTypeface(selectedIndex == index ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            try {
                if (loopData.isMembersOnly) {
                    textColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).fcTextColorString);
                    colorString = ((FanplaArtistDetailViewModel) EventBus.getInstance().value).fcBackgroundColorString;
                } else {
                    textColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).textColorString);
                    colorString = ((FanplaArtistDetailViewModel) EventBus.getInstance().value).backgroundColorString;
                }
                backColor = Color.parseColor(colorString);
            } catch (Exception e) {
                textColor = getContext().getResources().getColor(R.color.no_thumbnail_text_color);
                backColor = getContext().getResources().getColor(R.color.no_thumbnail_background_color);
            }
            tvName.setTextColor(textColor);
            contentView.findViewById(R.id.sort_root_view_list_item).setBackgroundColor(backColor);
            return contentView;
        }

        public SortCategoryAdapter(Context context, int selectedIndex) {
            inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            itemLayoutId = R.layout.blog_header_sort_category_list_item;
            this.selectedIndex = selectedIndex;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefs must exist before any playback call, because those calls read the auto-play
        // setting through it.
        prefs = new PushPrefs(getContext());
        if (savedInstanceState != null) {
            // Restores whether this was the active page, defaulting to false.
            this.pageActive = savedInstanceState.getBoolean("current_page_status", false);
        }
        if (getArguments() != null) {
            Serializable serial = getArguments().getSerializable("loop_fragment_data");
            // Ignores the argument unless it is LoopFragmentData, which leaves loopData null.
            if (serial instanceof LoopViewPagerFragment.LoopFragmentData) {
                this.loopData = (LoopViewPagerFragment.LoopFragmentData) serial;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the active page arms the timer. Message 1 runs stopPlayback after 5000 ms, and a
        // resume within 5 seconds cancels it, so a short trip away does not pause playback.
        if (pageActive && handler != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 5000L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels the pending pause posted by onPause.
        if (pageActive && handler != null) {
            handler.removeMessages(1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read back in onCreate and onCreateView.
        outState.putBoolean("current_page_status", pageActive);
        if (adapter != null) {
            outState.putSerializable("view_visible_status", adapter.displayState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter's players when the fragment is destroyed.
        if (adapter != null) {
            adapter.releasePlayers();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void handleScheme(PendingSchemeFragment.SchemeType type, String scheme, String url) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    /**
     * Something loads over the page (true) or has finished (false); pages pause and resume their
     * players here.
     */
    public void onLoadingChanged(boolean loading) {
    }

    @Override
    public void onPageVisible() {
    }

    @Override
    public void onPageHidden() {
    }
}
