/*
 * Builds the AuthenticationClient from four inputs, the cloud provider, the base cloud config, the
 * auth config and the pair repository, all passed to AppModule.provideAuthenticationClient. The
 * factory keeps the module and one provider per input. get() resolves them and forwards them to
 * the static proxy, which generated components may also call directly with resolved values.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Provider;

import accounts.AuthConfig;
import app.config3.BaseCloudConfig;
import app.config3.CloudProvider;
import app.pairs.PairRepository;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;

public final class AuthenticationClientFactory implements Factory<AuthenticationClient> {
  private final AppModule module;

  /**
   * Supplies the CloudProvider value, which is passed first to the module method.
   */
  private final Provider<CloudProvider> authenticationProvider;

  private final Provider<BaseCloudConfig> baseCloudConfigProvider;

  private final Provider<AuthConfig> authConfigProvider;

  private final Provider<PairRepository> pairRepositoryProvider;

  public AuthenticationClientFactory(AppModule module,
      Provider<CloudProvider> authenticationProvider,
      Provider<BaseCloudConfig> baseCloudConfigProvider, Provider<AuthConfig> authConfigProvider,
      Provider<PairRepository> pairRepositoryProvider) {
    this.module = module;
    this.authenticationProvider = authenticationProvider;
    this.baseCloudConfigProvider = baseCloudConfigProvider;
    this.authConfigProvider = authConfigProvider;
    this.pairRepositoryProvider = pairRepositoryProvider;
  }

  @Override
  public AuthenticationClient get() {
    // Providers are read left to right: cloud provider, base config, auth config, pair repository,
    // matching the module's parameter order. If any provider throws, the later ones are not asked
    // and the module is not called.
    return proxyProvideAuthenticationClient(module, authenticationProvider.get(), baseCloudConfigProvider.get(), authConfigProvider.get(), pairRepositoryProvider.get());
  }

  public static AuthenticationClientFactory create(AppModule module,
      Provider<CloudProvider> authenticationProvider,
      Provider<BaseCloudConfig> baseCloudConfigProvider, Provider<AuthConfig> authConfigProvider,
      Provider<PairRepository> pairRepositoryProvider) {
    return new AuthenticationClientFactory(module, authenticationProvider, baseCloudConfigProvider, authConfigProvider, pairRepositoryProvider);
  }

  /**
   * The module method takes the same four values in the same order; result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static AuthenticationClient proxyProvideAuthenticationClient(AppModule instance,
      CloudProvider cloudProvider, BaseCloudConfig baseCloudConfig, AuthConfig authConfig,
      PairRepository pairRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAuthenticationClient(cloudProvider, baseCloudConfig, authConfig, pairRepository));
  }
}
