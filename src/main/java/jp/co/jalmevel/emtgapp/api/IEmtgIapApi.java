/*
 * Declares the Retrofit POST that sends a Google Play purchase token to the server for receipt
 * verification. It comes in two forms that differ only by a leading service_code path segment. The
 * token goes in a form-encoded body, and identity and authorization travel as headers.
 */
package jp.co.jalmevel.emtgapp.api;

import jp.co.jalmevel.emtgapp.api.entities.EmtgVerifyGooglePlayReceiptResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IEmtgIapApi {

    /**
     * siteId fills the first path segment. With Retrofit, a null path value makes the call fail
     * instead of being dropped.
     */
    @Headers("Accept: application/json")
    @POST("{site_id}/iap/verify_googleplay_receipt/")
    @FormUrlEncoded
    Observable<EmtgVerifyGooglePlayReceiptResponse> postVerifyGooglePlayReceiptResponse(
            @Header("v") String v,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("X-APP-ID") String xAppId,
            @Header("Authorization") String authorization,
            @Path("site_id") String siteId,
            @Field("token") String token
    );

    /**
     * This overload is chosen by its eight arguments against seven. serviceCode comes before
     * siteId, matching their order in the path.
     */
    @Headers("Accept: application/json")
    @POST("{service_code}/{site_id}/iap/verify_googleplay_receipt/")
    @FormUrlEncoded
    Observable<EmtgVerifyGooglePlayReceiptResponse> postVerifyGooglePlayReceiptResponse(
            @Header("v") String v,
            @Header("X_SMARTPHONE_AID") String xSmartphoneAid,
            @Header("X_SMARTPHONE_UID") String xSmartphoneUid,
            @Header("X-APP-ID") String xAppId,
            @Header("Authorization") String authorization,
            @Path("service_code") String serviceCode,
            @Path("site_id") String siteId,
            @Field("token") String token
    );

}
