/*
 * Builds the registration Retrofit API lazily from configuration and caches it for later calls.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.account;

import de.meldalio.smarthomeb2c.commons.util.ConfigStrings;

import retrofit2.Retrofit;

public final class AuroraRegistrationClient {
    private final ConfigStrings appProperties;
    private final Retrofit.Builder retrofit;

    private AuroraRegistrationApi api;

    AuroraRegistrationClient(ConfigStrings appProperties,
                             Retrofit.Builder retrofit) {
        this.appProperties = appProperties;
        this.retrofit = retrofit;
    }

    public AuroraRegistrationApi getApi() {
        if (api == null) {
            String serviceUrl = appProperties.getWebviewUrl();
            String embeddedUnderpath = "inapp";
            String password = appProperties.getPid();

            // The base URL is the webview URL, "inapp" and the pid joined by "/" with a trailing
            // slash, so W and P give W/inapp/P/; Retrofit requires that final slash. The API is
            // built once, so configuration changes after the first call are not seen.
            String baseUrl = serviceUrl + "/" + embeddedUnderpath + "/" + password + "/";

            api = retrofit
                    .baseUrl(baseUrl)
                    .build()
                    .create(AuroraRegistrationApi.class);
        }
        return api;
    }
}
