package app.network.cloud;

import interceptor.InterceptorConfig;

import de.meldalio.smarthomeb2c.cloud.authentication.webdav.service.NextCloudService;

import retrofit2.Retrofit;

/**
 * Creates the {@link NextCloudService} through a {@link RetrofitFactory}.
 */
public class NextCloudServiceProvider {

    private String baseUrl;

    private InterceptorConfig configuration;

    /**
     * Creates a new HTTP client and Retrofit on each call, using the base URL and configuration
     * set so far; nothing is cached between calls.
     */
    public NextCloudService createService() {

        RetrofitFactory provider = new RetrofitFactory();
        provider.withBaseUrl(baseUrl);
        provider.withConfiguration(configuration);

        Retrofit retrofit = provider.createRetrofit();
        return retrofit.create(NextCloudService.class);
    }

    /**
     * Sets the base URL for the Next Cloud Service API.
     *
     * @param baseUrl The base URL.
     * @return This object for method chaining.
     */
    public NextCloudServiceProvider withBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Sets the {@link InterceptorConfig} for the HTTP client.
     *
     * @param configuration The configuration to set.
     * @return This object for method chaining.
     */
    public NextCloudServiceProvider withConfiguration(InterceptorConfig configuration) {
        this.configuration = configuration;
        return this;
    }
}
