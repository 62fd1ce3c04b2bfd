/*
 * Dagger factory for SnapshotDownloader. get takes a NetworkingFacade from the provider on every
 * call and builds a new downloader. The static create and newInstance helpers build the factory or
 * a downloader directly.
 */
package app.snapshot;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;

public final class SnapshotDownloaderFactory implements Factory<SnapshotDownloader> {
    private final Provider<NetworkingFacade> facadeProvider;

    public SnapshotDownloaderFactory(Provider<NetworkingFacade> facadeProvider) {
        this.facadeProvider = facadeProvider;
    }

    @Override
    public SnapshotDownloader get() {
        return newInstance(facadeProvider.get());
    }

    public static SnapshotDownloaderFactory create(Provider<NetworkingFacade> facadeProvider) {
        return new SnapshotDownloaderFactory(facadeProvider);
    }

    public static SnapshotDownloader newInstance(NetworkingFacade facade) {
        return new SnapshotDownloader(facade);
    }
}
