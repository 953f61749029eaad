/*
 * Shows a paged list of blog posts with a drop-down header that filters by category or writer. On
 * creation it builds the header and sort panel, restores the selected filter, creates the
 * presenter and starts a load. When the sort list has at most one title it fetches posts together
 * with the category or writer list; otherwise it fetches posts alone. showBlogList, showCategories
 * and showNoContent fill feedItems, which the adapter is given, and rebuild sortTitles. Index 0 of
 * sortTitles is the "all" entry and index i+1 matches sortCategories[i], so snsUid and
 * selectedSortIndex must stay in step.
 */
package app.content;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import app.artist.BlogLifecycleSubscriber;
import app.artist.BlogPresenter;
import app.artist.BlogResultConsumer;
import app.common.DisplayMode;
import app.database2.CallbackDispatcher;
import app.event.EventBus;
import app.feed.BaseListFragment;
import app.feed.FeedAdapter;
import app.feed.PendingSchemeFragment;
import app.feed.ScaleInfo;
import app.deeplink.AppConfig;
import app.model.Category;
import app.model.FanplaArtistDetailViewModel;
import app.prefs.FallbackFunctions;
import app.webview.ApiResponseHandler;
import category.CategoryResult;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import model.BlogResult;
import store.BlogCache;
import ui.BlogView;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.api.IEmtgApi;
import jp.fanpla.app.R;

public class BlogListFragment extends BaseListFragment implements BlogView {

    // constants
    public static final int DEFAULT_POSITION = 0;

    public String titleName = "";
    /**
     * Id of the selected category or writer; SortItemClickListener sets it empty when "all" is
     * picked.
     */
    public String snsUid = "";
    public SortCategoryAdapter sortAdapter2 = null;
    /**
     * Titles shown in the sort panel; index 0 is "all" and index i+1 matches sortCategories[i].
     * The sort adapter is built with this same list, so rebuilt titles appear after
     * notifyDataSetChanged.
     */
    public ArrayList<String> sortTitles = new ArrayList<>();
    /**
     * Index into sortTitles of the current pick; saved and restored with the instance state.
     */
    public int selectedSortIndex = DEFAULT_POSITION;
    public TextView sortTitleView = null;

    /**
     * Categories or writers from the last showCategories call; null until the first one arrives.
     */
    public ArrayList<Category> sortCategories;

    // fields
    public BlogPresenter presenter;
    public FrameLayout headerLayout;
    /**
     * Non-null only while the current view's sort panel is attached; onCreateView treats null as
     * the cue to build the header and panel.
     */
    public ListView sortListView2 = null;

    public BlogAdapter feedAdapter = null;
    public GridLayoutManager layoutManager = null;
    /**
     * Every entry shown so far, in order; onItemSelected casts each element to BlogEntryItem.
     */
    public ArrayList<? super ScaleInfo> feedItems = new ArrayList<>();

    /**
     * Appends the query only when apiUrlParam is non-empty: "list" with "page=2" gives
     * "list?page=2".
     */
    public String buildRequestUrl() {
        String url = apiUrl;

        if (!apiUrlParam.isEmpty()) {
            url = url + "?" + apiUrlParam;
        }

        return url;
    }

    @Override
    public void onItemSelected(int itemId) {
        ArrayList<? super ScaleInfo> list = feedItems;
        BlogEntryItem found = null;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < feedItems.size(); i++) {
                BlogEntryItem item = (BlogEntryItem) feedItems.get(i);
                if (item.id == itemId) {
                    found = item;
                    break;
                }
            }
        }
        if (found != null) {
            BlogResult.BlogPost post = found.content;
            if (post != null) {
                loadByCategory(post.link);
            }
        }
    }

    @Override
    public FeedAdapter createAdapter(LayoutInflater inflater) {
        // Built once and then reused, so a recreated view keeps the items already loaded.
        if (feedAdapter != null) {
            return feedAdapter;
        }
        feedAdapter = new BlogAdapter(getContext().getApplicationContext(), inflater, loopData);
        // A single column, given feedItems as its items, so both lists start from the same
        // entries.
        feedAdapter.columnCount = 1;
        feedAdapter.setItems(feedItems);
        feedAdapter.displayState = DisplayMode.VISIBLE_FIRST_ANIME;
        return feedAdapter;
    }

    @Override
    public void setPageActive(boolean value) {
        super.setPageActive(value);
    }

    public void onPageRefresh() {
    }

    @Override
    public void onPageReset() {}

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // A one-span grid whose getSpanSize returns 1 for every position, so each entry fills a
        // full row.
        layoutManager = new GridLayoutManager(getContext(), 1);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanIndex(int position, int spanCount) {
                return super.getSpanIndex(position, spanCount);
            }

            @Override
            public int getSpanGroupIndex(int position, int spanCount) {
                return super.getSpanGroupIndex(position, spanCount);
            }

            @Override
            public int getSpanSize(int position) {
                ScaleInfo item = feedAdapter.getItem(position);
                if (item instanceof BlogEntryItem) {
                    Objects.requireNonNull((BlogEntryItem) item);
                }
                return 1;
            }
        });
        return layoutManager;
    }

    @Override
    public boolean beginLoadIfIdle() {
        // When the base call returns true, this returns false and starts no request.
        if (super.beginLoadIfIdle()) return false;
        // At most one title means only the "all" seed or nothing, so categories are fetched along
        // with posts; once real categories exist, only posts are reloaded.
        if (sortTitles.size() <= 1) {
            loadBlogItems();
        } else {
            presenter.loadBlog(buildRequestUrl(), loopData, snsUid, getPageNumberText(), refreshing);
        }
        return true;
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setupListeners() {
    }

    public void onEmptyStateChanged(boolean empty) {
    }

    @Override
    public String getBaseTitle() {
        return titleName;
    }

    public void showNoContent() {
        // Only the first page is replaced: ten placeholder entries with ids 1 to 10, INVALID type
        // and no post. Later pages keep what they already show.
        if (pageIndex == 0) {
            feedItems.clear();
            feedAdapter.reset();

            ArrayList<ScaleInfo> dummyItems = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                dummyItems.add(new BlogEntryItem(null, j + 1, BlogAdapter.BlogType.INVALID, snsUid));
            }
            feedItems.addAll(dummyItems);
            feedAdapter.addItems(dummyItems);
            binding.recyclerView.invalidate();
        }

        // Two or more titles means "all" plus at least one category, the only case in which the
        // header is shown.
        if (sortTitles.size() >= 2) {
            headerLayout.setVisibility(View.VISIBLE);
        }
        resetRefreshState();
    }

    public void loadBlogItems() {
        // Runs the base idle check first; its result is ignored, so the load below proceeds either
        // way.
        super.beginLoadIfIdle();
        String categoryUrl = categoryApiUrl;
        // Without a category URL there is nothing to pair with the posts, so the else branch loads
        // posts alone.
        if (!categoryUrl.isEmpty()) {
            if (!categoryApiUrlParam.isEmpty()) {
                categoryUrl = categoryUrl + "?" + categoryApiUrlParam;
            }

            // Category layouts pair posts with the category list and writer layouts pair them with
            // the sub writer list; any other layout type starts no request.
            switch (loopData.layoutType) {
                case AOP_BLOG_CATEGORY:
                case SNS_BLOG_CATEGORY: {
                    String requestUrl = buildRequestUrl();
                    String uid = snsUid;
                    String pageNumber = getPageNumberText();
                    boolean refresh = refreshing;
                    String cacheKey = BlogCache.Keys.create(loopData.titleText, uid);
                    Observable blogs;
                    // SNS layouts use the common blog loader, while AOP_BLOG_CATEGORY falls to the
                    // default AOP category loader.
                    switch (loopData.layoutType) {
                        case SNS_BLOG_CATEGORY:
                        case SNS_BLOG_WRITER:
                            blogs = presenter.dataSource.loadBlogs(requestUrl, cacheKey, uid, pageNumber, refresh);
                            break;
                        default:
                            blogs = presenter.dataSource.loadAopCategoryBlogs(requestUrl, cacheKey, uid, pageNumber, refresh);
                            break;
                    }
                    Observable categories = presenter.dataSource.getCategories(categoryUrl);
                    // Errors on each source are replaced by the matching FallbackFunctions stream
                    // before the two are zipped into one result.
                    Observable safeBlogs = blogs.onErrorResumeNext(FallbackFunctions.categoryBlog);
                    // Both sources subscribe on the same new thread, and the zipped result is
                    // observed on the Android main thread.
                    Scheduler scheduler = Schedulers.newThread();
                    Observable.zip(safeBlogs.subscribeOn(scheduler),
                            categories.onErrorResumeNext(FallbackFunctions.categories).subscribeOn(scheduler),
                            ApiResponseHandler.ZIP_PAIR)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new CallbackDispatcher(cacheKey, 5))
                            .subscribe(new BlogResultConsumer(presenter, uid, 2), new BlogLifecycleSubscriber(presenter, 6),
                                    new BlogLifecycleSubscriber(presenter, 7), new BlogLifecycleSubscriber(presenter, 8));
                    break;
                }
                case AOP_BLOG_WRITER:
                case SNS_BLOG_WRITER: {
                    String requestUrl = buildRequestUrl();
                    String uid = snsUid;
                    String pageNumber = getPageNumberText();
                    boolean refresh = refreshing;
                    String cacheKey = BlogCache.Keys.create(loopData.titleText, uid);
                    Observable blogs;
                    switch (loopData.layoutType) {
                        case SNS_BLOG_CATEGORY:
                        case SNS_BLOG_WRITER:
                            blogs = presenter.dataSource.loadBlogs(requestUrl, cacheKey, uid, pageNumber, refresh);
                            break;
                        default:
                            // AOP_BLOG_WRITER falls to the default AOP writer loader.
                            blogs = presenter.dataSource.loadAopWriterBlogs(requestUrl, cacheKey, uid, pageNumber, refresh);
                            break;
                    }
                    // The sub writer list is requested straight from the API object held by the
                    // data source, using categoryUrl.
                    IEmtgApi api = (IEmtgApi) presenter.dataSource.emtgApi;
                    Observable subWriter = api.getSubWriter(categoryUrl, "1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "");
                    Observable safeBlogs = blogs.onErrorResumeNext(FallbackFunctions.writerBlog);
                    Scheduler scheduler = Schedulers.newThread();
                    Observable.zip(safeBlogs.subscribeOn(scheduler),
                            subWriter.onErrorResumeNext(FallbackFunctions.subWriter).subscribeOn(scheduler),
                            ApiResponseHandler.ZIP_PAIR_4)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new CallbackDispatcher(cacheKey, 4))
                            .subscribe(new BlogResultConsumer(presenter, uid, 1), new BlogLifecycleSubscriber(presenter, 3),
                                    new BlogLifecycleSubscriber(presenter, 4), new BlogLifecycleSubscriber(presenter, 5));
                    break;
                }
                default:
                    break;
            }
        } else {
            presenter.loadBlog(buildRequestUrl(), loopData, snsUid, getPageNumberText(), refreshing);
        }
    }

    public void setSnsUid(String categoryId) {
        // An empty id is ignored, so the current filter stays.
        if (!TextUtils.isEmpty(categoryId)) {
            snsUid = categoryId; // カテゴリを変える
            // With no titles yet the header was never filled, so posts and categories are fetched
            // together. Otherwise the selection moves to the new id, and the page index is reset
            // before posts reload.
            boolean isTabRedirect = this.sortTitles.isEmpty();
            if (isTabRedirect) {
                ensurePresenter();
                loadBlogItems(); // カテゴリの読み込み
            } else {
                updateSortSelection();
                resetPageIndex();
                beginLoadIfIdle();
            }
        }
    }

    public void showBlogList(BlogResult blogPage) {
        // Page 0 starts a fresh list; later pages append to it.
        if (pageIndex == 0) {
            feedItems.clear();
            feedAdapter.reset();
        }

        ArrayList<ScaleInfo> dummyItems = new ArrayList<>();
        for (int j = 0; j < blogPage.posts.size(); j++) {
            if (feedItems.isEmpty()) {
                dummyItems.isEmpty();
            }
            BlogResult.BlogPost post = (BlogResult.BlogPost) blogPage.posts.get(j);
            // 0ではなく１から始まる
            int itemId = dummyItems.size() + feedItems.size() + 1;
            // Ids continue the running count, so with 20 items held, a page of three posts gets
            // ids 21, 22 and 23, which onItemSelected looks up.
            dummyItems.add(new BlogEntryItem(post, itemId, BlogAdapter.BlogType.BLOG_CONTENT, snsUid));
        }
        // The page index advances only when the page had posts, so an empty page does not move it
        // forward.
        if (!dummyItems.isEmpty()) {
            feedItems.addAll(dummyItems);
            feedAdapter.addItems(dummyItems);
            binding.recyclerView.invalidate();
            incrementPageIndex();
        }

        if (sortTitles.size() >= 2) {
            headerLayout.setVisibility(View.VISIBLE);
        }
        resetRefreshState();
    }

    /**
     * Needs sortAdapter2 and sortTitleView from onCreateView, so it can run only once the view
     * exists.
     */
    public void updateSortSelection() {
        if (this.sortTitles.size() >= 2) {
            this.headerLayout.setVisibility(View.VISIBLE);
        }

        // The first category whose id equals snsUid gives its index plus one, and no match leaves
        // 0, the "all" title. For example, a match at sortCategories[2] selects sortTitles[3].
        int position = DEFAULT_POSITION;
        if (sortCategories != null && !sortCategories.isEmpty()) {
            for (int i = 0; i < sortCategories.size(); i++) {
                Category category = sortCategories.get(i);
                if (category.id.equals(snsUid)) {
                    // title 0 is the "all" entry
                    position = i + 1;
                    break;
                }
            }
        }

        selectedSortIndex = position;
        sortAdapter2.selectedIndex = position;
        sortTitleView.setText(sortTitles.get(position));
        sortTitleView.invalidate();
        sortAdapter2.notifyDataSetChanged();
    }

    public void showCategories(CategoryResult res) {
        // Titles are rebuilt from scratch: "all" first, then each name in category order, keeping
        // the i+1 offset. An empty result leaves no titles and keeps the old selectedSortIndex.
        this.sortCategories =res.items;
        if (!this.sortTitles.isEmpty()) this.sortTitles.clear();
        if (!this.sortCategories.isEmpty()) {
            for (int i =0; i<sortCategories.size(); i++) {
                if (this.sortTitles.isEmpty()) this.sortTitles.add(getResources().getString(R.string.emtg_blog_sort_item_member_all));
                Category item = sortCategories.get(i);
                this.sortTitles.add(item.name);
            }
            updateSortSelection();
        }
        resetRefreshState();
    }

    @Override
    public void handleScheme(PendingSchemeFragment.SchemeType type, String primary, String secondary) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Restores the filter and title index saved by onSaveInstanceState under the same keys.
        if (savedInstanceState != null) {
            snsUid = savedInstanceState.getString("sns_uid", "");
            selectedSortIndex = savedInstanceState.getInt("spinner_current_position", DEFAULT_POSITION);
        }
        if (getArguments() != null) this.titleName = getArguments().getString("title_name");

        int tc;
        int bc;
        // Members-only lists take the fc colors from the shared view model and others take the
        // regular ones. Any failure, such as a different model type or an unparsable color string,
        // falls back to the resource colors.
        try {
            if (loopData.isMembersOnly) {
                tc = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.instance.value).fcTextColorString);
                bc = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.instance.value).fcBackgroundColorString);
            } else {
                tc = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.instance.value).textColorString);
                bc = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.instance.value).backgroundColorString);
            }
        } catch (Exception e) {
            tc = getContext().getResources().getColor(R.color.no_thumbnail_text_color);
            bc = getContext().getResources().getColor(R.color.no_thumbnail_background_color);
        }

        // ヘッダー設定
        headerLayout = view.findViewById(R.id.header_layout);
        FrameLayout listOverLayer = view.findViewById(R.id.list_over_layer);

        View inflatedView = View.inflate(getContext(), R.layout.blog_header_layout, null);
        // sortListView2 is cleared in onDestroyView, so each new view's header assigns
        // sortTitleView and sets its color.
        if (sortListView2 == null) {
            sortTitleView = inflatedView.findViewById(R.id.blog_sort_category_title);
            sortTitleView.setTextColor(tc);
        }

        inflatedView.findViewById(R.id.sort_root_view).setBackgroundColor(bc);
        LinearLayout sortBase = inflatedView.findViewById(R.id.blog_sort_base);
        ImageView arrow = inflatedView.findViewById(R.id.blog_sort_category_image);
        arrow.setColorFilter(tc);

        // The sort panel starts hidden; ExpandSortPanelListener makes it visible and slides it
        // down.
        View sortCategoryListView = View.inflate(getContext(), R.layout.blog_header_sort_category_list_layout, null);
        sortCategoryListView.setVisibility(View.GONE);

        FrameLayout sortCategoryListBase = sortCategoryListView.findViewById(R.id.sort_category_List_base);
        // 閉じる
        ImageView closeIc = sortCategoryListView.findViewById(R.id.sort_category_close_ic);
        closeIc.setColorFilter(tc);
        sortCategoryListView.findViewById(R.id.sort_category_List_root_view).setBackgroundColor(bc);

        if (this.headerLayout != null) {
            // The header stays hidden until showBlogList, showNoContent or updateSortSelection
            // finds at least two titles.
            this.headerLayout.setVisibility(View.GONE);
            if (sortTitleView != null) {
                // "all" is seeded so the title has text before categories arrive.
                // showCategories clears it and rebuilds the list.
                if (sortTitles.isEmpty()) {
                    sortTitles.add(getResources().getString(R.string.emtg_blog_sort_item_member_all));
                    sortTitleView.setText(sortTitles.get(0));
                } else {
                    // Uses the restored or kept index, which has to lie within sortTitles.
                    sortTitleView.setText(sortTitles.get(selectedSortIndex));
                }
            }
            // The header view and the sort panel are attached only while sortListView2 is still
            // null, which is each onCreateView after onDestroyView clears it.
            if (sortListView2 == null) {
                sortBase.setOnClickListener(new ExpandSortPanelListener(this, sortCategoryListView));
                headerLayout.addView(inflatedView);
            }
        }
        // 一覧部分設定
        if (listOverLayer != null && sortListView2 == null) {
            sortListView2 = new ListView(getContext());
            sortListView2.setDivider(new ColorDrawable(0));
            if (sortAdapter2 == null) {
                sortAdapter2 = new SortCategoryAdapter(getContext(), sortTitles, selectedSortIndex);
            }
            sortListView2.setAdapter(sortAdapter2);
            sortListView2.setOnItemClickListener(new SortItemClickListener(this, sortCategoryListView));
            sortCategoryListBase.addView(sortListView2);
            // Closing only slides the panel up; its visibility is left as it is.
            closeIc.setOnClickListener(new CollapseSortPanelListener(sortCategoryListView));
            listOverLayer.addView(sortCategoryListView);
        }
        // The presenter must exist before beginLoadIfIdle, which may call it.
        ensurePresenter();
        beginLoadIfIdle();
        return view;
    }

    public void ensurePresenter() {
        // Created once per fragment, but the view is set on every call because onDetach clears it.
        if (presenter == null) {
            presenter = new BlogPresenter(((EMTGApplication) getActivity().getApplication()).repository());
        }
        presenter.view = this;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the ones read back in onCreateView.
        outState.putString("sns_uid", snsUid);
        outState.putInt("spinner_current_position", selectedSortIndex);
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the presenter's reference to this fragment; ensurePresenter sets it again.
        if (presenter != null) {
            presenter.view = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Its list view belonged to the destroyed view hierarchy.
        sortListView2 = null;
    }

    /**
     * Lists the sort titles, showing the selected row in bold and coloring each row like the
     * header.
     */
    public final class SortCategoryAdapter extends ArrayAdapter<String> {

        // fields
        public int selectedIndex;
        public LayoutInflater inflater;
        public int layoutResId;
        public ArrayList<String> items;

        /**
         * Constructor
         */
        public SortCategoryAdapter(Context context, ArrayList<String> objects, int selectedIndex) {
            super(context, R.layout.blog_header_sort_category_list_item, objects);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutResId = R.layout.blog_header_sort_category_list_item;
            this.items = objects;
            this.selectedIndex = selectedIndex;
        }

        @NonNull
        @Override
        public View getView(int position, View view, @NonNull ViewGroup parent) {
            // Reuses the recycled row when one is given; only a null view is inflated.
            if (view == null) view = inflater.inflate(layoutResId, null);
            TextView textView = view.findViewById(R.id.blog_sort_category_list_item);
            textView.setText(items.get(position));
            // Callers must update selectedIndex before notifyDataSetChanged for the bold row to
            // move.
            textView.setTypeface((selectedIndex == position) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            int textColor, backgroundColor;
            // Same color choice and fallback as the header in onCreateView, worked out again for
            // each row.
            try {
                if (BlogListFragment.this.loopData.isMembersOnly) {
                    textColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.instance.value).fcTextColorString);
                    backgroundColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.instance.value).fcBackgroundColorString);
                } else {
                    textColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.instance.value).textColorString);
                    backgroundColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.instance.value).backgroundColorString);
                }
            } catch (Exception e) {
                textColor = getContext().getResources().getColor(R.color.no_thumbnail_text_color);
                backgroundColor = getContext().getResources().getColor(R.color.no_thumbnail_background_color);
            }
            textView.setTextColor(textColor);
            view.findViewById(R.id.sort_root_view_list_item).setBackgroundColor(backgroundColor);
            return view;
        }
    }
}
