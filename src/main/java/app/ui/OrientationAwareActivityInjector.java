/*
 * Dagger members injector for the orientation-aware activity. It holds one provider per injected
 * field and copies a value from each into the matching field of the activity it is given.
 */
package app.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class OrientationAwareActivityInjector implements MembersInjector<OrientationAwareActivity> {
    /**
     * Each provider is asked again on every injectMembers call, so whether the activity gets a
     * shared or a new object depends on the provider.
     */
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<SentryHelper> sentryHelperProvider;
    private final Provider<LayoutConfiguration> layoutConfigurationProvider;
    private final Provider<Utils> utilsProvider;
    private final Provider<PreferencesProvider> preferencesProvider;

    public OrientationAwareActivityInjector(Provider<FeatureFlags> featureFlagsProvider, Provider<SentryHelper> sentryHelperProvider, Provider<LayoutConfiguration> layoutConfigurationProvider, Provider<Utils> utilsProvider, Provider<PreferencesProvider> preferencesProvider) {
        this.featureFlagsProvider = featureFlagsProvider;
        this.sentryHelperProvider = sentryHelperProvider;
        this.layoutConfigurationProvider = layoutConfigurationProvider;
        this.utilsProvider = utilsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(OrientationAwareActivity instance) {
        // Fields are set in a fixed order, with one provider call each. The activity's onCreate
        // relies on layoutConfiguration and sentryHelper being set here before it applies the
        // orientation.
        injectFeatureFlags(instance, this.featureFlagsProvider.get());
        injectSentryHelper(instance, this.sentryHelperProvider.get());
        injectLayoutConfiguration(instance, this.layoutConfigurationProvider.get());
        injectUtils(instance, this.utilsProvider.get());
        injectPreferences(instance, this.preferencesProvider.get());
    }

    /**
     * The static setters assign a single field with no null check, for callers that already hold
     * the value. They can reach the activity's package-private fields because both classes share a
     * package.
     */
    public static void injectFeatureFlags(OrientationAwareActivity instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void injectSentryHelper(OrientationAwareActivity instance, SentryHelper sentryHelper) {
        instance.sentryHelper = sentryHelper;
    }

    public static void injectLayoutConfiguration(OrientationAwareActivity instance, LayoutConfiguration layoutConfiguration) {
        instance.layoutConfiguration = layoutConfiguration;
    }

    public static void injectUtils(OrientationAwareActivity instance, Utils utils) {
        instance.utils = utils;
    }

    public static void injectPreferences(OrientationAwareActivity instance, PreferencesProvider preferences) {
        instance.preferences = preferences;
    }
}
