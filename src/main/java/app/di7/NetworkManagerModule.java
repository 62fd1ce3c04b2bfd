package app.di7;

import android.content.Context;

import dagger.Lazy;

import de.meldalio.smarthomeb2c.networking.ConnectivityNetworkManager;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

/**
 * Dagger module that binds NetworkManager to the connectivity-based implementation.
 */
public class NetworkManagerModule {

    /**
     * LocalGatewayAccess stays lazy, so it is only built once the manager first needs it.
     */
    NetworkManager provideNetworkManager(Context context, Lazy<LocalGatewayAccess> localGatewayAccess) {
        return new ConnectivityNetworkManager(context, localGatewayAccess);
    }
}
