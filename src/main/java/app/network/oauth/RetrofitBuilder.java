/*
 * Collects a base URL and two interceptor lists, then build() turns them into a Retrofit instance
 * backed by a new OkHttpClient and a Gson converter. The adders and setter are package-private and
 * chainable; each build() call makes a separate client, and interceptors are added in the order
 * they were collected.
 */
package app.network.oauth;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilder {

    private final List<Interceptor> interceptors = new ArrayList<>();
    private final List<Interceptor> networkInterceptors = new ArrayList<>();
    private String baseUrl;

    public Retrofit build() {
        OkHttpClient client = buildClient();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build();
    }

    private OkHttpClient buildClient() {

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Application interceptors run once per call; network interceptors, added next, run around
        // each network request, including redirects and retries.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        for (Interceptor interceptor : networkInterceptors) {
            builder.addNetworkInterceptor(interceptor);
        }

        return builder.build();
    }

    RetrofitBuilder addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    RetrofitBuilder addNetworkInterceptor(Interceptor interceptor) {
        networkInterceptors.add(interceptor);
        return this;
    }

    RetrofitBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }
}
