/*
 * Fills the BoxConfigurationManager field of a MomentOfDayPicker for Dagger: injectMembers takes a
 * value from the provider on each call and hands it to the static helper, which can also be called
 * on its own.
 */
package de.meldalio.smarthomeb2c.situations.view;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;

import javax.inject.Provider;

public final class MomentOfDayPickerMembersInjector implements MembersInjector<MomentOfDayPicker> {

    private final Provider<BoxConfigurationManager> boxConfigurationManagerProvider;

    public MomentOfDayPickerMembersInjector(Provider<BoxConfigurationManager> boxConfigurationManagerProvider) {
        this.boxConfigurationManagerProvider = boxConfigurationManagerProvider;
    }

    @Override
    public void injectMembers(MomentOfDayPicker instance) {
        injectBoxConfigurationManager(instance, boxConfigurationManagerProvider.get());
    }

    public static void injectBoxConfigurationManager(MomentOfDayPicker instance, BoxConfigurationManager boxConfigurationManager) {
        // Writes the field directly, which only works because the picker and this class share a
        // package.
        instance.boxConfigurationManager = boxConfigurationManager;
    }
}
