/*
 * Package-private helper that ApiBuilder uses to assemble a Retrofit instance. It keeps the base
 * URL, the converter factory and two interceptor lists. build() first makes an OkHttpClient from
 * the interceptors, then configures Retrofit.Builder with the URL, that client and the converter.
 */
package app.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

final class RetrofitBuilder {
    private String baseUrl;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final List<Interceptor> networkInterceptors = new ArrayList<>();
    private Converter.Factory converterFactory;

    /**
     * Each call makes a new OkHttpClient, so every Retrofit built here gets its own client instead
     * of sharing one.
     */
    private OkHttpClient buildClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        for (Interceptor interceptor : interceptors) {
            clientBuilder.addInterceptor(interceptor);
        }

        // Network interceptors differ from the application ones above: they run for each request
        // OkHttp actually sends on the network, including redirects and retries.
        for (Interceptor interceptor : networkInterceptors) {
            clientBuilder.addNetworkInterceptor(interceptor);
        }

        return clientBuilder.build();
    }

    RetrofitBuilder addInterceptor(Interceptor interceptor) {
        this.interceptors.add(interceptor);
        return this;
    }

    RetrofitBuilder addNetworkInterceptor(Interceptor interceptor) {
        this.networkInterceptors.add(interceptor);
        return this;
    }

    Retrofit build() {
        OkHttpClient okHttpClient = buildClient();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.addConverterFactory(converterFactory);
        return retrofitBuilder.build();
    }

    RetrofitBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    RetrofitBuilder setConverterFactory(Converter.Factory converterFactory) {
        this.converterFactory = converterFactory;
        return this;
    }
}
