/*
 * Receives the events of the top-list request for its owning TopListFetcher: kind chooses whether
 * accept handles the value list, an error or the subscription, and run logs completion. Results
 * are applied to the owner's view, cast to HomeFragment. Items become large banner entries that
 * are appended to the fragment's lists and adapter, and the page index is advanced. On a null
 * first element or an error, the fragment is asked to reload instead.
 */
package app.artist;

import app.logging.AppLogger;

import timber.log.Timber;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.content.ContentItem2;
import app.content.HomeAdapter2;
import app.content.HomeFragment;
import app.deeplink.ErrorFactory;
import app.model.EmtgTopListViewModel;
import app.util.StringUtils;
import views.TopListView;

public final class TopListCallback implements Consumer, Action {
    // 0: onNext, 1: onError, anything else: onSubscribe
    public final int kind;
    public final TopListFetcher owner;

    public TopListCallback(TopListFetcher topListFetcher, int kind) {
        this.kind = kind;
        this.owner = topListFetcher;
    }

    @Override
    public final void run() {
        // Logged with the literal format u and the message as its argument, as every log call in
        // this class does; kind is not checked.
        Object[] args = new Object[]{"fetchTopList onCompleted()"};
        AppLogger.log.info("u", args);
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                List list = (List) object;
                Object[] args = new Object[]{"fetchTopList onNext()"};
                AppLogger.log.info("u", args);
                // Only the first element is tested; an empty list makes get(0) throw
                // IndexOutOfBoundsException.
                if (list.get(0) == null) {
                    TopListView topListView = this.owner.view;
                    if (topListView != null) {
                        ((HomeFragment) topListView).reloadItems();
                    }
                } else {
                    EmtgTopListViewModel viewModel = new EmtgTopListViewModel(list);
                    TopListView topListView = this.owner.view;
                    if (topListView != null) {
                        HomeFragment fragment = (HomeFragment) topListView;
                        // A page index of -1 marks a first load, so the previous banners, items
                        // and adapter content, including its players, are cleared before
                        // appending.
                        if (fragment.pageIndex == -1) {
                            fragment.topInfos.clear();
                            fragment.items.clear();
                            fragment.adapter3.reset();
                            fragment.adapter3.releasePlayers();
                        }
                        ArrayList newItems = new ArrayList<>();
                        for (int index = 0; index < viewModel.mTopInfoArray.size(); index++) {
                            fragment.topInfos.add((EmtgTopListViewModel.TopInfo) viewModel.mTopInfoArray.get(index));
                            // Positions continue after the existing items and are 1-based: with 3
                            // items already present, the first new banner gets 0 + 3 + 1 = 4 and
                            // the second gets 5.
                            int offset = fragment.items.size() + 0;
                            int position = newItems.size() + offset + 1;
                            newItems.add(new ContentItem2((EmtgTopListViewModel.TopInfo) viewModel.mTopInfoArray.get(index), position,
                                    HomeAdapter2.ContentType.HOME_LARGE_BANNER_CONTENT));
                        }
                        // An empty view model adds and redraws nothing, but resetRefreshState below
                        // still runs.
                        if (!newItems.isEmpty()) {
                            fragment.items.addAll(newItems);
                            fragment.adapter3.addItems(newItems);
                            fragment.binding.recyclerView.invalidate();
                            // The page index moves on only when this page actually added items.
                            fragment.incrementPageIndex();
                        }
                        fragment.resetRefreshState();
                    }
                }
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) object;
                Object[] args = new Object[]{StringUtils.appendError(throwable, new StringBuilder("fetchTopList onError,, err="))};
                Timber.e("u", args);
                TopListView topListView = this.owner.view;
                // With a view attached, an error leads to the same reloadItems call as a null
                // first element.
                if (topListView != null) {
                    ErrorFactory.create();
                    ((HomeFragment) topListView).reloadItems();
                    Objects.requireNonNull(this.owner.view);
                }
                return;
            }
            default: {
                Disposable disposable = (Disposable) object;
                Object[] args = new Object[]{"fetchTopList onSubscribe()"};
                AppLogger.log.info("u", args);
                // Throws NullPointerException if no view has been set on the owner by the time the
                // subscription starts.
                Objects.requireNonNull(this.owner.view);
                return;
            }
        }
    }
}
