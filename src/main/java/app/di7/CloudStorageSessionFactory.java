/*
 * Produces a CloudStorageSession by passing eight dependencies to
 * AppModule.provideCloudStorageSession: a networking facade, secure key-value storage, an
 * authentication client, the cloud provider, base cloud config, pair repository, auth config and a
 * Sentry helper. The factory stores the module and one provider per dependency. get() resolves
 * them all and delegates to the static proxy, which generated component code can also call when it
 * already holds the values. A null result from the module becomes a NullPointerException rather
 * than being returned.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Provider;

import accounts.AuthConfig;
import app.config3.BaseCloudConfig;
import app.config3.CloudProvider;
import app.pairs.PairRepository;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

public final class CloudStorageSessionFactory implements Factory<CloudStorageSession> {
  private final AppModule module;

  /**
   * Resolved first on every get(); the facade is the module's first argument.
   */
  private final Provider<NetworkingFacade> networkingFacadeProvider;

  /**
   * Supplies the secure key-value storage passed second; this factory asks for it on each get()
   * and does not cache it.
   */
  private final Provider<SecureKeyValueStorage> secureKeyValueStorageProvider;

  private final Provider<AuthenticationClient> authenticationProvider;

  private final Provider<CloudProvider> cloudProvider;

  private final Provider<BaseCloudConfig> baseCloudConfigProvider;

  private final Provider<PairRepository> pairRepositoryProvider;

  private final Provider<AuthConfig> authConfigProvider;

  /**
   * Supplies the Sentry helper, the last argument to the module.
   */
  private final Provider<SentryHelper> sentryHelperProvider;

  public CloudStorageSessionFactory(AppModule module,
      Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<SecureKeyValueStorage> secureKeyValueStorageProvider,
      Provider<AuthenticationClient> authenticationProvider,
      Provider<CloudProvider> cloudProvider, Provider<BaseCloudConfig> baseCloudConfigProvider,
      Provider<PairRepository> pairRepositoryProvider, Provider<AuthConfig> authConfigProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    this.module = module;
    this.networkingFacadeProvider = networkingFacadeProvider;
    this.secureKeyValueStorageProvider = secureKeyValueStorageProvider;
    this.authenticationProvider = authenticationProvider;
    this.cloudProvider = cloudProvider;
    this.baseCloudConfigProvider = baseCloudConfigProvider;
    this.pairRepositoryProvider = pairRepositoryProvider;
    this.authConfigProvider = authConfigProvider;
    this.sentryHelperProvider = sentryHelperProvider;
  }

  @Override
  public CloudStorageSession get() {
    // Arguments are evaluated left to right, so providers are queried in field order. If any
    // provider throws, later providers are not asked and the module method is not called. The
    // cloud provider, base config, pair repository and auth config come in the same relative order
    // as in CloudStorageClientFactory.
    return proxyProvideCloudStorageSession(module, networkingFacadeProvider.get(), secureKeyValueStorageProvider.get(), authenticationProvider.get(), cloudProvider.get(), baseCloudConfigProvider.get(), pairRepositoryProvider.get(), authConfigProvider.get(), sentryHelperProvider.get());
  }

  public static CloudStorageSessionFactory create(AppModule module,
      Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<SecureKeyValueStorage> secureKeyValueStorageProvider,
      Provider<AuthenticationClient> authenticationProvider,
      Provider<CloudProvider> cloudProvider, Provider<BaseCloudConfig> baseCloudConfigProvider,
      Provider<PairRepository> pairRepositoryProvider, Provider<AuthConfig> authConfigProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    return new CloudStorageSessionFactory(module, networkingFacadeProvider, secureKeyValueStorageProvider, authenticationProvider, cloudProvider, baseCloudConfigProvider, pairRepositoryProvider, authConfigProvider, sentryHelperProvider);
  }

  /**
   * Forwards all eight values unchanged to the module and passes the result through Preconditions.checkNotNullFromProvides.
   */
  public static CloudStorageSession proxyProvideCloudStorageSession(AppModule instance,
      NetworkingFacade networkingFacade, SecureKeyValueStorage secureKeyValueStorage,
      AuthenticationClient authenticationClient, CloudProvider cloudProvider,
      BaseCloudConfig baseCloudConfig, PairRepository pairRepository, AuthConfig authConfig,
      SentryHelper sentryHelper) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCloudStorageSession(networkingFacade, secureKeyValueStorage, authenticationClient, cloudProvider, baseCloudConfig, pairRepository, authConfig, sentryHelper));
  }
}
