/*
 * OkHttp interceptor that sends the request once and, on a 401 answer, refreshes credentials and
 * retries a single time with a token read from a second fixed account key. Any other status passes
 * through untouched.
 */
package app.cloud.hidrive;

import accounts.Account;
import accounts.AuthConfig;

import de.meldalio.smarthomeb2c.cloud.cloudstorage.hidrive.service.call.interceptor.exception.HiDriveNotAuthenticatedException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HiDriveRetryInterceptor implements Interceptor {
    private final AuthConfig accounts;
    private final TokenRefresher refresher;

    public interface TokenRefresher {
        void refresh();
    }

    public HiDriveRetryInterceptor(TokenRefresher refresher, AuthConfig accounts) {
        this.refresher = refresher;
        this.accounts = accounts;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401) {
            // Locking on the interceptor keeps concurrent 401 responses from refreshing at the
            // same time; each caller waits its turn and then runs its own refresh.
            synchronized (this) {
                this.refresher.refresh();
                String accessToken = getTbsToken();
                if (accessToken == null || accessToken.isEmpty()) {
                    // The failed response is closed before throwing, so its connection is
                    // released.
                    response.close();
                    throw new HiDriveNotAuthenticatedException();
                }
                Request.Builder builder = chain.request().newBuilder();
                // The refreshed token goes into the header as it is, with no type prefix.
                builder.addHeader("Authorization", accessToken);
                response.close();
                response = chain.proceed(builder.build());
            }
        }
        return response;
    }

    private String getTbsToken() {
        Account account = this.accounts.getAccountStore().getAccount("tbs_for_hidrive");
        // A missing account yields an empty string, which the caller rejects the same way as null.
        return account != null ? account.getAccessToken() : "";
    }
}
