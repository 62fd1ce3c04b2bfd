/*
 * An OkHttp interceptor for watching download progress: it passes the request on unchanged, then
 * swaps the response body for a ProgressResponseBody. The callback therefore fires as the caller
 * reads the body, not when intercept returns.
 */
package de.meldalio.smarthomeb2c.cloud.cloudstorage.client;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ProgressRequestBodyInterceptor implements Interceptor {

    private final ProgressResponseBody.Callback progressCallback;

    public ProgressRequestBodyInterceptor(ProgressResponseBody.Callback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Response originalResponse = chain.proceed(chain.request());
        final Response.Builder builder = originalResponse.newBuilder();
        builder.body(new ProgressResponseBody(originalResponse.body(), progressCallback));
        return builder.build();
    }
}
