/*
 * Retrofit interface with one form-encoded POST to oauth2/token, resolved against the client's
 * base URL. The caller's authToken is sent in the compact_token field with the client credentials
 * and grant type. The returned Call sends nothing until it is executed or enqueued.
 */
package de.meldalio.smarthomeb2c.cloud.authentication.hidrive.service;

import hidrive.HiDriveTokenResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HiDriveOAuthService {

    @FormUrlEncoded
    @POST("oauth2/token")
    Call<HiDriveTokenResponse> getTokenForTBS(@Field("compact_token") String authToken,
                                              @Field("client_id") String clientId,
                                              @Field("client_secret") String clientSecret,
                                              @Field("grant_type") String grantType);

}
