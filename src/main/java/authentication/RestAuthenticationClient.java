/*
 * Signs a user in through a chain of token requests and keeps each resulting token as an Account
 * in the store held by the AuthConfig. A code goes through TbsTokenClient first, and the access
 * token it returns is traded at HiDriveTokenClient for a session token. Both tokens are saved
 * under the fixed keys "tbs_for_hidrive" and "hi_drive". refreshToken adds an earlier leg that
 * fetches an OpenID token, stores a "tbs_for_bradero" account and reads the display name from the
 * ID token. When a checked response is not successful, the method returns its code and message and
 * keeps any tokens saved before that point.
 */
package authentication;

import session.AppSession;
import interceptor.InterceptorConfig;
import accounts.Account;
import accounts.AccountStore;
import accounts.AuthConfig;

import android.util.Base64;

import app.auth.ApiResponse;
import tbs.TokenResponse;
import app.auth.client.TbsTokenClient;
import app.config3.CloudProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.exception.AuthenticationException;

import app.network.hidrive.HiDriveTokenClient;
import app.network.hidrive.model.ApiResult;
import hidrive.HiDriveTokenResponse;
import net.jalvovia.HttpResponse;

public final class RestAuthenticationClient implements AuthenticationClient {
    private final TbsTokenClient authService;
    private final HiDriveTokenClient hiDriveAuthService;
    /**
     * Every token read and write goes through this config, and getAccountStore is called afresh on
     * each access rather than cached.
     */
    private final AuthConfig tokenStorage;

    /**
     * Set only by parseDisplayName during refreshToken; it stays null in a new instance until a
     * refresh gets that far.
     */
    private String displayName;

    public RestAuthenticationClient(AppSession configuration,
                                       AuthConfig tokenStorageProvider,
                                       InterceptorConfig configurationProvider
    ) {
        // A null configuration already fails here with the type message, since instanceof is false
        // for null.
        if (!(configuration instanceof CloudProvider)) {
            throw new IllegalArgumentException("wrong configuration provider type");
        }
        if (configuration == null
                || tokenStorageProvider == null
                || configurationProvider == null) {
            throw new IllegalArgumentException("null paramters are not allowed");
        }
        final CloudProvider cloudConfig = (CloudProvider) configuration;

        // Both clients are built from the same cloud config and interceptor config.
        this.authService = new TbsTokenClient(cloudConfig, configurationProvider);
        this.hiDriveAuthService = new HiDriveTokenClient(cloudConfig, configurationProvider);

        this.tokenStorage = tokenStorageProvider;

        // The token storage must already hold an account store
        AccountStore accountStore = tokenStorage.getAccountStore();
        // The later methods still null-check the store because they fetch it again each time.
        if (accountStore == null) {
            throw new IllegalArgumentException("token storage has to be initialized");
        }
    }
    /**
     * Sends its argument to fetchOAuthToken; refreshToken supplies the refresh token from the
     * OpenID step. Like the other request helpers, it wraps any exception from the client in an
     * AuthenticationException.
     */
    private ApiResponse<TokenResponse> requestTbsToken(String oauthToken)
            throws AuthenticationException {
        try {
            return authService.fetchOAuthToken(oauthToken);
        } catch (Exception e) {
            throw new AuthenticationException(e);
        }
    }

    /**
     * Passes its argument to exchangeMagentaTokenForHiDrive; authenticateWithCode supplies the raw
     * authorization code here.
     */
    private ApiResponse<TokenResponse> requestRefreshToken(String tbsToken)
            throws AuthenticationException {
        try {
            return authService.exchangeMagentaTokenForHiDrive(tbsToken);
        } catch (Exception e) {
            throw new AuthenticationException(e);
        }
    }

    /**
     * Calls fetchRefreshToken with the refresh token that requestBraderoToken returns.
     */
    private ApiResponse<TokenResponse> requestTokenExchange(String refreshToken)
            throws AuthenticationException {
        try {
            return authService.fetchRefreshToken(refreshToken);
        } catch (Exception e) {
            throw new AuthenticationException(e);
        }
    }

    /**
     * Trades an access token from the TBS leg for a drive session token.
     */
    private ApiResult<HiDriveTokenResponse> requestHiDriveSession(String accessToken)
            throws AuthenticationException {
        try {
            return hiDriveAuthService.fetchToken(accessToken);
        } catch (Exception e) {
            throw new AuthenticationException(e);
        }
    }

    /**
     * Calls fetchOpenIdToken with an authorization code, which is the first leg of refreshToken.
     */
    private ApiResponse<TokenResponse> requestAuthorization(String authCode)
            throws AuthenticationException {
        try {
            return authService.fetchOpenIdToken(authCode);
        } catch (Exception e) {
            throw new AuthenticationException(e);
        }
    }

    /**
     * Returns null when the config holds no account store.
     */
    private Account loadStoredToken(String key) {
        AccountStore accountStore = tokenStorage.getAccountStore();
        if (accountStore != null) {
            return accountStore.getAccount(key);
        }
        return null;
    }

    /**
     * Expiry is absolute wall-clock milliseconds: an expires_in of 3600 read at time t gives t +
     * 3,600,000, and the 1000L literal keeps the product in long arithmetic.
     */
    private Account toHiDriveToken(HiDriveTokenResponse body) {
        long base = System.currentTimeMillis();

        long expirationDate = base + body.getExpiresIn() * 1000L; // expires_in counts seconds
        return new Account(body.getAccessToken(), body.getRefreshToken(), body.getTokenType(), expirationDate);
    }

    /**
     * Uses the same expiry rule as toHiDriveToken, but does not take the token type from the
     * response.
     */
    private Account toTbsToken(TokenResponse body) {
        long base = System.currentTimeMillis();

        long expirationDate = base + body.getExpiresIn() * 1000L;
        String dummy = "";
        return new Account(body.getAccessToken(), body.getRefreshToken(), dummy, expirationDate);
    }

    /**
     * Takes the text between the first and last dot, which for header.payload.signature is the
     * payload, decodes it as URL-safe Base64 and reads one claim from the JSON. With fewer than
     * two dots, substring throws. A missing claim makes get return null, so getAsString then
     * throws a NullPointerException. Neither exception is wrapped.
     */
    private void parseDisplayName(String idToken) {
        String userData =
                idToken.substring(idToken.indexOf('.') + 1, idToken.lastIndexOf('.'));
        String accountInfo = new String(Base64.decode(userData, Base64.URL_SAFE | Base64.NO_WRAP));
        JsonElement jsonRoot = JsonParser.parseString(accountInfo);
        JsonObject rootObject = jsonRoot.getAsJsonObject();

        displayName = rootObject.get("urn:telekom.com:displayname").getAsString();
    }

    /**
     * Unwraps the body of the OpenID response for refreshToken.
     */
    private TokenResponse fetchTbsToken(String authCode) throws AuthenticationException {
        ApiResponse<TokenResponse> authResponse = requestAuthorization(authCode);
        return authResponse.getBody();
    }

    /**
     * Saves the response as the "tbs_for_bradero" account and passes its refresh token on to the
     * exchange step.
     */
    private String requestBraderoToken(String refreshToken) throws AuthenticationException {
        TokenResponse qualifiedResponse = requestTbsToken(refreshToken).getBody();
        storeToken("tbs_for_bradero", toTbsToken(qualifiedResponse));
        return qualifiedResponse.getRefreshToken();
    }

    /**
     * The put and the save are skipped together when there is no store, and the whole updated
     * store is passed back to the config.
     */
    private void storeToken(String key, Account token) {
        AccountStore accountStore = tokenStorage.getAccountStore();
        if (accountStore != null) {
            accountStore.putAccount(key, token);
            tokenStorage.saveAccountStore(accountStore);
        }
    }

    /**
     * Only the "tbs_for_hidrive" key counts. Either flow stores it before the session step, so
     * this reads true even if that later step failed.
     */
    @Override
    public boolean isLoggedIn() {
        AccountStore accountStore = tokenStorage.getAccountStore();
        if (accountStore != null) {
            return accountStore.containsAccount("tbs_for_hidrive");
        }
        return false;
    }

    /**
     * Runs two steps, and each returns early with its own code and message on failure. On success
     * the result carries the first response's code and message, not the session response's.
     */
    @Override
    public HttpResponse authenticateWithCode(String authCode) throws AuthenticationException {
        ApiResponse<TokenResponse> response = requestRefreshToken(authCode);
        if (!response.isSuccessful()) {
            return new HttpResponse(response.getCode(), response.getMessage());
        }
        TokenResponse body = response.getBody();

        storeToken("tbs_for_hidrive", toTbsToken(body));

        ApiResult<HiDriveTokenResponse> loginToken =
                requestHiDriveSession(body.getAccessToken());
        if (!loginToken.isSuccessful()) {
            return new HttpResponse(loginToken.getCode(), loginToken.getMessage());
        }

        HiDriveTokenResponse tokenBody = loginToken.getBody();

        storeToken("hi_drive", toHiDriveToken(tokenBody));

        return new HttpResponse(response.getCode(), response.getMessage());
    }

    /**
     * Sign-in by username and password is not offered here, and every call throws.
     */
    @Override
    public HttpResponse login(String userName, String password) {
        throw new UnsupportedOperationException("Magenta cloud does not support logout");
    }

    /**
     * Empties the in-memory store first, then calls clear on the config itself.
     */
    @Override
    public void logout() {
        AccountStore accountStore = tokenStorage.getAccountStore();
        if (accountStore != null) {
            accountStore.clear();
        }
        tokenStorage.clear();
    }

    /**
     * Runs its legs in order. It fetches the OpenID token from the code, gets the bradero token
     * from that token's refresh token, and parses the display name from that token's ID token. It
     * then does the exchange and session steps shared with authenticateWithCode. Only the last two
     * legs check isSuccessful, and the final result carries the session response's code and
     * message.
     */
    @Override
    public HttpResponse refreshToken(String authCode)
            throws AuthenticationException {

        TokenResponse authResponse = fetchTbsToken(authCode);
        String braderoToken = requestBraderoToken(authResponse.getRefreshToken());
        // Must come after fetchTbsToken, because the ID token comes from that same response; if an
        // earlier leg throws, displayName keeps its old value.
        parseDisplayName(authResponse.getIdToken());

        ApiResponse<TokenResponse> response = requestTokenExchange(braderoToken);
        if (!response.isSuccessful()) {
            return new HttpResponse(response.getCode(), response.getMessage());
        }
        TokenResponse body = response.getBody();

        storeToken("tbs_for_hidrive", toTbsToken(body));

        ApiResult<HiDriveTokenResponse> loginResponse =
                requestHiDriveSession(body.getAccessToken());
        if (!loginResponse.isSuccessful()) {
            return new HttpResponse(loginResponse.getCode(), loginResponse.getMessage());
        }
        HiDriveTokenResponse loginToken = loginResponse.getBody();
        storeToken("hi_drive", toHiDriveToken(loginToken));

        return new HttpResponse(loginResponse.getCode(), loginResponse.getMessage());
    }

    /**
     * Returns the display name parsed by refreshToken, or null if no refresh in this instance has
     * reached that step.
     */
    @Override
    public String getAccessToken() {
        return displayName;
    }

    /**
     * Starts from the stored "tbs_for_hidrive" account, so a missing account makes token null and
     * getRefreshToken throw. refreshOAuthToken is called directly, not through a wrapping helper.
     */
    public HttpResponse refreshHiDriveToken(String previousToken) throws AuthenticationException {
        final Account token = loadStoredToken("tbs_for_hidrive");
        ApiResponse<TokenResponse> refreshedResponse =
            authService.refreshOAuthToken(token.getRefreshToken());
        if (!refreshedResponse.isSuccessful()) {
            return new HttpResponse(refreshedResponse.getCode(), refreshedResponse.getMessage());
        }

        Account tbsAccount = toTbsToken(refreshedResponse.getBody());
        // The refreshed account replaces the old one before the session step and stays stored even
        // if that step fails.
        storeToken("tbs_for_hidrive", tbsAccount);

        ApiResult<HiDriveTokenResponse> loginToken =
                requestHiDriveSession(tbsAccount.getAccessToken());
        if (!loginToken.isSuccessful()) {
            return new HttpResponse(loginToken.getCode(), loginToken.getMessage());
        }

        storeToken("hi_drive", toHiDriveToken(loginToken.getBody()));
        return new HttpResponse(loginToken.getCode(), loginToken.getMessage());
    }

}
