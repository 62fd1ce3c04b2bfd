package com.bradero.client;

import java.util.List;

import okhttp3.Interceptor;

/**
 * An interface for additional OkHttp3 interceptors providers.
 */
public interface ConnectionInterceptorsProvider {

    /**
     * Gets list of {@link Interceptor}s to be included in the OkHttp3 client.
     */
    List<Interceptor> getInterceptors();

    /**
     * Gets list of network {@link Interceptor}s to be included in the OkHttp3 client.
     *
     * @see okhttp3.OkHttpClient.Builder#addNetworkInterceptor(Interceptor)
     */
    List<Interceptor> getNetworkInterceptors();

}
