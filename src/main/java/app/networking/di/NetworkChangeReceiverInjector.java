/*
 * Member-injection helper that assigns the NetworkManager directly to the receiver's
 * networkManager field, replacing any previous value.
 */
package app.networking.di;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.networking.NetworkChangeReceiverUpToMarshmallow;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class NetworkChangeReceiverInjector {
    public static void injectNetworkManager(NetworkChangeReceiverUpToMarshmallow instance, NetworkManager networkManager) {
        instance.networkManager = networkManager;
    }
}
