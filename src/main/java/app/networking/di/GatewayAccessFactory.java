/*
 * Dagger factory that builds a CompositeOAuth2TokenSource from feature flags, token storage,
 * certificate storage and local gateway access. get() resolves the four providers and passes the
 * results to provideInstance in that order. Nothing is cached, so each call yields a new token
 * source.
 */
package app.networking.di;

import com.bradero.client.android.storage.SecurePersistentCertificateStorage;
import com.bradero.client.android.storage.SecurePersistentTokenStorage;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.networking.CompositeOAuth2TokenSource;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;

public final class GatewayAccessFactory implements Factory<CompositeOAuth2TokenSource> {
    private final Provider<FeatureFlags> featureFlags;
    /**
     * Filled from the constructor parameter tokenStorageProvider; it holds a provider, and the
     * storage instance is obtained only inside get().
     */
    private final Provider<SecurePersistentTokenStorage> tokenStorage;
    private final Provider<SecurePersistentCertificateStorage> certificateStorage;
    private final Provider<LocalGatewayAccess> localGatewayAccess;

    public GatewayAccessFactory(Provider<FeatureFlags> featureFlags, Provider<SecurePersistentTokenStorage> tokenStorageProvider, Provider<SecurePersistentCertificateStorage> certificateStorage, Provider<LocalGatewayAccess> localGatewayAccess) {
        this.featureFlags = featureFlags;
        this.tokenStorage = tokenStorageProvider;
        this.certificateStorage = certificateStorage;
        this.localGatewayAccess = localGatewayAccess;
    }

    /**
     * Forwards the four providers to the constructor in the same order, with no null check.
     */
    public static GatewayAccessFactory create(Provider<FeatureFlags> featureFlags, Provider<SecurePersistentTokenStorage> tokenStorage, Provider<SecurePersistentCertificateStorage> certificateStorage, Provider<LocalGatewayAccess> localGatewayAccess) {
        return new GatewayAccessFactory(featureFlags, tokenStorage, certificateStorage, localGatewayAccess);
    }

    /**
     * Can be called directly when the dependencies are already resolved, bypassing the providers.
     */
    public static CompositeOAuth2TokenSource provideInstance(FeatureFlags featureFlags, SecurePersistentTokenStorage securePersistentTokenStorage, SecurePersistentCertificateStorage securePersistentCertificateStorage, LocalGatewayAccess localGatewayAccess) {
        return new CompositeOAuth2TokenSource(featureFlags, securePersistentTokenStorage, securePersistentCertificateStorage, localGatewayAccess);
    }

    @Override
    public CompositeOAuth2TokenSource get() {
        // Providers are resolved left to right, feature flags first, each time get() runs.
        return provideInstance(featureFlags.get(), tokenStorage.get(), certificateStorage.get(), localGatewayAccess.get());
    }
}
