/*
 * Declares the HTTP endpoint that starts a live WebRTC session for one accessory; WebRtcSignaling
 * builds its implementation from the shared retrofit instance below.
 */
package com.garnelix.circle.client.network.webrtc;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rest.RetrofitFactory;

interface WebRtcApi
{
    //  ---- Network ----
    static Retrofit retrofit = RetrofitFactory.create("https://api.cameras.example");

    //noinspection SpellCheckingInspection
    @GET("/api/accessories/{accessory_id}/live/webrtc/session")
    Call<ResponseBody> requestSession(@Header("Authorization") String authorizationToken, @Header("X-API-Key") String apiKey, @Header("X-Logi-NoRedirect") Boolean noRedirect,  @Path("accessory_id") String accessoryId, @Query("requestOffer") Boolean requestOffer, @Query("audio") String audioDirection, @Query("video") String videoDirection);
}
