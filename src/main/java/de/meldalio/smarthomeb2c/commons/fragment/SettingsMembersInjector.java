/*
 * Fills the five dependency fields of a SettingsFragment. create stores one provider per field;
 * each injectMembers call draws one object from every provider and assigns it through the static
 * inject methods, in the order preferences, utilities, feature flags, dark mode use case, feature
 * gate. The fragment's view code reads the feature flags, the feature gate and the dark mode use
 * case, so those must be set before its view is built.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import features.FeatureGate;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.DarkModeUseCase;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import javax.inject.Provider;

public final class SettingsMembersInjector implements MembersInjector<SettingsFragment> {

    /**
     * The first parameter is named preferencesProvider but is the provider of the
     * PreferencesProvider object; the field of the same name holds that provider too, while the
     * fragment's preferencesProvider field receives what it returns.
     */
    public static MembersInjector<SettingsFragment> create(
        Provider<PreferencesProvider> preferencesProvider, Provider<Utils> utilsProvider,
        Provider<FeatureFlags> featureFlagsProvider,
        Provider<DarkModeUseCase> darkModeUseCaseProvider, Provider<FeatureGate> availabilityCheckerProvider
    ) {
        return new SettingsMembersInjector(preferencesProvider,utilsProvider,featureFlagsProvider,darkModeUseCaseProvider,availabilityCheckerProvider);
    }

    public static void injectPreferencesProvider(SettingsFragment instance,
        PreferencesProvider preferencesProvider) {
        instance.preferencesProvider = preferencesProvider;
    }

    public static void injectUtils(SettingsFragment instance, Utils utils) {
        instance.utils = utils;
    }

    public static void injectFeatureFlags(SettingsFragment instance,
        FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void injectDarkModeUseCase(SettingsFragment instance,
        DarkModeUseCase darkModeUseCase) {
        instance.darkModeUseCase = darkModeUseCase;
    }

    /**
     * The FeatureGate stored here decides whether the settings screen shows its voice row.
     */
    public static void injectAvailabilityChecker(SettingsFragment instance,
        FeatureGate availabilityChecker) {
        instance.availabilityChecker = availabilityChecker;
    }

    Provider<PreferencesProvider> preferencesProvider;

    Provider<Utils> utilsProvider;

    Provider<FeatureFlags> featureFlagsProvider;

    Provider<DarkModeUseCase> darkModeUseCaseProvider;

    Provider<FeatureGate> availabilityCheckerProvider;

    private SettingsMembersInjector(Provider<PreferencesProvider> preferencesProvider, Provider<Utils> utilsProvider,Provider<FeatureFlags> featureFlagsProvider,Provider<DarkModeUseCase> darkModeUseCaseProvider,Provider<FeatureGate> availabilityCheckerProvider){
        this.preferencesProvider=preferencesProvider;
        this.utilsProvider=utilsProvider;
        this.featureFlagsProvider=featureFlagsProvider;
        this.darkModeUseCaseProvider=darkModeUseCaseProvider;
        this.availabilityCheckerProvider=availabilityCheckerProvider;
        
    }

    @Override
    public void injectMembers(SettingsFragment instance) {

        // All five get() calls happen on each injection; if one throws, the fields after it in
        // this order stay unset.
        injectPreferencesProvider(instance, preferencesProvider.get());
        injectUtils(instance, utilsProvider.get());
        injectFeatureFlags(instance, featureFlagsProvider.get());
        injectDarkModeUseCase(instance, darkModeUseCaseProvider.get());
        injectAvailabilityChecker(instance, availabilityCheckerProvider.get());
  }
}
