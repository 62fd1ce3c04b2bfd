/*
 * Static factory that builds a ConnectivityPresenterImpl from its five collaborators and passes
 * each one through unchanged. The presenter's constructor is package-private, so code outside this
 * package gets the presenter through create.
 */
package app.ui.connectivity;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.CompositeOAuth2TokenSource;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class ConnectivityPresenterFactory {

    public static ConnectivityPresenterImpl create(Utils utils, PreferencesProvider preferencesProvider,
            NetworkManager networkManager, CompositeOAuth2TokenSource gatewayClient,
            LocalGatewayAccess localGatewayAccess) {
        return new ConnectivityPresenterImpl(utils, preferencesProvider, networkManager, gatewayClient,
                localGatewayAccess);
    }
}
