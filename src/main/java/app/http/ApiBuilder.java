/*
 * Fluent builder that turns a base URL, a converter factory, interceptors and a service type into
 * a ready Retrofit service object. The setters only store values. build() copies them into a fresh
 * RetrofitBuilder, which makes the OkHttp client and the Retrofit instance, and then asks Retrofit
 * for an implementation of serviceClass.
 */
package app.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ApiBuilder<T> {
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final List<Interceptor> networkInterceptors = new ArrayList<>();
    private String baseUrl;
    private Converter.Factory converterFactory;
    private Class<T> serviceClass;

    public ApiBuilder addInterceptor(Interceptor interceptor) {
        this.interceptors.add(interceptor);
        return this;
    }

    public ApiBuilder addNetworkInterceptor(Interceptor interceptor) {
        this.networkInterceptors.add(interceptor);
        return this;
    }

    public T build() {
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder();
        retrofitBuilder.setBaseUrl(baseUrl);
        retrofitBuilder.setConverterFactory(converterFactory);

        // Interceptors are copied in the order they were added, and OkHttp runs them in that
        // order.
        for (Interceptor interceptor : interceptors) {
            retrofitBuilder.addInterceptor(interceptor);
        }

        for (Interceptor interceptor : networkInterceptors) {
            retrofitBuilder.addNetworkInterceptor(interceptor);
        }

        Retrofit retrofit = retrofitBuilder.build();
        // Retrofit.create requires serviceClass to be an interface, so setServiceClass must be
        // given one before build().
        return retrofit.create(serviceClass);
    }

    public ApiBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public ApiBuilder setConverterFactory(Converter.Factory converterFactory) {
        this.converterFactory = converterFactory;
        return this;
    }

    public ApiBuilder setServiceClass(Class<T> serviceClass) {
        this.serviceClass = serviceClass;
        return this;
    }
}
