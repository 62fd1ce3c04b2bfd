/*
 * Builds an AbstractCloudRecordingsClient for Dagger by handing an authentication client and a
 * cloud storage client to AppModule.provideCloudRecordingsClient. The instance get() path resolves
 * both dependencies from the stored providers. The static proxy lets generated component code call
 * the module directly with values it already holds. Both paths end in the same null check.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.meldalio.networking.AbstractCloudRecordingsClient;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.CloudStorageClient;

public final class AbstractCloudRecordingsClientFactory implements Factory<AbstractCloudRecordingsClient> {
  private final AppModule module;

  private final Provider<AuthenticationClient> authenticationProvider;

  private final Provider<CloudStorageClient> cloudStorageClientProvider;

  public AbstractCloudRecordingsClientFactory(AppModule module,
      Provider<AuthenticationClient> authenticationProvider,
      Provider<CloudStorageClient> cloudStorageClientProvider) {
    this.module = module;
    this.authenticationProvider = authenticationProvider;
    this.cloudStorageClientProvider = cloudStorageClientProvider;
  }

  @Override
  public AbstractCloudRecordingsClient get() {
    // Each call asks both providers for a value, authentication first, so whether the result is
    // shared or fresh is decided by those providers, not here.
    return proxyProvideRecordingsClient(module, authenticationProvider.get(), cloudStorageClientProvider.get());
  }

  public static AbstractCloudRecordingsClientFactory create(AppModule module,
      Provider<AuthenticationClient> authenticationProvider,
      Provider<CloudStorageClient> cloudStorageClientProvider) {
    return new AbstractCloudRecordingsClientFactory(module, authenticationProvider, cloudStorageClientProvider);
  }

  public static AbstractCloudRecordingsClient proxyProvideRecordingsClient(AppModule instance,
      AuthenticationClient authenticationClient, CloudStorageClient cloudStorageClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCloudRecordingsClient(authenticationClient, cloudStorageClient));
  }
}
