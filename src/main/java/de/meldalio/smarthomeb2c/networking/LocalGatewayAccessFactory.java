/*
 * Builds LocalGatewayAccess instances for the Dagger graph from eight stored providers. get()
 * makes a bare instance, sets preferences with an object taken from its provider at once, and
 * hands each of the other seven dependencies over as a DoubleCheck.lazy wrapper, so each service
 * is fetched on first use and then reused by that instance. Each get() call returns a new
 * instance; whether one instance is shared is left to the surrounding component.
 */
package de.meldalio.smarthomeb2c.networking;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import com.bradero.client.ConnectionInterceptorsProvider;
import com.bradero.client.GlobalSettingsProvider;
import com.bradero.client.HttpConnectionContextFactory;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.android.storage.SecurePersistentCertificateStorage;

import dagger.internal.Provider;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class LocalGatewayAccessFactory implements Factory<LocalGatewayAccess> {
  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<MobileClient> mobileClientProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  private final Provider<GlobalSettingsProvider> globalSettingsProvider;

  private final Provider<SecurePersistentCertificateStorage> certificateStorageProvider;

  private final Provider<ConnectionInterceptorsProvider> connectionInterceptorsProvider;

  private final Provider<HttpConnectionContextFactory> connectionContextFactoryProvider;

  private final Provider<OAuth2TokenSource> tokenSourceProvider;

  public LocalGatewayAccessFactory(Provider<PreferencesProvider> preferencesProvider,
      Provider<MobileClient> mobileClientProvider, Provider<SentryHelper> sentryHelperProvider,
      Provider<GlobalSettingsProvider> globalSettingsProvider,
      Provider<SecurePersistentCertificateStorage> certificateStorageProvider,
      Provider<ConnectionInterceptorsProvider> connectionInterceptorsProvider,
      Provider<HttpConnectionContextFactory> connectionContextFactoryProvider,
      Provider<OAuth2TokenSource> tokenSourceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mobileClientProvider = mobileClientProvider;
    this.sentryHelperProvider = sentryHelperProvider;
    this.globalSettingsProvider = globalSettingsProvider;
    this.certificateStorageProvider = certificateStorageProvider;
    this.connectionInterceptorsProvider = connectionInterceptorsProvider;
    this.connectionContextFactoryProvider = connectionContextFactoryProvider;
    this.tokenSourceProvider = tokenSourceProvider;
  }

  /**
   * The static injector methods are called one by one rather than through a members injector
   * object; the result matches what injectMembers would set.
   */
  @Override
  public LocalGatewayAccess get() {
    LocalGatewayAccess instance = newInstance();
    LocalGatewayAccessMembersInjector.injectPreferences(instance, preferencesProvider.get());
    LocalGatewayAccessMembersInjector.injectMobileClient(instance, DoubleCheck.lazy(mobileClientProvider));
    LocalGatewayAccessMembersInjector.injectSentryHelper(instance, DoubleCheck.lazy(sentryHelperProvider));
    LocalGatewayAccessMembersInjector.injectGlobalSettings(instance, DoubleCheck.lazy(globalSettingsProvider));
    LocalGatewayAccessMembersInjector.injectCertificateStorage(instance, DoubleCheck.lazy(certificateStorageProvider));
    LocalGatewayAccessMembersInjector.injectConnectionInterceptors(instance, DoubleCheck.lazy(connectionInterceptorsProvider));
    LocalGatewayAccessMembersInjector.injectConnectionContextFactory(instance, DoubleCheck.lazy(connectionContextFactoryProvider));
    LocalGatewayAccessMembersInjector.injectTokenSource(instance, DoubleCheck.lazy(tokenSourceProvider));
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the same eight providers in the same order.
   */
  public static LocalGatewayAccessFactory create(Provider<PreferencesProvider> preferencesProvider,
      Provider<MobileClient> mobileClientProvider, Provider<SentryHelper> sentryHelperProvider,
      Provider<GlobalSettingsProvider> globalSettingsProvider,
      Provider<SecurePersistentCertificateStorage> certificateStorageProvider,
      Provider<ConnectionInterceptorsProvider> connectionInterceptorsProvider,
      Provider<HttpConnectionContextFactory> connectionContextFactoryProvider,
      Provider<OAuth2TokenSource> tokenSourceProvider) {
    return new LocalGatewayAccessFactory(preferencesProvider, mobileClientProvider, sentryHelperProvider, globalSettingsProvider, certificateStorageProvider, connectionInterceptorsProvider, connectionContextFactoryProvider, tokenSourceProvider);
  }

  /**
   * Returns an instance whose dependency fields are all null; callers must inject them before
   * calling any method that reads them.
   */
  public static LocalGatewayAccess newInstance() {
    return new LocalGatewayAccess();
  }
}
