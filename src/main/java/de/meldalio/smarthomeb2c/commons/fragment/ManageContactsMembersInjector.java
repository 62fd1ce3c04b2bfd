/*
 * Fills a ManageContactsFragment's alarm manager and utilities fields. create keeps the providers;
 * each injectMembers call asks both for an object, alarm manager first, and stores them with the
 * static inject methods, which also work on their own.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import javax.inject.Provider;

public final class ManageContactsMembersInjector implements MembersInjector<ManageContactsFragment> {

    /**
     * Takes two providers, in the order injectMembers uses them; neither is checked, so a null one
     * fails at injection, not here.
     */
    public static MembersInjector<ManageContactsFragment> create(
        Provider<AlarmSystemManager> alarmManagerProvider, Provider<Utils> utilsProvider) {
        return new ManageContactsMembersInjector(alarmManagerProvider,utilsProvider);
    }

    public static void injectAlarmManager(ManageContactsFragment instance,
        AlarmSystemManager alarmManager) {
        instance.alarmManager = alarmManager;
    }

    public static void injectUtils(ManageContactsFragment instance, Utils utils) {
        instance.utils = utils;
    }

    Provider<AlarmSystemManager> alarmManagerProvider;

    Provider<Utils> utilsProvider;

    private ManageContactsMembersInjector(Provider<AlarmSystemManager> alarmManagerProvider, Provider<Utils> utilsProvider){
        this.alarmManagerProvider=alarmManagerProvider;
        this.utilsProvider=utilsProvider;
        
    }
    

    @Override
    public void injectMembers(ManageContactsFragment instance) {

        // Injection only writes fields; no method of the fragment is called.
        injectAlarmManager(instance, alarmManagerProvider.get());
        injectUtils(instance, utilsProvider.get());;
  }
}
