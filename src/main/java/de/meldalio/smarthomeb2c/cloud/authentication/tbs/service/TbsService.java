/*
 * Retrofit interface whose three methods all POST form fields to the same oauth2/tokens path and
 * differ only in the fields they send; in each case the caller supplies the grant type.
 */
package de.meldalio.smarthomeb2c.cloud.authentication.tbs.service;

import tbs.TokenResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TbsService {

    /**
     * Authorization code exchange that sends the redirect URI and a code verifier with the code,
     * so the verifier must match the one used when the authorization request was built.
     */
    @FormUrlEncoded
    @POST("oauth2/tokens")
    Call<TokenResponse> getOpenIdToken(@Field("client_id") String clientId,
                                                        @Field("grant_type") String grantType,
                                                        @Field("redirect_uri") String redirectUri,
                                                        @Field("code_verifier") String codeVerifier,
                                                        @Field("code") String code);

    /**
     * Refresh request that passes a scope along with the refresh token.
     */
    @FormUrlEncoded
    @POST("oauth2/tokens")
    Call<TokenResponse> getOAuthToken(@Field("client_id") String clientId,
                                @Field("grant_type") String grantType,
                                @Field("scope") String scope,
                                @Field("refresh_token") String refresh_token);

    /**
     * Posts an existing access token with a scope, and reads the answer as a TokenResponse like
     * the other two calls.
     */
    @FormUrlEncoded
    @POST("oauth2/tokens")
    Call<TokenResponse> exchangeBraderoMagentaTokenForsHiDriveAuthToken(@Field("client_id") String clientId,
                                                                        @Field("grant_type") String grantType,
                                                                        @Field("scope") String scope,
                                                                        @Field("access_token") String accessToken);

}
