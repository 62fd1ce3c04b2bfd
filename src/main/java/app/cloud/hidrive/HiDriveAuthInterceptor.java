/*
 * OkHttp interceptor that adds an Authorization header, built from an account looked up by a fixed
 * key, to every request passing through it. Before anything is sent, it throws a not-authenticated
 * exception when no account store, no account or no access token is found.
 */
package app.cloud.hidrive;

import android.util.Base64;

import accounts.Account;
import accounts.AccountStore;
import accounts.AuthConfig;

import de.meldalio.smarthomeb2c.cloud.cloudstorage.hidrive.service.call.interceptor.exception.HiDriveNotAuthenticatedException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HiDriveAuthInterceptor implements Interceptor {
    private final AuthConfig accounts;

    public HiDriveAuthInterceptor(AuthConfig accounts) {
        this.accounts = accounts;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The whole account comes back, not just the token; null covers both a missing store and a
        // missing account.
        Account account = findAccessToken();
        if (account != null) {
            String accessToken = account.getAccessToken();
            String accessTokenType = account.getTokenType();
            if (accessToken == null || accessToken.isEmpty()) {
                throw new HiDriveNotAuthenticatedException();
            }
            Request.Builder builder = chain.request().newBuilder();
            builder.addHeader("Authorization", buildAuthHeader(accessTokenType, accessToken));
            return chain.proceed(builder.build());
        }
        throw new HiDriveNotAuthenticatedException();
    }

    private Account findAccessToken() {
        AccountStore accountStorage = this.accounts.getAccountStore();
        if (accountStorage == null) {
            return null;
        }
        return accountStorage.getAccount("hi_drive");
    }

    private String buildAuthHeader(String tokenType, String accessToken) {
        // The header is the token type, a space, then the Base64 of the token's UTF-8 bytes, so
        // type T with token abc gives T YWJj. If UTF-8 were unsupported, the raw token would be
        // sent instead.
        try {
            return tokenType + " " + new String(Base64.encode(accessToken.getBytes("UTF-8"), 2), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return tokenType + " " + accessToken;
        }
    }
}
