/*
 * Wraps two Retrofit API interfaces, plus a receipt API built on first use, as RxJava Observables.
 * Each call fills in the version, device hash and uid arguments from AppConfig, so callers pass
 * only urls, page, filter or token values. Artist-scoped calls read the current artist detail at
 * call time. Blog pages go through the shared BlogCache, keyed by the caller's key and lastId.
 * They reach the network only on a cache miss, after an optional clear on refresh.
 */
package app.database2;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import app.deeplink.AppConfig;
import app.model.FanplaArtistDetailViewModel;
import jp.co.jalmevel.emtgapp.api.IEmtgApi;
import jp.co.jalmevel.emtgapp.api.IEmtgIapApi;
import jp.co.jalmevel.emtgapp.api.IFanplaApi;
import jp.co.jalmevel.emtgapp.api.entities.EmtgBlogResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMenuResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgSubCategoryResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgVerifyGooglePlayReceiptResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgWhiteListResponse;
import jp.co.jalmevel.emtgapp.api.entities.FanplaAppStatusResponse;
import network.ApiClientConfig;
import network.ApiFactory;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import store.BlogCache;

/**
 * APIレポジトリ. Every request carries the device identity from AppConfig: the uid hash as
 * X_SMARTPHONE_AID and the uid as X_SMARTPHONE_UID. Artist requests use the ids of the artist
 * selected last (EventBus).
 */
public final class ApiClient {
    public final IEmtgApi emtgApi;
    public final IFanplaApi fanplaApi;

    /**
     * レシート検証API, built on first use
     */
    public IEmtgIapApi iapApi;

    /**
     * Both interfaces come from the caller. Only iapApi is ever built inside this class.
     */
    public ApiClient(IEmtgApi emtgApi, IFanplaApi fanplaApi) {
        this.emtgApi = emtgApi;
        this.fanplaApi = fanplaApi;
    }

    /**
     * Google Playの購入トークンを選択中アーティストのサイトで検証する. status 1 = verified.
     */
    public final Observable<EmtgVerifyGooglePlayReceiptResponse> verifyReceipt(String token) {
        // The client, base URL, RxJava2 call adapter and Moshi converter are fixed at the first
        // call and reused. A later change to AppConfig's base URL does not rebuild iapApi.
        if (iapApi == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(new ApiFactory().createClient(ApiClientConfig.ApiType.ARTIST, 15));
            iapApi = retrofitBuilder.baseUrl(AppConfig.INSTANCE.getApiBaseUrl())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create()).build().create(IEmtgIapApi.class);
        }
        // Artist ids are read on each call, so the token is checked against whichever artist is
        // current at that moment.
        FanplaArtistDetailViewModel artist = AppConfig.getArtistDetail();
        return iapApi.postVerifyGooglePlayReceiptResponse("1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid,
                artist.appId, "", artist.serviceCode, artist.siteId, token);
    }

    /**
     * No artist ids are used here. Apart from the device hash and uid, every argument is fixed.
     */
    public final Observable<FanplaAppStatusResponse> fetchFanplaAppStatus() {
        return fanplaApi.postFanplaAppStatusResponse("1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "230", "", "368");
    }

    /**
     * The selected artist's menu.
     */
    public final Observable<List<EmtgMenuResponse>> fetchArtistList() {
        FanplaArtistDetailViewModel artist = AppConfig.getArtistDetail();
        return emtgApi.getMenuList("1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "",
                artist.appId, artist.serviceId, artist.siteId, artist.artistId);
    }

    /**
     * Unlike the other calls, this one sends the caller's userId where the others send AppConfig's
     * uid, and it takes appId from the caller instead of from the artist.
     */
    public final Observable<EmtgWhiteListResponse> fetchWhiteList(String appId, String userId) {
        return emtgApi.getWhiteListResponse("1.2.3", AppConfig.getAppUidHash(), userId, "", appId,
                AppConfig.getArtistDetail().serviceId, "json");
    }

    /**
     * Movie and radio lists; a non-empty categoryId is sent as category_id.
     */
    public final Observable<List<EmtgMovieResponse>> getRadioList(String url, String page, String limit, String categoryId) {
        // A null or empty categoryId sends no category_id entry at all, rather than an empty one.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(categoryId)) {
            options.put("category_id", categoryId);
        }
        return emtgApi.getMovieContentList(url, "1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "", page, limit, options);
    }

    public final Observable<List<EmtgSubCategoryResponse>> getCategories(String url) {
        return emtgApi.getSubCategory(url, "1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "");
    }

    public final Observable<List<EmtgBlogResponse>> loadBlogs(String url, String key, String categoryId, String lastId, boolean shouldRefresh) {
        // Same request as loadAopCategoryBlogs: both filter by category_id through loadBlogPage.
        return loadBlogPage(url, key, "category_id", categoryId, lastId, shouldRefresh);
    }

    public final Observable<List<EmtgBlogResponse>> loadAopCategoryBlogs(String url, String key, String categoryId, String lastId, boolean shouldRefresh) {
        return loadBlogPage(url, key, "category_id", categoryId, lastId, shouldRefresh);
    }

    /**
     * categoryId is a writer id here (EmtgSubWriterResponse.writer_id).
     */
    public final Observable<List<EmtgBlogResponse>> loadAopWriterBlogs(String url, String key, String writerId, String lastId, boolean shouldRefresh) {
        // The same path as the category loads, but the filter id goes out as writer_id.
        return loadBlogPage(url, key, "writer_id", writerId, lastId, shouldRefresh);
    }

    /**
     * A refresh clears the key's cached pages first; a cached page is served without a request.
     * The filter id is taken out of the url and sent as its own query entry.
     */
    @SuppressWarnings("unchecked")
    private Observable<List<EmtgBlogResponse>> loadBlogPage(String url, String key, String idName, String id, String lastId, boolean shouldRefresh) {
        BlogCache cache = BlogCache.getInstance();
        // Clearing before the lookup means a refresh always misses the cache and fetches anew.
        if (shouldRefresh) {
            cache.clear(key);
        }
        // On a hit, the stored list is cast unchecked and emitted as a single item, with no
        // request.
        if (cache.contains(key, lastId)) {
            return Observable.just((List<EmtgBlogResponse>) cache.get(key, lastId));
        }
        Map<String, String> params = new HashMap<>();
        String requestUrl = url;
        // Without an id, the url is sent unchanged with an empty params map.
        if (!TextUtils.isEmpty(id)) {
            params.put(idName, id);
            // For example, with id 5 and url a?category_id=5&parent_category_flg=1, the url
            // becomes a?&parent_category_flg=1 and then a?. If the url lacks the parameter, the
            // null value matches nothing, and only the parent_category_flg text is removed.
            String queryParameter = Uri.parse(url).getQueryParameter(idName);
            requestUrl = url.replace("&" + idName + "=" + queryParameter, "")
                    .replace(idName + "=" + queryParameter, "").replace("&parent_category_flg=1", "")
                    .replace("parent_category_flg=1", "");
        }
        return emtgApi.getBlogContentList(requestUrl, "1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "", lastId, "10", params);
    }
}
