/*
 * Declares one Retrofit GET endpoint that returns the player string as a DummyMovieResponse
 * Observable, sending only the two smartphone ID headers with no authorization or version header.
 */
package jp.co.jalmevel.emtgapp.api;

import jp.co.jalmevel.emtgapp.api.entities.DummyMovieResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface IDummyMovieApi {

    @Headers("Accept: application/json")
    @GET("new-app/v0/movie-player/player-string")
    Observable<DummyMovieResponse> getDummyMovie(
            @Header("X_SMARTPHONE_AID") String x_smartphone_aid,
            @Header("X_SMARTPHONE_UID") String x_smartphone_uid
    );

}
