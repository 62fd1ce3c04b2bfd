package com.bradero.client.android.settings;

import com.bradero.client.GlobalSettings;
import com.bradero.client.GlobalSettingsProvider;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

/**
 * Privides access to global connection settings.
 */
public class AssetGlobalSettingsProvider implements GlobalSettingsProvider {

    private final GlobalSettings globalSettings;
    private final GlobalSettings localConnectionSettings;

    /**
     * Construct the connection object by given flags for the backend.
     *
     * The local connection settings will contain the default values for the service gateway
     * which should be always the same since there should not be any care of how to access the
     * service gateway.
     *
     * @param flags The key-value access to all connection stuff.
     */
    AssetGlobalSettingsProvider(FeatureFlags flags) {
        String oauthEndpoint = flags.getString("oauth.endpoint");
        String rpcEndpoint = flags.getString("endpoint.rpc");
        String backendEndpoint = flags.getString("endpoint.backend");
        String eventEndpoint = flags.getString("endpoint.event");

        String oauthScope = flags.getString("oauth.scope");
        String oauthClientId = flags.getString("oauth.client_id");
        // Remote settings carry the scope and client id read from the flags, and no client secret.
        globalSettings = new GlobalSettings(oauthEndpoint, rpcEndpoint, backendEndpoint,
                eventEndpoint, oauthScope, oauthClientId, null);

        // Local settings reuse the same four endpoints but carry fixed scope, client id and
        // secret, so they do not depend on the flag values for those three.
        localConnectionSettings = new GlobalSettings(oauthEndpoint, rpcEndpoint, backendEndpoint,
                eventEndpoint, "BRADERO", "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlobalSettings getLocalConnectionSettings() {
        return localConnectionSettings;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlobalSettings getRemoteConnectionSettings() {
        // Every call returns the same instance built in the constructor; flag changes made
        // afterwards are not seen.
        return globalSettings;
    }

}
