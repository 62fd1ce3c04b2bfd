/*
 * Dagger-style factory that builds a CameraSnapshotImageLoader from a context provider and a
 * snapshot downloader provider. get() pulls a value from each provider and creates a new loader on
 * every call. create wraps the two providers, and newInstance builds directly from values, giving
 * public access to the package-private constructor.
 */
package de.meldalio.smarthomeb2c.cameras.connection;

import android.content.Context;

import app.snapshot.SnapshotDownloader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CameraSnapshotImageLoaderFactory implements Factory<CameraSnapshotImageLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<SnapshotDownloader> configProvider;

  public CameraSnapshotImageLoaderFactory(Provider<Context> contextProvider,
      Provider<SnapshotDownloader> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CameraSnapshotImageLoader get() {
    return newInstance(contextProvider.get(), configProvider.get());
  }

  public static CameraSnapshotImageLoaderFactory create(Provider<Context> contextProvider,
      Provider<SnapshotDownloader> configProvider) {
    return new CameraSnapshotImageLoaderFactory(contextProvider, configProvider);
  }

  public static CameraSnapshotImageLoader newInstance(Context context, SnapshotDownloader downloader) {
    return new CameraSnapshotImageLoader(context, downloader);
  }
}
