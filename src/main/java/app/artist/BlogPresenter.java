/*
 * Picks a blog source by the page's layout type, runs it off the main thread and passes its
 * results to BlogResultConsumer and BlogLifecycleSubscriber, which update the view. The AOP layout
 * types and all unlisted types delegate to ApiClient loaders. The SNS category type uses
 * BlogCache, keyed by title and category, and calls the API only when the cache has no entry for
 * lastId.
 */
package app.artist;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

import app.deeplink.AppConfig;
import jp.co.jalmevel.emtgapp.api.IEmtgApi;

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

    public final void loadBlog(String url, LoopViewPagerFragment.LoopFragmentData layoutKind, String categoryId, String lastId, boolean shouldRefresh) {
        // The same key names the cache entry and is passed to the ApiClient loaders and to the
        // CallbackDispatcher further down, so each title and category pair shares one entry.
        String key = BlogCache.Keys.create(layoutKind.titleText, categoryId);
        // Each branch below assigns a source that must emit Lists, because BlogResultConsumer kind
        // 0 casts each item to one. The subscription further down routes errors, completion and
        // subscription to BlogLifecycleSubscriber kinds 0, 1 and 2.
        Observable observable;
        switch (layoutKind.layoutType){
            case AOP_BLOG_CATEGORY:
                observable = dataSource.loadAopCategoryBlogs(url, key, categoryId, lastId, shouldRefresh);
                break;
            case AOP_BLOG_WRITER:
                observable = dataSource.loadAopWriterBlogs(url, key, categoryId, lastId, shouldRefresh);
                break;
            case SNS_BLOG_CATEGORY:
                {
                    BlogCache cache = BlogCache.getInstance();
                    if (shouldRefresh) {
                        cache.clear(key);
                    }
                    if (cache.contains(key, lastId)) {
                        observable = Observable.just(cache.get(key, lastId));
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        String requestUrl;
                        if (!TextUtils.isEmpty(categoryId)) {
                            params.put("category_id", categoryId);
                            // Example: for url "list?category_id=5&parent_category_flg=1" with
                            // query value 5, the first replace misses "&category_id=5". The next
                            // removes "category_id=5", and the third removes
                            // "&parent_category_flg=1", leaving "list?". The id still reaches the
                            // server through params.
                            String queryParameter = Uri.parse(url).getQueryParameter("category_id");
                            // the category is sent as a separate query map entry, so strip it from the url
                            requestUrl = url.replace("&category_id=" + queryParameter, "")
                                    .replace("category_id=" + queryParameter, "").replace("&parent_category_flg=1", "")
                                    .replace("parent_category_flg=1", "");
                        } else {
                            // With no category the url is sent as given and params stays empty.
                            requestUrl = url;
                        }
                        IEmtgApi emtgApi = (IEmtgApi) dataSource.emtgApi;
                        observable = emtgApi.getBlogContentList(requestUrl, "1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "", lastId, "10", params);
                    }
                    break;
                }
            default:
                observable = dataSource.loadBlogs(url, key, categoryId, lastId, shouldRefresh);
                break;
        }
        // Work is subscribed on Schedulers.io() and results are observed on the main thread, so consumers run
        // on the latter.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new CallbackDispatcher(key, 3))
                .subscribe(new BlogResultConsumer(this, categoryId, 0), new BlogLifecycleSubscriber(this, 0), new BlogLifecycleSubscriber(this, 1), new BlogLifecycleSubscriber(this,
                        2));
    }
}
