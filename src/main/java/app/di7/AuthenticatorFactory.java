/*
 * Supplies the HiDrive retry interceptor's TokenRefresher to a Dagger graph by delegating to
 * AppModule.provideAuthFactory. The factory instance holds the module plus three providers. On
 * each get() it pulls an AuthConfig, an AuthenticationClient and a Utils from them and calls the
 * static provideAuthenticator. The static create and provideAuthenticator can be used without
 * keeping a factory around. Nothing is cached here, so repeated get() calls run the module method
 * again each time.
 */
package app.di7;

import dagger.internal.Provider;

import accounts.AuthConfig;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import app.cloud.hidrive.HiDriveRetryInterceptor.TokenRefresher;

public final class AuthenticatorFactory implements dagger.internal.Factory<TokenRefresher> {
  /**
   * Module whose provideAuthFactory does the actual construction; it is stored exactly as passed
   * in.
   */
  private final AppModule component;

  private final Provider<AuthConfig> authConfigProvider;

  private final Provider<AuthenticationClient> authenticationClientProvider;

  private final Provider<Utils> utilsProvider;

  public AuthenticatorFactory(AppModule component, Provider<AuthConfig> authConfigProvider,
      Provider<AuthenticationClient> authenticationClientProvider, Provider<Utils> utilsProvider) {
    this.component = component;
    this.authConfigProvider = authConfigProvider;
    this.authenticationClientProvider = authenticationClientProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public TokenRefresher get() {
    // Java evaluates the arguments left to right, so AuthConfig is requested first and Utils last.
    return provideAuthenticator(component, authConfigProvider.get(), authenticationClientProvider.get(), utilsProvider.get());
  }

  public static AuthenticatorFactory create(AppModule component, Provider<AuthConfig> authConfigProvider,
      Provider<AuthenticationClient> authenticationClientProvider, Provider<Utils> utilsProvider) {
    return new AuthenticatorFactory(component, authConfigProvider, authenticationClientProvider, utilsProvider);
  }

  /**
   * Returns the TokenRefresher used by the HiDrive retry interceptor, built by the module's
   * provideAuthFactory and passed through Preconditions.checkNotNullFromProvides.
   */
  public static TokenRefresher provideAuthenticator(AppModule instance, AuthConfig authConfig,
      AuthenticationClient authenticationClient, Utils utils) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAuthFactory(authConfig, authenticationClient, utils));
  }
}
