/*
 * Dagger factory for CamerasStateStore. Each get() call asks the provider for the store dependency
 * and builds a new CamerasStateStore, so every call returns a separate instance with its own maps
 * and subjects. newInstance does the same construction without a provider.
 */
package de.meldalio.smarthomeb2c.cameras.domain.repository;

import dagger.internal.Factory;

import usecase.MigrateToPlatformTokenUsecase;

import dagger.internal.Provider;

public final class CamerasStateStoreFactory implements Factory<CamerasStateStore> {
    private final Provider<MigrateToPlatformTokenUsecase> provider;

    public CamerasStateStoreFactory(Provider<MigrateToPlatformTokenUsecase> provider) {
        this.provider = provider;
    }

    public static CamerasStateStoreFactory create(Provider<MigrateToPlatformTokenUsecase> provider) {
        return new CamerasStateStoreFactory(provider);
    }

    public static CamerasStateStore newInstance(MigrateToPlatformTokenUsecase repository) {
        return new CamerasStateStore(repository);
    }

    @Override
    public CamerasStateStore get() {
        return newInstance(provider.get());
    }
}
