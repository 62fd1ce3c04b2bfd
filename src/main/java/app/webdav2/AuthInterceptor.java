/*
 * OkHttp interceptor that adds HTTP Basic credentials to each WebDAV request and refuses to send
 * any request when the username or password is null or empty.
 */
package app.webdav2;

import de.meldalio.smarthomeb2c.cloud.cloudstorage.webdav.client.exception.WebDavNotAuthenticatedException;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    private final String username;
    private final String password;

    public AuthInterceptor(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Fails before the request goes out, throwing WebDavNotAuthenticatedException to the
        // caller instead of letting the server reject it.
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            throw new WebDavNotAuthenticatedException();
        }
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        // addHeader appends, so any Authorization header already on the request stays alongside
        // this one.
        builder.addHeader("Authorization", Credentials.basic(username, password));
        return chain.proceed(builder.build());
    }
}
