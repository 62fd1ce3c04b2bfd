/*
 * A Dagger factory for the NetworkingFacade. It holds the AppModule and providers for the
 * MobileClient, the type MobileClientFactory builds, and for the cloud-recordings client. get()
 * resolves both and hands them, through the static method, to AppModule.provideNetworkingFacade,
 * rejecting a null result.
 */
package app.di7;

import dagger.internal.Provider;

import de.meldalio.networking.AbstractCloudRecordingsClient;
import de.meldalio.networking.MobileClient;
import de.meldalio.networking.NetworkingFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkingFacadeFactory implements Factory<NetworkingFacade> {
    private final AppModule module;

    private final Provider<MobileClient> mobileClientProvider;

    private final Provider<AbstractCloudRecordingsClient> cloudRecordingsClientProvider;

    public NetworkingFacadeFactory(AppModule module, Provider<MobileClient> mobileClientProvider, Provider<AbstractCloudRecordingsClient> cloudRecordingsClientProvider) {
        this.module = module;
        this.mobileClientProvider = mobileClientProvider;
        this.cloudRecordingsClientProvider = cloudRecordingsClientProvider;
    }

    public static NetworkingFacadeFactory create(AppModule module, Provider<MobileClient> mobileClientProvider, Provider<AbstractCloudRecordingsClient> cloudRecordingsClientProvider) {
        return new NetworkingFacadeFactory(module, mobileClientProvider, cloudRecordingsClientProvider);
    }

    /**
     * Usable directly with resolved values. Preconditions.checkNotNull throws a
     * NullPointerException when the module returns null.
     */
    public static NetworkingFacade provideNetworkingFacade(AppModule module, MobileClient mobileClient, AbstractCloudRecordingsClient cloudRecordingsClient) {
        return Preconditions.checkNotNull(module.provideNetworkingFacade(mobileClient, cloudRecordingsClient));
    }

    @Override
    public NetworkingFacade get() {
        // The MobileClient provider is resolved before the recordings client. Each get() resolves
        // both again, so the facade's collaborators follow their providers' scoping.
        return provideNetworkingFacade(module, mobileClientProvider.get(), cloudRecordingsClientProvider.get());
    }
}
