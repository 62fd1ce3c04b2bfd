package app.network.cloud;

import interceptor.InterceptorConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Entry point for creating {@link Retrofit} objects.
 */
public class RetrofitFactory {

    private String baseUrl;

    private InterceptorConfig configuration;

    /**
     * Creates and configures an {@link OkHttpClient} which can be used to perform requests.
     * <p>
     * If a {@link InterceptorConfig} is provided, adds its interceptors and network interceptors
     * to the client.
     */
    private OkHttpClient createHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // add additional interceptors
        if (configuration != null) {
            // Application interceptors run once per call in the order added; network interceptors
            // run for each network request, including redirects.
            for (Interceptor interceptor : configuration.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
            for (Interceptor networkInterceptor : configuration.getNetworkInterceptors()) {
                builder.addNetworkInterceptor(networkInterceptor);
            }
        }

        return builder.build();
    }

    public Retrofit createRetrofit() {

        OkHttpClient client = createHttpClient();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(client);

        // add converters
        builder.addConverterFactory(GsonConverterFactory.create());

        return builder.build();
    }

    RetrofitFactory withBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    RetrofitFactory withConfiguration(InterceptorConfig configuration) {
        this.configuration = configuration;
        return this;
    }
}
