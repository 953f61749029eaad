/*
 * Shows a single-column list of photo content entries loaded page by page from a URL-based API.
 * beginLoadIfIdle creates a PhotoLoader, requests a page through its API client on an IO thread
 * and delivers results on the main thread to four PhotoSubscriber callbacks. refreshItems fills
 * the list with ten placeholder ContentItems when on the first page, and onItemSelected either
 * opens a photo detail screen or loads another list. The items list and the HomeAdapter created
 * once in createAdapter hold the entries, and onDetach removes the loader's link to this fragment.
 */
package app.content;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.artist.PhotoLoader;
import app.artist.PhotoSubscriber;
import app.deeplink.AppConfig;
import app.feed.BaseListFragment;
import app.feed.FeedAdapter;
import app.feed.PendingSchemeFragment;
import app.feed.ScaleInfo;
import app.model.PhotoInfo;
import app.common.DisplayMode;
import app.contract.PhotoView;
import text.MessageBuilder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.api.IEmtgApi;
import jp.co.jalmevel.emtgapp.api.entities.Images;

public class ContentListFragment extends BaseListFragment implements PhotoView {

    /**
     * Created on the first createAdapter call and reused after that; the span size lookup reads
     * items from it.
     */
    public HomeAdapter adapter2 = null;
    /**
     * Entries searched by onItemSelected; every element is cast to ContentItem there, so only
     * ContentItem belongs in this list.
     */
    public ArrayList<ScaleInfo> items;
    public GridLayoutManager layoutManager = null;
    public PhotoLoader presenter;
    public String title = "";

    public ContentListFragment() {
        layoutManager = null;
        adapter2 = null;
        items = new ArrayList<>();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupListeners() {

    }

    @Override
    public final String getBaseTitle() {
        return title;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title comes from the "title_name" argument so getBaseTitle can return it; without
        // arguments it stays empty, and a missing key makes Bundle.getString return null.
        Bundle args = getArguments();

        if (args != null) {
            title = args.getString("title_name");
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Loading begins as soon as the view has been created.
        beginLoadIfIdle();

        return view;
    }

    @Override
    public final void onPageReset() {

    }

    public final void onPageRefresh() {
    }

    @Override
    public final void setPageActive(boolean active) {
        super.setPageActive(active);
    }

    public final void onEmptyStateChanged(boolean isEmpty) {
    }

    @Override
    public final void onLoadComplete() {
        // After a load completes, the page index is reset through the base class and a new load is
        // attempted immediately.
        resetPageIndex();
        beginLoadIfIdle();
    }

    @Override
    public final void onItemSelected(int position) {
        // Linear search for the ContentItem whose left equals the selected position; contentItem
        // is reset after each miss, so it is null when no entry matches and the method then does
        // nothing. For example, position 3 selects the entry whose left is 3.
        ContentItem contentItem = null;

        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                contentItem = (ContentItem) items.get(i);

                if (contentItem.left == position) {
                    break;
                }

                contentItem = null;
            }
        }

        if (contentItem != null) {
            PhotoInfo model = contentItem.data;

            String url = model.mDetailUrl;

            // Logged-in photos open PhotoDetailFragment2 with each image's URL and title copied
            // into ImageData, using the SLIDE_BOTTOM transition; otherwise the photo's detail URL
            // is loaded through loadByCategory.
            if (model.mLoggedIn) {

                String startText = model.mStartTime;
                String photoTitle = model.mTitle;

                List<Images> images = model.mImages;

                ArrayList<ImageData> imagePaths = new ArrayList<>();

                if (!images.isEmpty()) {

                    for (int i = 0; i < images.size(); i++) {
                        Images entity = images.get(i);

                        ImageData imageData = new ImageData(entity.getImage(), entity.getTitle());
                        imagePaths.add(imageData);
                    }
                }

                presentFragment(
                        PhotoDetailFragment2.newInstance(
                                photoTitle,
                                startText,
                                imagePaths,
                                loopData
                        ),
                        Transition2.SLIDE_BOTTOM,
                        true);
            } else {
                loadByCategory(url);
            }
        }
    }

    @Override
    public final FeedAdapter createAdapter(LayoutInflater layoutInflater) {

        // The adapter is built once and returned on later calls, so its column count, items and
        // display mode are set only on the first call.
        if (adapter2 != null) {
            return adapter2;
        }


        // The application context is passed, so the adapter holds no reference to the activity
        // through this argument.
        adapter2 = new HomeAdapter(getContext().getApplicationContext(), layoutInflater, loopData);

        adapter2.columnCount = 1;
        adapter2.setItems(items);
        adapter2.displayState = DisplayMode.VISIBLE_FIRST_ANIME;

        return adapter2;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {

        final int columns = 1;

        layoutManager = new GridLayoutManager(getContext(), columns);

        // Span size comes from ContentItem.top, which is 1 for every ContentItem, and is 1 for any
        // other item; with one column each row takes the full width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanIndex(int position, int columnCount) {
                return super.getSpanIndex(position, columnCount);
            }

            @Override
            public int getSpanGroupIndex(int position, int originCount) {
                return super.getSpanGroupIndex(position, originCount);
            }

            @Override
            public int getSpanSize(int position) {
                ScaleInfo item = adapter2.getItem(position);

                return item instanceof ContentItem ? ((ContentItem) item).top : 1;
            }
        });

        return layoutManager;
    }

    /**
     * リスト読み込み開始
     */
    @Override
    public final boolean beginLoadIfIdle() {

        // A true result from the base implementation ends the call with false and no request; a
        // false result lets this fragment issue its own request.
        if ( super.beginLoadIfIdle() ) {
            return false;
        }

        Activity activity = getActivity();

        if (activity != null && activity.getApplication() != null) {
            // A new PhotoLoader is created for each load and wired back to this fragment as its
            // view; onDetach clears that link.
            this.presenter = new PhotoLoader(((EMTGApplication) activity.getApplication()).repository());
            this.presenter.view = this;

            String url = this.apiUrl;

            // Extra query parameters are appended after a '?', so a base url with apiUrlParam
            // "a=1" becomes url?a=1.
            if (!apiUrlParam.isEmpty()) {
                url = MessageBuilder.builderOf(url, "?").append(apiUrlParam).toString();
            }

            PhotoLoader loader = this.presenter;
            String pageNumber = getPageNumberText();
            IEmtgApi api = (IEmtgApi) loader.apiClient.emtgApi;

            // The request runs on the IO scheduler and results arrive on the main thread; the four
            // PhotoSubscriber instances, indexed 0 to 3, fill RxJava's onNext, onError, onComplete
            // and onSubscribe slots in that order.
            api.getPhotoContentList(url, "1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "", pageNumber, "10")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new PhotoSubscriber(loader, 0),
                            new PhotoSubscriber(loader, 1),
                            new PhotoSubscriber(loader, 2),
                            new PhotoSubscriber(loader, 3));

            // true means a request was issued; false means no activity or application was
            // available.
            return true;
        }

        return false;
    }

    public final void refreshItems() {
        // Only on the first page are the list and adapter cleared and refilled with ten
        // placeholders whose left values run 1 to 10 because of the pre-increment, all typed
        // INVALID with no photo data. On other pages this step is skipped and only the refresh
        // state is reset.
        if ( pageIndex == 0 ) {
            items.clear();
            adapter2.reset();
            ArrayList<ScaleInfo> empties = new ArrayList<>();

            int count = 0;
            // 表示項目数
            while (count < 10) {
                empties.add(new ContentItem(null, ++count, HomeAdapter.ContentType.INVALID));
            }

            items.addAll(empties);
            adapter2.addItems(empties);
            binding.recyclerView.invalidate();
        }

        resetRefreshState();
    }

    @Override
    public final void handleScheme(PendingSchemeFragment.SchemeType type, String url, String mode) {
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Removes the loader's reference to this fragment once it is detached.
        if (presenter != null) {
            presenter.view = null;
        }
    }
}
