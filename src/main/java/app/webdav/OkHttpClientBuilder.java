/*
 * Collects app and network interceptors in two lists. On build, it adds them to a new
 * OkHttpClient.Builder in insertion order. Each add returns the same builder so calls can be
 * chained. Repeated build calls each return a new client with the same interceptors.
 */
package app.webdav;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

final class OkHttpClientBuilder {

    private final List<Interceptor> appInterceptors = new ArrayList<>();
    private final List<Interceptor> networkInterceptors = new ArrayList<>();

    OkHttpClientBuilder addInterceptor(Interceptor value) {
        appInterceptors.add(value);
        return this;
    }

    OkHttpClientBuilder addNetworkInterceptor(Interceptor value) {
        networkInterceptors.add(value);
        return this;
    }

    OkHttpClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : appInterceptors) {
            builder.addInterceptor(interceptor);
        }
        for (Interceptor interceptor : networkInterceptors) {
            builder.addNetworkInterceptor(interceptor);
        }
        return builder.build();
    }
}
