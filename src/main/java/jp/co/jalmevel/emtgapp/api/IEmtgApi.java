/*
 * Declares the Retrofit endpoints for the content service: points, blog categories and contents,
 * menu, movies and their log, news, photos, Q&A, sub-categories, sub-writers, top contents and the
 * whitelist. Every call carries the same four headers (X-VERSION, the two smartphone IDs and
 * Authorization), so callers must have all of them before building any request. Fixed-path methods
 * resolve against the Retrofit base URL and name their target with app, service, site and artist
 * query values. The list methods instead take the endpoint itself as a per-call URL.
 */
package jp.co.jalmevel.emtgapp.api;

import java.util.List;
import java.util.Map;

import jp.co.jalmevel.emtgapp.api.entities.EmtgAddPointResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgBlogCategoryResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgBlogResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMenuResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieLogResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgPhotoResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgQaResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgSubCategoryResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgSubWriterResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgWhiteListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Each method returns an Observable of the parsed JSON response. With Retrofit, a null header or
 * query argument is left out of the request rather than sent empty.
 */
public interface IEmtgApi {

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path, and the base
     * URL must end with a slash. This call returns one object, not a list.
     */
    @Headers("Accept: application/json")
    @GET("new-app/v1/point/add")
    Observable<EmtgAddPointResponse> getAddPointResponse(
            @Header("X-VERSION") String xVersion,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("Authorization") String authorization,
            @Query("app_id") String appId,
            @Query("service_id") String serviceId,
            @Query("site_id") String siteId,
            @Query("artist_id") String artistId
    );

    /**
     * Uses the same headers and identifying query values as the point call, but the response is a
     * JSON array parsed into a list of categories.
     */
    @Headers("Accept: application/json")
    @GET("new-app/v1/blog/category")
    Observable<List<EmtgBlogCategoryResponse>> getBlogCategoryList(
            @Header("X-VERSION") String xVersion,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("Authorization") String authorization,
            @Query("app_id") String app_id,
            @Query("service_id") String service_id,
            @Query("site_id") String site_id,
            @Query("artist_id") String artist_id
    );

    @Headers("Accept: application/json")
    @GET
    Observable<List<EmtgBlogResponse>> getBlogContentList(
            @Url String url,
            @Header("X-VERSION") String xVersion,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("Authorization") String authorization,
            @Query("page") String page,
            @Query("limit") String limit,
            @QueryMap Map<String, String> options
    );

    /**
     * Unlike the other fixed paths in this interface, which are v1, the menu endpoint is v5. It
     * returns a list.
     */
    @Headers("Accept: application/json")
    @GET("new-app/v5/menu/index")
    Observable<List<EmtgMenuResponse>> getMenuList(
            @Header("X-VERSION") String xVersion,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("Authorization") String authorization,
            @Query("app_id") String appId,
            @Query("service_id") String serviceId,
            @Query("site_id") String siteId,
            @Query("artist_id") String artistId
    );

    /**
     * Built like the blog list, with a caller-supplied URL, page and limit, and options as extra
     * query parameters. Only the element type differs.
     */
    @Headers("Accept: application/json")
    @GET
    Observable<List<EmtgMovieResponse>> getMovieContentList(
            @Url String url,
            @Header("X-VERSION") String xVersion,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("Authorization") String authorization,
            @Query("page") String page,
            @Query("limit") String limit,
            @QueryMap Map<String, String> options
    );

    /**
     * Takes contents_id in addition to the four identifying values, so each call concerns a single
     * content item. The answer is one object.
     */
    @Headers("Accept: application/json")
    @GET("new-app/v1/movie/log")
    Observable<EmtgMovieLogResponse> getMoviesLog(
            @Header("X-VERSION") String xVersion,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("Authorization") String authorization,
            @Query("app_id") String appId,
            @Query("service_id") String serviceId,
            @Query("site_id") String siteId,
            @Query("artist_id") String artistId,
            @Query("contents_id") String contentsId
    );

    /**
     * Besides page and limit, this sends parent_category_flg, which Retrofit places before them in
     * the query string. The options entries follow after them.
     */
    @Headers("Accept: application/json")
    @GET
    Observable<List<EmtgNewsResponse>> getNewsContentList(
            @Url String url,
            @Header("X-VERSION") String xVersion,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("Authorization") String authorization,
            @Query("parent_category_flg") String parent_category_flg,
            @Query("page") String page,
            @Query("limit") String limit,
            @QueryMap Map<String, String> options
    );

    /**
     * The photo list takes no options map, so page and limit are the only values it can add to the
     * URL the caller passes.
     */
    @Headers("Accept: application/json")
    @GET
    Observable<List<EmtgPhotoResponse>> getPhotoContentList(
            @Url String url,
            @Header("X-VERSION") String xVersion,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("Authorization") String authorization,
            @Query("page") String page,
            @Query("limit") String limit
    );

    /**
     * Has the same shape as the photo list, so any other filter must already be encoded in the url
     * argument.
     */
    @Headers("Accept: application/json")
    @GET
    Observable<List<EmtgQaResponse>> getQaContentList(
            @Url String url,
            @Header("X-VERSION") String xVersion,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("Authorization") String authorization,
            @Query("page") String page,
            @Query("limit") String limit
    );

    /**
     * Neither this call nor the sub-writer call adds query parameters, so everything that selects
     * the result must be in url.
     */
    @Headers("Accept: application/json")
    @GET
    Observable<List<EmtgSubCategoryResponse>> getSubCategory(
            @Url String url,
            @Header("X-VERSION") String xVersion,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("Authorization") String authorization
    );

    /**
     * Identical in form to the sub-category call; only the parsed element type differs.
     */
    @Headers("Accept: application/json")
    @GET
    Observable<List<EmtgSubWriterResponse>> getSubWriter(
            @Url String url,
            @Header("X-VERSION") String xVersion,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("Authorization") String authorization
    );

    /**
     * Top contents take no page or limit, so any paging or filtering goes through options or url.
     */
    @Headers("Accept: application/json")
    @GET
    Observable<List<EmtgTopResponse>> getTopContentList(
            @Url String url,
            @Header("X-VERSION") String xVersion,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("Authorization") String authorization,
            @QueryMap Map<String, String> options
    );

    /**
     * Lives under common/ rather than new-app/ and adds a format query value. IFanplaApi declares
     * the same request with the same parameters.
     */
    @Headers("Accept: application/json")
    @GET("common/v1/whitelist/list")
    Observable<EmtgWhiteListResponse> getWhiteListResponse(
            @Header("X-VERSION") String xVersion,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("Authorization") String authorization,
            @Query("app_id") String appId,
            @Query("service_id") String serviceId,
            @Query("format") String format
    );

}
