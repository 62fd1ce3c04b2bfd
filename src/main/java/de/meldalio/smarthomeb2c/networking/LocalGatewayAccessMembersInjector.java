/*
 * Fills the package-private dependency fields of an existing LocalGatewayAccess, either all at
 * once through injectMembers using the stored providers, or one field at a time through the static
 * methods, which the factory also uses. Preferences get an object taken from its provider at once,
 * while the other seven fields get DoubleCheck.lazy wrappers. A wrapper caches its value only for
 * the instance it was given to; whether separate instances share the underlying service depends on
 * the provider.
 */
package de.meldalio.smarthomeb2c.networking;

import dagger.internal.DoubleCheck;

import com.bradero.client.ConnectionInterceptorsProvider;
import com.bradero.client.GlobalSettingsProvider;
import com.bradero.client.HttpConnectionContextFactory;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.android.storage.SecurePersistentCertificateStorage;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class LocalGatewayAccessMembersInjector implements MembersInjector<LocalGatewayAccess> {
  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<MobileClient> mobileClientProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  private final Provider<GlobalSettingsProvider> globalSettingsProvider;

  private final Provider<SecurePersistentCertificateStorage> certificateStorageProvider;

  private final Provider<ConnectionInterceptorsProvider> connectionInterceptorsProvider;

  private final Provider<HttpConnectionContextFactory> connectionContextFactoryProvider;

  private final Provider<OAuth2TokenSource> tokenSourceProvider;

  public LocalGatewayAccessMembersInjector(Provider<PreferencesProvider> preferencesProvider,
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
   * Overwrites any earlier values; each call builds new Lazy wrappers, so values cached by earlier
   * wrappers are not carried over.
   */
  @Override
  public void injectMembers(LocalGatewayAccess instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectMobileClient(instance, DoubleCheck.lazy(mobileClientProvider));
    injectSentryHelper(instance, DoubleCheck.lazy(sentryHelperProvider));
    injectGlobalSettings(instance, DoubleCheck.lazy(globalSettingsProvider));
    injectCertificateStorage(instance, DoubleCheck.lazy(certificateStorageProvider));
    injectConnectionInterceptors(instance, DoubleCheck.lazy(connectionInterceptorsProvider));
    injectConnectionContextFactory(instance, DoubleCheck.lazy(connectionContextFactoryProvider));
    injectTokenSource(instance, DoubleCheck.lazy(tokenSourceProvider));
  }

  /**
   * Each static setter writes its argument into the field unchecked, so passing null leaves that
   * dependency null until it is set again.
   */
  public static void injectPreferences(LocalGatewayAccess instance,
      PreferencesProvider preferences) {
    instance.preferences = preferences;
  }

  /**
   * The wrapper is stored as given; the client is only built when LocalGatewayAccess first calls
   * get() on it.
   */
  public static void injectMobileClient(LocalGatewayAccess instance,
      Lazy<MobileClient> mobileClient) {
    instance.mobileClient = mobileClient;
  }

  public static void injectSentryHelper(LocalGatewayAccess instance,
      Lazy<SentryHelper> sentryHelper) {
    instance.sentryHelper = sentryHelper;
  }

  public static void injectGlobalSettings(LocalGatewayAccess instance,
      Lazy<GlobalSettingsProvider> globalSettingsProvider) {
    instance.globalSettingsProvider = globalSettingsProvider;
  }

  public static void injectCertificateStorage(LocalGatewayAccess instance,
      Lazy<SecurePersistentCertificateStorage> certificateStorage) {
    instance.certificateStorage = certificateStorage;
  }

  public static void injectConnectionInterceptors(LocalGatewayAccess instance,
      Lazy<ConnectionInterceptorsProvider> connectionInterceptorsProvider) {
    instance.connectionInterceptorsProvider = connectionInterceptorsProvider;
  }

  public static void injectConnectionContextFactory(LocalGatewayAccess instance,
      Lazy<HttpConnectionContextFactory> connectionContextFactory) {
    instance.connectionContextFactory = connectionContextFactory;
  }

  /**
   * Also used by the factory, so changing a field name here touches both injection paths.
   */
  public static void injectTokenSource(LocalGatewayAccess instance,
      Lazy<OAuth2TokenSource> tokenSource) {
    instance.tokenSource = tokenSource;
  }
}
