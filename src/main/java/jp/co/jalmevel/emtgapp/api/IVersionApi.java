/*
 * Declares one Retrofit GET that asks the common version-status endpoint about the running client,
 * sent as client_version_name with app_id and format. Only the X-VERSION and Authorization headers
 * go along, with no device IDs.
 */
package jp.co.jalmevel.emtgapp.api;

import jp.co.jalmevel.emtgapp.api.entities.VersionResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface IVersionApi {

    @Headers("Accept: application/json")
    @GET("common/v1/client/version-status")
    Observable<VersionResponse> getVersion(
            @Header("X-VERSION") String xVersion,
            @Header("Authorization") String authorization,
            @Query("app_id") String appId,
            @Query("client_version_name") String clientVersionName,
            @Query("format") String format
    );

}
