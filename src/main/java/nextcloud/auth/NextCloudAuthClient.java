/*
 * Runs the NextCloud login calls through two Retrofit services. One is bound to the authentication
 * base URL and exchanges a code for OpenID or OAuth tokens. The other is bound to the cloud base
 * URL and fetches or deletes an app password. Every call runs synchronously through execute and so
 * blocks the calling thread. The HTTP code, message and body are wrapped in an ApiResult, and only
 * I/O failures become WebDavAuthenticationException.
 */
package nextcloud.auth;

import app.config3.BaseCloudConfig;

import de.meldalio.smarthomeb2c.cloud.authentication.webdav.client.exception.WebDavAuthenticationException;
import de.meldalio.smarthomeb2c.cloud.authentication.webdav.service.NextCloudService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import retrofit2.Call;
import retrofit2.Response;

import app.api3.ApiResult;

import app.api3.OcsResponse;

import nextcloud.NextCloudTokenResponse;

import android.util.Base64;

import app.network.cloud.NextCloudServiceProvider;

import interceptor.InterceptorConfig;

/**
 * Client for the NextCloud login flow.
 */
public final class NextCloudAuthClient {

    private final BaseCloudConfig cloudConfig;
    private final InterceptorConfig converterFactory;

    final NextCloudService loginService;
    final NextCloudService appPasswordService;

    public NextCloudAuthClient(final BaseCloudConfig cloudConfig, final InterceptorConfig converterFactory) {
        this.cloudConfig = cloudConfig;
        this.converterFactory = converterFactory;
        // Both services share one interceptor configuration and differ only in base URL. They are
        // built once here and reused for every call.
        loginService = new NextCloudServiceProvider()
                .withBaseUrl(cloudConfig.getAuthenticationBaseUrl())
                .withConfiguration(converterFactory)
                .createService();
        appPasswordService = new NextCloudServiceProvider()
                .withBaseUrl(cloudConfig.getMagentaCloudBaseUrl())
                .withConfiguration(converterFactory)
                .createService();
    }

    public ApiResult<Void> deleteAppPassword(String username, String appPassword) throws WebDavAuthenticationException {
        String credentials = username + ":" + appPassword;
        // Builds the HTTP Basic credential: username and app password joined by a colon, UTF-8
        // encoded, then Base64 encoded. NO_WRAP keeps the result on one header line. For example,
        // "a:b" becomes "YTpi".
        String basicAuth = new String(Base64.encode(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        final Call<Void> call = appPasswordService.deleteMagentaCloudAppPassword("Basic " + basicAuth);
        final Response<Void> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            throw new WebDavAuthenticationException(e);
        }
        // A non-2xx response is not thrown but returned with its code and message, and for such
        // responses Retrofit leaves the body null.
        return new ApiResult<>(response.code(), response.message(), response.body());
    }

    /**
     * Shared by both token exchanges, so OpenID and OAuth results follow the same error rule:
     * transport errors throw, HTTP errors stay in the result.
     */
    ApiResult<NextCloudTokenResponse> executeTokenCall(final Call<NextCloudTokenResponse> call) throws WebDavAuthenticationException {
        try {
            final Response<NextCloudTokenResponse> response = call.execute();

            return new ApiResult<>(response.code(), response.message(), response.body());
        } catch (final IOException e) {
            throw new WebDavAuthenticationException(e);
        }
    }

    ApiResult<OcsResponse> executeAppPasswordCall(final Call<OcsResponse> call) throws WebDavAuthenticationException{
        try {
            final Response<OcsResponse> response = call.execute();

            return new ApiResult<>(response.code(), response.message(), response.body());
        } catch (final IOException e) {
            throw new WebDavAuthenticationException(e);
        }
    }

    /**
     * Sends the grant type, client id and redirect URI from the configuration together with the
     * given code.
     */
    public ApiResult<NextCloudTokenResponse> fetchOpenIdToken(final String code) throws WebDavAuthenticationException {
        return executeTokenCall(
                loginService.getOpenIdToken(
                        cloudConfig.getOpenIdGrantType(),
                        cloudConfig.getAuthenticationClientId(),
                        cloudConfig.getOpenIdRedirectUri(),
                        code));
    }

    /**
     * Unlike the OpenID exchange, this sends no redirect URI and instead adds a configured scope
     * after the code.
     */
    public ApiResult<NextCloudTokenResponse> fetchOAuthToken(final String code) throws WebDavAuthenticationException {
        return executeTokenCall(
                loginService.getOAuthToken(
                        cloudConfig.getBraderoMagentaGrantType(),
                        cloudConfig.getAuthenticationClientId(),
                        code,
                        cloudConfig.getBraderoMagentaScope()));
    }

    public ApiResult<OcsResponse> fetchAppPassword(final String token) throws WebDavAuthenticationException {
        // The token goes out as a Bearer header, and the answer is wrapped as an OCS response.
        return executeAppPasswordCall(appPasswordService.magentaCloudAppPassword("Bearer "+token));
}
}
