/*
 * Builds the HiDriveOAuthService Retrofit client: the caller sets a base URL and an optional
 * InterceptorConfig through chained setters, then createService copies both into a fresh
 * RetrofitBuilder and lets Retrofit create the service proxy.
 */
package app.network.oauth;

import interceptor.InterceptorConfig;

import de.meldalio.smarthomeb2c.cloud.authentication.hidrive.service.HiDriveOAuthService;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public class OAuthServiceBuilder {

    private String baseUrl;
    private InterceptorConfig interceptorConfig;

    public HiDriveOAuthService createService() {

        RetrofitBuilder builder = new RetrofitBuilder();
        // Retrofit rejects a null or malformed base URL when building, so setBaseUrl must be
        // called before createService.
        builder.setBaseUrl(baseUrl);

        // Without a config the client gets no interceptors.
        if (interceptorConfig != null) {
            for (Interceptor interceptor : interceptorConfig.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }

            for (Interceptor interceptor : interceptorConfig.getNetworkInterceptors()) {
                builder.addNetworkInterceptor(interceptor);
            }
        }

        Retrofit retrofit = builder.build();

        return retrofit.create(HiDriveOAuthService.class);
    }

    public OAuthServiceBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public OAuthServiceBuilder setInterceptorConfig(InterceptorConfig interceptorConfig) {
        this.interceptorConfig = interceptorConfig;
        return this;
    }
}
