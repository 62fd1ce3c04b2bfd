/*
 * Fills the four dependency fields of an AddContactFragment from the providers handed to create.
 * The providers are kept in fields. Each injectMembers call asks every provider once, through
 * get(), and stores the result with the matching static inject method, in the order alarm system
 * manager, utilities, bus, preferences. Whether get() yields a fresh or a shared object is up to
 * each provider, and the static inject methods can set a single field without an injector.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import javax.inject.Provider;

public final class AddContactMembersInjector implements MembersInjector<AddContactFragment> {

    /**
     * Only way to get an instance, since the constructor is private; the providers are stored
     * unchecked, so a null one fails only when injectMembers calls get() on it.
     */
    public static MembersInjector<AddContactFragment> create(Provider<AlarmSystemManager> alarmSystemManagerProvider,
        Provider<Utils> utilsProvider, Provider<Bus> busProvider,
        Provider<PreferencesProvider> preferencesProvider
    ) {
return new AddContactMembersInjector(alarmSystemManagerProvider,utilsProvider,busProvider,preferencesProvider);
    }

    public static void injectAlarmSystemManager(AddContactFragment instance,
        AlarmSystemManager alarmSystemManager) {
        instance.alarmSystemManager = alarmSystemManager;
    }

    public static void injectUtils(AddContactFragment instance, Utils utils) {
        instance.utils = utils;
    }

    public static void injectBus(AddContactFragment instance, Bus bus) {
        instance.bus = bus;
    }

    public static void injectPreferencesProvider(AddContactFragment instance,
        PreferencesProvider preferencesProvider) {
        instance.preferencesProvider = preferencesProvider;
    }

    Provider<AlarmSystemManager> alarmSystemManagerProvider;

    Provider<Utils> utilsProvider;

    Provider<Bus> busProvider;

    Provider<PreferencesProvider> preferencesProvider;

    private AddContactMembersInjector(Provider<AlarmSystemManager> alarmSystemManagerProvider,
        Provider<Utils> utilsProvider, Provider<Bus> busProvider,
        Provider<PreferencesProvider> preferencesProvider){
            this.alarmSystemManagerProvider=alarmSystemManagerProvider;
            this.utilsProvider=utilsProvider;
            this.busProvider=busProvider;
            this.preferencesProvider=preferencesProvider;
            
    }

    @Override
    public void injectMembers(AddContactFragment instance) {

        injectAlarmSystemManager(instance, alarmSystemManagerProvider.get());
        injectUtils(instance, utilsProvider.get());
        injectBus(instance, busProvider.get());
        injectPreferencesProvider(instance, preferencesProvider.get());;
  }
}
