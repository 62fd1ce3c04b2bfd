/*
 * Fills the featureFlagStore and remoteSettingsStore fields of a SecurityFragment from two
 * javax.inject providers. injectMembers resolves each provider once per call and hands the result
 * to a static setter. Because this class sits in another package, those fields must be public. The
 * static setters let other code assign one field without a whole injector.
 */
package app.injection.security;

import feature.flag.FeatureFlagStore;
import feature.flag.RemoteSettingsStore;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.security.SecurityFragment;

public final class SecurityFragmentInjector implements MembersInjector<SecurityFragment> {
    private final javax.inject.Provider<FeatureFlagStore> featureFlagStoreProvider;
    private final javax.inject.Provider<RemoteSettingsStore> securityHelperProvider;

    public SecurityFragmentInjector(javax.inject.Provider<FeatureFlagStore> featureFlagStoreProvider, javax.inject.Provider<RemoteSettingsStore> securityHelperProvider) {
        this.featureFlagStoreProvider = featureFlagStoreProvider;
        this.securityHelperProvider = securityHelperProvider;
    }

    public static SecurityFragmentInjector create(javax.inject.Provider<FeatureFlagStore> featureFlagStoreProvider, javax.inject.Provider<RemoteSettingsStore> securityHelperProvider) {
        return new SecurityFragmentInjector(featureFlagStoreProvider, securityHelperProvider);
    }

    @Override
    public void injectMembers(SecurityFragment instance) {
        // The feature flag store is assigned before the remote settings store; each call fetches
        // fresh values from the providers.
        injectPresenter(instance, featureFlagStoreProvider.get());
        injectSecurityHelper(instance, securityHelperProvider.get());
    }

    /**
     * Sets the fragment's featureFlagStore field; the parameter named presenter is the fragment
     * being injected.
     */
    public static void injectPresenter(SecurityFragment presenter, FeatureFlagStore featureFlagStore) {
        presenter.featureFlagStore = featureFlagStore;
    }

    /**
     * Sets remoteSettingsStore from the value supplied by securityHelperProvider.
     */
    public static void injectSecurityHelper(SecurityFragment presenter, RemoteSettingsStore securityHelper) {
        presenter.remoteSettingsStore = securityHelper;
    }
}
