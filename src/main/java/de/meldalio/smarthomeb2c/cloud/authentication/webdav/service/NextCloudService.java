/*
 * Retrofit interface for two kinds of call. OCS requests fetch or delete an app password using a
 * caller-built Authorization header. Form-encoded OAuth token requests are posted to
 * oauth2/tokens.
 */
package de.meldalio.smarthomeb2c.cloud.authentication.webdav.service;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import nextcloud.NextCloudTokenResponse;
import app.api3.OcsResponse;

public interface NextCloudService {

    /**
     * The static headers ask for a JSON body and mark the call as an OCS API request. The
     * Authorization value is passed in whole, so the caller must include its scheme prefix.
     */
    @GET("ocs/v1.php/core/getapppassword")
    @Headers({"OCS-APIRequest: true", "Accept: application/json", "User-Agent: Magenta Smart Home"})
    Call<OcsResponse> magentaCloudAppPassword(@Header("Authorization") String authHeader);

    /**
     * With Call<Void> only the response status matters, and no body is converted.
     */
    @DELETE("ocs/v1.php/core/apppassword")
    @Headers({"OCS-APIRequest: true", "Accept: application/json"})
    Call<Void> deleteMagentaCloudAppPassword(@Header("Authorization") String authHeader);

    /**
     * Unlike the TbsService code exchange, this one sends no code verifier.
     */
    @FormUrlEncoded
    @POST("oauth2/tokens")
    Call<NextCloudTokenResponse> getOpenIdToken(@Field("grant_type") String grantType,
                                      @Field("client_id") String clientId,
                                      @Field("redirect_uri") String redirectUri,
                                      @Field("code") String code);

    @FormUrlEncoded
    @POST("oauth2/tokens")
    Call<NextCloudTokenResponse> getOAuthToken(@Field("grant_type") String grantType,
                                   @Field("client_id") String clientId,
                                   @Field("refresh_token") String refresh_token,
                                   @Field("scope") String scope);
}
