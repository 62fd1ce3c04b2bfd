/*
 * A Dagger factory that builds a MobileClient through AppModule.provideMobileClient. It keeps the
 * module and nine providers, one per collaborator, such as token storage, certificate storage, the
 * network manager and local gateway access. get() resolves all nine in turn and passes the results
 * to the static provideMobileClient, which forwards them to the module and rejects a null return.
 * The constructor and create take identical argument lists in identical order, so either can build
 * the factory.
 */
package app.di7;

import com.bradero.client.ConnectionInterceptorsProvider;
import com.bradero.client.GlobalSettingsProvider;
import com.bradero.client.HttpConnectionContextFactory;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.android.storage.SecurePersistentCertificateStorage;
import com.bradero.client.android.storage.SecurePersistentTokenStorage;

import dagger.internal.Provider;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobileClientFactory implements Factory<MobileClient> {

    /**
     * The AppModule whose provideMobileClient method does the actual building; get() passes it
     * through unchanged.
     */
    private final AppModule component;

    /**
     * Each Provider field is resolved again on every get() call. Whether the client receives
     * shared or new collaborators depends on how each provider is scoped, not on this class.
     */
    private final Provider<GlobalSettingsProvider> globalSettingsProvider;

    private final Provider<SecurePersistentTokenStorage> tokenStorageProvider;

    private final Provider<SecurePersistentCertificateStorage> certificateStorageProvider;

    private final Provider<HttpConnectionContextFactory> connectionContextFactoryProvider;

    private final Provider<PreferencesProvider> preferencesProvider;

    private final Provider<ConnectionInterceptorsProvider> interceptorsProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    private final Provider<LocalGatewayAccess> localGatewayAccessProvider;

    private final Provider<OAuth2TokenSource> tokenSourceProvider;

    /**
     * Only stores the references and checks none of them. A null provider shows up later as a
     * NullPointerException on the first get() that dereferences it.
     */
    public MobileClientFactory(
            AppModule component,
            Provider<GlobalSettingsProvider> globalSettingsProvider,
            Provider<SecurePersistentTokenStorage> tokenStorageProvider,
            Provider<SecurePersistentCertificateStorage> certificateStorageProvider,
            Provider<HttpConnectionContextFactory> connectionContextFactoryProvider,
            Provider<PreferencesProvider> preferencesProvider,
            Provider<ConnectionInterceptorsProvider> interceptorsProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<LocalGatewayAccess> localGatewayAccessProvider,
            Provider<OAuth2TokenSource> tokenSourceProvider) {
        this.component = component;
        this.globalSettingsProvider = globalSettingsProvider;
        this.tokenStorageProvider = tokenStorageProvider;
        this.certificateStorageProvider = certificateStorageProvider;
        this.connectionContextFactoryProvider = connectionContextFactoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.interceptorsProvider = interceptorsProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.localGatewayAccessProvider = localGatewayAccessProvider;
        this.tokenSourceProvider = tokenSourceProvider;
    }

    /**
     * A static wrapper around the constructor with no caching, so two calls yield two separate
     * factories holding the same providers.
     */
    public static MobileClientFactory create(
            AppModule component,
            Provider<GlobalSettingsProvider> globalSettingsProvider,
            Provider<SecurePersistentTokenStorage> tokenStorageProvider,
            Provider<SecurePersistentCertificateStorage> certificateStorageProvider,
            Provider<HttpConnectionContextFactory> connectionContextFactoryProvider,
            Provider<PreferencesProvider> preferencesProvider,
            Provider<ConnectionInterceptorsProvider> interceptorsProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<LocalGatewayAccess> localGatewayAccessProvider,
            Provider<OAuth2TokenSource> tokenSourceProvider) {
        return new MobileClientFactory(component, globalSettingsProvider, tokenStorageProvider, certificateStorageProvider, connectionContextFactoryProvider, preferencesProvider, interceptorsProvider, networkManagerProvider, localGatewayAccessProvider, tokenSourceProvider);
    }

    /**
     * Can be called with already-resolved values, bypassing the providers.
     * Preconditions.checkNotNull throws a NullPointerException if the module returns null, so a
     * MobileClient obtained here is never null.
     */
    public static MobileClient provideMobileClient(AppModule component, GlobalSettingsProvider globalSettingsProvider, SecurePersistentTokenStorage tokenStorage, SecurePersistentCertificateStorage certificateStorage, HttpConnectionContextFactory connectionContextFactory, PreferencesProvider preferencesProvider, ConnectionInterceptorsProvider interceptorsProvider, NetworkManager networkManager, LocalGatewayAccess localGatewayAccess, OAuth2TokenSource tokenSource) {
        return Preconditions.checkNotNull(component.provideMobileClient(globalSettingsProvider, tokenStorage, certificateStorage, connectionContextFactory, preferencesProvider, interceptorsProvider, networkManager, localGatewayAccess, tokenSource));
    }

    @Override
    public MobileClient get() {
        // Providers are resolved left to right in parameter order. If one throws, the ones after
        // it are not called and the module is never reached. All nine parameter types differ, so a
        // swapped argument fails to compile.
        return provideMobileClient(component, globalSettingsProvider.get(), tokenStorageProvider.get(), certificateStorageProvider.get(), connectionContextFactoryProvider.get(), preferencesProvider.get(), interceptorsProvider.get(), networkManagerProvider.get(), localGatewayAccessProvider.get(), tokenSourceProvider.get());
    }
}
