/*
 * Sets three fields of a WizardActivity from supplied values: the feature flags, a view-model
 * factory typed for WizardPresenter, and a preferences provider. Each static method writes one
 * field directly and does nothing else, so the methods are independent and can be called in any
 * order.
 */
package wizard.injection;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardActivity;
import de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardPresenter;

public final class WizardActivityMembersInjector {

    public static void injectFeatureFlags(final WizardActivity instance, final FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void injectViewModelFactory(final WizardActivity instance,
                                              final ViewModelFactory<WizardPresenter> factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectPreferences(final WizardActivity instance, final PreferencesProvider preferences) {
        instance.preferences = preferences;
    }
}
