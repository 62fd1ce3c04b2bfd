/*
 * Signs a user in to a WebDAV cloud by turning an authorization code into a user name and app
 * password, stored together as one key-value pair. refreshToken chains three NextCloudAuthClient
 * calls. The first fetches an OpenID token, whose ID token yields the user name from its sub
 * claim. The second fetches an OAuth token with that token's refresh token, and the third fetches
 * an app password with the resulting access token. isLoggedIn and getAccessToken both read the
 * stored pair, and logout clears it.
 */
package authentication;

import interceptor.InterceptorConfig;

import app.api3.ApiResult;
import app.api3.OcsResponse;
import nextcloud.NextCloudTokenResponse;
import app.config3.BaseCloudConfig;
import app.pairs.KeyValuePair;
import app.pairs.PairRepository;

import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.exception.AuthenticationException;
import de.meldalio.smarthomeb2c.cloud.authentication.webdav.client.exception.WebDavAuthenticationException;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;

import io.jsonwebtoken.impl.DefaultJwtParser;
import net.jalvovia.HttpResponse;
import nextcloud.auth.NextCloudAuthClient;

public class WebDavAuthenticationClient implements AuthenticationClient {
    private final PairRepository credentialStorage;
    private final NextCloudAuthClient webDavService;
    /**
     * Holds the BaseCloudConfig passed in as configuration, while the next field holds the
     * InterceptorConfig.
     */
    final BaseCloudConfig configurationProvider;
    private final InterceptorConfig configuration;

    public WebDavAuthenticationClient(
            BaseCloudConfig configuration,
            PairRepository credentialStorage,
            InterceptorConfig configurationProvider) {
        this.credentialStorage = credentialStorage;
        this.webDavService = new NextCloudAuthClient(configuration, configurationProvider);
        this.configuration = configurationProvider;
        this.configurationProvider = configuration;
    }

    /**
     * Walks value, then ocs, then data, then app password; a null at any link before the password
     * becomes an AuthenticationException instead of a NullPointerException.
     */
    private String extractToken(ApiResult<OcsResponse> apiResult)
        throws AuthenticationException {
        try {
            return apiResult.getValue()
                .getOcs()
                .getData()
                .getAppPassword();
        } catch (NullPointerException e) {
                throw new AuthenticationException("Invalid password response");
        }
    }

    private String extractUserName(String idToken)
        throws WebDavAuthenticationException {

        // Drop the signature so the token is read as an unsigned JWT
        final String[] parts = idToken.split("\\.");
        // For a.b.c this builds "a.b.", the header and payload with an empty signature, so the
        // parser treats the claims as unsigned. A token with fewer than two parts throws an index
        // exception before the try.
        final String unsignedToken = parts[0] + "." + parts[1] + ".";

        DefaultJwtParser jwtParser = new DefaultJwtParser();

        try {
            // A JwtException becomes a WebDavAuthenticationException, while a missing sub claim
            // returns null instead of throwing.
            return ((Claims) jwtParser.parse(unsignedToken).getBody()).get("sub", String.class);
        } catch (JwtException e) {
            throw new WebDavAuthenticationException("Invalid auth token. User name is missing");
        }
    }

    /**
     * False for null and for the empty string; whitespace counts as content.
     */
    private boolean isNotEmpty(String value) {
        return value != null ? !"".equals(value) : false;
    }

    /**
     * True only when a pair is stored and both its name and its password are non-empty.
     */
    @Override
    public boolean isLoggedIn() {
        final KeyValuePair entry = credentialStorage.getView();
        return entry != null ? isNotEmpty(entry.getValue()) && isNotEmpty(entry.getKey()) : false;
    }

    @Override
    public HttpResponse authenticateWithCode(String authCode) throws AuthenticationException {
        throw new UnsupportedOperationException("SmartHome WebDav does not support this authentication method!");
    }

    @Override
    public HttpResponse login(String userName, String password) throws AuthenticationException {
        return loginWithCredentials(userName, password);
    }

    @Override
    public void logout() {
        credentialStorage.clearView();
    }

    /**
     * The pair is saved before returning, and the returned code and message come only from the
     * final app-password response. WebDavAuthenticationException is wrapped, and other exceptions
     * pass through.
     */
    @Override
    public HttpResponse refreshToken(String currentAuthCode) throws AuthenticationException {
        try {
            final ApiResult<NextCloudTokenResponse> tokenResponse =
                webDavService.fetchOpenIdToken(currentAuthCode);
            final String userName = extractUserName(tokenResponse.getValue().getIdToken());

            final ApiResult<NextCloudTokenResponse> sessionResponse =
                webDavService.fetchOAuthToken(tokenResponse.getValue().getRefreshToken());

            final ApiResult<OcsResponse> appPwdResponse =
                webDavService.fetchAppPassword(sessionResponse.getValue().getAccessToken());

            final String password = extractToken(appPwdResponse);

            // Replaces any earlier pair, so this user name and app password become the login that
            // isLoggedIn checks.
            credentialStorage.setView(new KeyValuePair(userName, password));

            return new HttpResponse(appPwdResponse.getCode(), appPwdResponse.getMessage());
        } catch (WebDavAuthenticationException e) {
            throw new AuthenticationException(e);
        }
    }

    /**
     * Returns the stored user name, not the password, or an empty string when not logged in.
     */
    @Override
    public String getAccessToken() {
        if (isLoggedIn()) {
            final KeyValuePair entry = credentialStorage.getView();
            return entry != null ? entry.getKey() : "";
        }

        return "";
    }

    /**
     * Returns the code and message of the deleteAppPassword call and leaves the stored pair
     * unchanged.
     */
    public HttpResponse loginWithCredentials(String username, String password)
            throws AuthenticationException {
        try {
            final ApiResult<Void> apiResult =
                webDavService.deleteAppPassword(username, password);
            return new HttpResponse(apiResult.getCode(), apiResult.getMessage());
        } catch (WebDavAuthenticationException e) {
            throw new AuthenticationException(e);
        }
    }
}
