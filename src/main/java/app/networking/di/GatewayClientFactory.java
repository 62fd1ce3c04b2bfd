/*
 * Dagger factory that creates a new GatewayConnectionMonitor from a MobileClient and a
 * LocalGatewayAccess each time get() is called, resolving both providers at that moment.
 */
package app.networking.di;

import dagger.internal.Provider;

import dagger.internal.Factory;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthomeb2c.networking.GatewayConnectionMonitor;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;

public final class GatewayClientFactory implements Factory<GatewayConnectionMonitor> {
    private final Provider<MobileClient> mobileClient;
    private final Provider<LocalGatewayAccess> localGatewayAccess;

    public GatewayClientFactory(Provider<MobileClient> mobileClient, Provider<LocalGatewayAccess> localGatewayAccess) {
        this.mobileClient = mobileClient;
        this.localGatewayAccess = localGatewayAccess;
    }

    public static GatewayClientFactory create(Provider<MobileClient> mobileClient, Provider<LocalGatewayAccess> localGatewayAccess) {
        return new GatewayClientFactory(mobileClient, localGatewayAccess);
    }

    /**
     * Static route for callers that already hold both dependencies; get() goes through it as well,
     * so a change here affects both routes.
     */
    public static GatewayConnectionMonitor provideInstance(MobileClient mobileClient, LocalGatewayAccess localGatewayAccess) {
        return new GatewayConnectionMonitor(mobileClient, localGatewayAccess);
    }

    @Override
    public GatewayConnectionMonitor get() {
        // The client provider is resolved before the local gateway access provider.
        return provideInstance(mobileClient.get(), localGatewayAccess.get());
    }
}
