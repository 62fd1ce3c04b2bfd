package app.injection.security;

import feature.flag.FeatureFlagStore;
import feature.flag.RemoteSettingsStore;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.security.SecurityFragment;

/**
 * Injects fields directly, so SecurityFragment must keep featureFlagStore and remoteSettingsStore
 * visible to this package.
 */
public final class SecurityFragmentInjector implements MembersInjector<SecurityFragment> {
    public static void injectPresenter(SecurityFragment presenter, FeatureFlagStore featureFlagStore) {
        presenter.featureFlagStore = featureFlagStore;
    }

    public static void injectSecurityHelper(SecurityFragment presenter, RemoteSettingsStore securityHelper) {
        presenter.remoteSettingsStore = securityHelper;
    }
}
