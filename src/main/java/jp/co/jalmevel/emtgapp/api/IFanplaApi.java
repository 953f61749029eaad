/*
 * Declares the Retrofit endpoints for the fan platform: listing artists, reading one artist's
 * details, adding an artist, reading app status, registering for push, updating the push setting
 * and fetching the whitelist. Two header sets are in use. The fanpla-app paths send a header named
 * v plus X-APP-ID, while the common/ paths send X-VERSION and pass app_id as a query value
 * instead. Each call returns an Observable of one parsed JSON object.
 */
package jp.co.jalmevel.emtgapp.api;

import jp.co.jalmevel.emtgapp.api.entities.EmtgWhiteListResponse;
import jp.co.jalmevel.emtgapp.api.entities.FanplaAppStatusResponse;
import jp.co.jalmevel.emtgapp.api.entities.FanplaArtistAddArtistResponse;
import jp.co.jalmevel.emtgapp.api.entities.FanplaArtistAllListResponse;
import jp.co.jalmevel.emtgapp.api.entities.FanplaArtistDetailResponse;
import jp.co.jalmevel.emtgapp.api.entities.PushUpdateResponse;
import jp.co.jalmevel.emtgapp.api.entities.RegistrationResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IFanplaApi {

    /**
     * Despite the get prefix, this is a form-encoded POST, and artist_app_id and service_id are
     * sent in the body. Retrofit requires at least one field on a form-encoded method.
     */
    @Headers("Accept: application/json")
    @POST("fanpla-app/v1/artist/addartist")
    @FormUrlEncoded
    Observable<FanplaArtistAddArtistResponse> getFanplaArtistAddArtistResponse(
            @Header("v") String v,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("X-APP-ID") String xAppId,
            @Header("Authorization") String authorization,
            @Field("artist_app_id") String artistAppId,
            @Field("service_id") String serviceId
    );

    /**
     * Only service_id narrows the list, and the whole artist list comes back as one response
     * object rather than a Java list.
     */
    @Headers("Accept: application/json")
    @GET("fanpla-app/v1/artist/alllist")
    Observable<FanplaArtistAllListResponse> getFanplaArtistAllListResponse(
            @Header("v") String v,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("X-APP-ID") String xAppId,
            @Header("Authorization") String authorization,
            @Query("service_id") String serviceId
    );

    /**
     * Sends the same two values as the add-artist call, but here as query parameters on a GET.
     */
    @Headers("Accept: application/json")
    @GET("fanpla-app/v1/artist/detail")
    Observable<FanplaArtistDetailResponse> getFanplaArtistDetailResponse(
            @Header("v") String v,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("X-APP-ID") String xAppId,
            @Header("Authorization") String authorization,
            @Query("artist_app_id") String artistAppId,
            @Query("service_id") String serviceId
    );

    /**
     * Registration sends type and registration_id as query parameters of a GET, so registration_id
     * ends up in the request URL. format is the last query value.
     */
    @Headers("Accept: application/json")
    @GET("common/v1/push/regist")
    Observable<RegistrationResponse> getRegistrationResponse(
            @Header("X-VERSION") String xVersion,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("Authorization") String authorization,
            @Query("app_id") String appId,
            @Query("service_id") String serviceId,
            @Query("type") String type,
            @Query("registration_id") String registrationId,
            @Query("format") String format
    );

    /**
     * Has the same path, headers and parameters as getWhiteListResponse in IEmtgApi, and both
     * return EmtgWhiteListResponse.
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

    /**
     * A form-encoded POST whose body holds only service_id, while app identity goes in X-APP-ID.
     */
    @Headers("Accept: application/json")
    @POST("fanpla-app/v1/status/index")
    @FormUrlEncoded
    Observable<FanplaAppStatusResponse> postFanplaAppStatusResponse(
            @Header("v") String v,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("X-APP-ID") String xAppId,
            @Header("Authorization") String authorization,
            @Field("service_id") String serviceId
    );

    @Headers("Accept: application/json")
    @POST("common/v1/push/setting")
    Observable<PushUpdateResponse> postPushSettingUpdate(
            @Header("X-VERSION") String xVersion,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("Authorization") String authorization,
            @Query("push_flg") Integer push_flg,
            @Query("app_id") String appId,
            @Query("service_id") String serviceId,
            @Query("format") String format
    );

}
