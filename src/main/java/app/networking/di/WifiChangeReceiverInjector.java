/*
 * Member-injection helper that sets the NetworkManager on the Wi-Fi receiver's networkManager
 * field by direct assignment.
 */
package app.networking.di;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.networking.WifiChangeReceiverUpToNougat;

public final class WifiChangeReceiverInjector {
    public static void injectNetworkManager(WifiChangeReceiverUpToNougat instance, NetworkManager networkManager) {
        instance.networkManager = networkManager;
    }
}
