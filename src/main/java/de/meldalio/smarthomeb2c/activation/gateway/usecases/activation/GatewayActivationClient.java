/*
 * Lazily builds one GatewayActivationApi from the injected Retrofit builder, using the backend URL
 * from the remote connection settings as the base URL.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation;

import com.bradero.client.GlobalSettings;
import com.bradero.client.GlobalSettingsProvider;

import retrofit2.Retrofit;

public final class GatewayActivationClient {

    private final GlobalSettings globalSettings;
    private final Retrofit.Builder retrofit;
    private GatewayActivationApi api;

    GatewayActivationClient(GlobalSettingsProvider globalSettingsProvider, Retrofit.Builder retrofit) {
        // The settings object is taken once here. Its URL is read only on the first getApi call,
        // and the built api is reused after that.
        globalSettings = globalSettingsProvider.getRemoteConnectionSettings();
        this.retrofit = retrofit;
    }

    public GatewayActivationApi getApi() {
        if (api == null) {
            api = retrofit
                    .baseUrl(globalSettings.getBraderoBackendURL())
                    .build()
                    .create(GatewayActivationApi.class);
        }
        return api;
    }
}
