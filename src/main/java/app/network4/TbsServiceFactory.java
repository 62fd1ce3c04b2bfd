/*
 * Assembles a Retrofit client for the TBS token service from a base URL and an optional
 * interceptor config. Set both through the chained setters first, because build reads the fields
 * only at the moment it is called.
 */
package app.network4;

import de.meldalio.smarthomeb2c.cloud.authentication.tbs.service.TbsService;

import interceptor.InterceptorConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the TBS token service on the given base URL, with the interceptors of the config.
 */
public class TbsServiceFactory {
    private String baseUrl;
    private InterceptorConfig config;

    public TbsServiceFactory setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public TbsServiceFactory setConfig(InterceptorConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Each call creates a new OkHttpClient, so separate builds never share connections. A null
     * config gives a bare client, while a null base URL makes Retrofit throw.
     */
    public TbsService build() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (config != null) {
            for (Interceptor interceptor : config.getInterceptors()) {
                client.addInterceptor(interceptor);
            }
            // Network interceptors sit below OkHttp's retries and redirects, so they see each
            // actual request, unlike the application interceptors added above.
            for (Interceptor interceptor : config.getNetworkInterceptors()) {
                client.addNetworkInterceptor(interceptor);
            }
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TbsService.class);
    }
}
