/*
 * Binding methods for the feature-flag component. PreferencesProvider is served by the
 * SmartHomePreferences instance itself. FeatureFlags and FeatureFlagsSwitcher both come from one
 * AppSignatureFlagsProvider, so they act on the same combined flags. All methods only pass values
 * through.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import app.preferences.SmartHomePreferences;

abstract class FeatureFlagsModule {
    static PreferencesProvider preferencesProvider(SmartHomePreferences preferencesProviderImpl) {
        return preferencesProviderImpl;
    }

    static FeatureFlagsSwitcher featureFlagsSwitcher(AppSignatureFlagsProvider signatureFlagsProvider) {
        return signatureFlagsProvider.getFeatureFlagsSwitcher();
    }

    static FeatureFlags featureflags(AppSignatureFlagsProvider signatureFlagsProvider) {
        return signatureFlagsProvider.getFeatureFlags();
    }
}
