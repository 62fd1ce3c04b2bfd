/*
 * Builds the CloudStorageClient from six dependencies: an authentication client, the cloud
 * provider, the base cloud config, the pair repository, the auth config and a TokenRefresher.
 * get() resolves each dependency from its provider and hands them to the static proxy. The proxy
 * calls AppModule.provideCloudStorageClient and null-checks the result. Because the authentication
 * client is itself a Dagger-provided value, the component must be able to supply it before this
 * factory's get() can finish.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Provider;

import accounts.AuthConfig;
import app.cloud.hidrive.HiDriveRetryInterceptor.TokenRefresher;
import app.config3.BaseCloudConfig;
import app.config3.CloudProvider;
import app.pairs.PairRepository;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.CloudStorageClient;

public final class CloudStorageClientFactory implements Factory<CloudStorageClient> {
  private final AppModule module;

  /**
   * Resolved first in get(); the module receives it as its first argument.
   */
  private final Provider<AuthenticationClient> authenticationProvider;

  private final Provider<CloudProvider> cloudProvider;

  private final Provider<BaseCloudConfig> baseCloudConfigProvider;

  private final Provider<PairRepository> pairRepositoryProvider;

  private final Provider<AuthConfig> authConfigProvider;

  /**
   * Supplies the TokenRefresher, the last module argument.
   */
  private final Provider<TokenRefresher> tokenRefresherProvider;

  public CloudStorageClientFactory(AppModule module,
      Provider<AuthenticationClient> authenticationProvider,
      Provider<CloudProvider> cloudProvider, Provider<BaseCloudConfig> baseCloudConfigProvider,
      Provider<PairRepository> pairRepositoryProvider, Provider<AuthConfig> authConfigProvider,
      Provider<TokenRefresher> tokenRefresherProvider) {
    this.module = module;
    this.authenticationProvider = authenticationProvider;
    this.cloudProvider = cloudProvider;
    this.baseCloudConfigProvider = baseCloudConfigProvider;
    this.pairRepositoryProvider = pairRepositoryProvider;
    this.authConfigProvider = authConfigProvider;
    this.tokenRefresherProvider = tokenRefresherProvider;
  }

  @Override
  public CloudStorageClient get() {
    // Each get() pulls one value from every provider in declaration order, which is also the
    // module's parameter order. A provider that throws stops the build before the module is
    // called. Here the pair repository comes before the auth config, the reverse of
    // provideAuthenticationClient, so keep the orders apart when editing either factory.
    return proxyProvideCloudStorageClient(module, authenticationProvider.get(), cloudProvider.get(), baseCloudConfigProvider.get(), pairRepositoryProvider.get(), authConfigProvider.get(), tokenRefresherProvider.get());
  }

  public static CloudStorageClientFactory create(AppModule module,
      Provider<AuthenticationClient> authenticationProvider,
      Provider<CloudProvider> cloudProvider, Provider<BaseCloudConfig> baseCloudConfigProvider,
      Provider<PairRepository> pairRepositoryProvider, Provider<AuthConfig> authConfigProvider,
      Provider<TokenRefresher> tokenRefresherProvider) {
    return new CloudStorageClientFactory(module, authenticationProvider, cloudProvider, baseCloudConfigProvider, pairRepositoryProvider, authConfigProvider, tokenRefresherProvider);
  }

  /**
   * Every argument is forwarded unchanged, in the same order, to provideCloudStorageClient, then
   * passed through Preconditions.checkNotNullFromProvides.
   */
  public static CloudStorageClient proxyProvideCloudStorageClient(AppModule instance,
      AuthenticationClient authenticationClient, CloudProvider cloudProvider,
      BaseCloudConfig baseCloudConfig, PairRepository pairRepository, AuthConfig authConfig,
      TokenRefresher tokenRefresher) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCloudStorageClient(authenticationClient, cloudProvider, baseCloudConfig, pairRepository, authConfig, tokenRefresher));
  }
}
