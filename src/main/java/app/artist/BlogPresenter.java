package app.artist;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import app.database2.ApiClient;
import app.feed.LoopViewPagerFragment;
import app.database2.CallbackDispatcher;
import store.BlogCache;
import ui.BlogView;

public final class BlogPresenter {
    public final ApiClient dataSource;
    public BlogView view;

    public BlogPresenter(ApiClient dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Every branch feeds the same subscription, so each must emit the List that BlogResultConsumer
     * kind 0 expects.
     */
    public final void loadBlog(String url, LoopViewPagerFragment.LoopFragmentData layoutKind, String categoryId, String lastId, boolean shouldRefresh) {
        // The same key drives the cache lookups below and the CallbackDispatcher before the
        // consumers.
        String key = BlogCache.Keys.create(layoutKind.titleText, categoryId);
        Observable observable;
        switch (layoutKind.layoutType){
            case AOP_BLOG_CATEGORY:
                observable = dataSource.loadAopCategoryBlogs(url, key, categoryId, lastId, shouldRefresh);
                break;
            case AOP_BLOG_WRITER:
                observable = dataSource.loadAopWriterBlogs(url, key, categoryId, lastId, shouldRefresh);
                break;
            default:
                observable = dataSource.loadBlogs(url, key, categoryId, lastId, shouldRefresh);
                break;
        }
        // Work is subscribed on Schedulers.io() and results are observed on AndroidSchedulers.mainThread(), so consumers run
        // on the latter.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new CallbackDispatcher(key, 3))
                .subscribe(new BlogResultConsumer(this, categoryId, 0), new BlogLifecycleSubscriber(this, 0), new BlogLifecycleSubscriber(this, 1), new BlogLifecycleSubscriber(this,
                        2));
    }
}
