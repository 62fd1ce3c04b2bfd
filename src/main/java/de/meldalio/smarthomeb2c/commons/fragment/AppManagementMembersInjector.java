/*
 * Gives an AppManagementFragment its registrar, an AppScreenNavigator taken from the provider
 * passed to create, each time injectMembers runs; injectRegistrar sets the same field directly.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

import javax.inject.Provider;

public final class AppManagementMembersInjector implements MembersInjector<AppManagementFragment> {

    public static MembersInjector<AppManagementFragment> create(
        Provider<AppScreenNavigator> registrarProvider
    ) {
        return new AppManagementMembersInjector(registrarProvider);
    }

    public static void injectRegistrar(AppManagementFragment instance,
        AppScreenNavigator registrar) {
        instance.registrar = registrar;
    }

    Provider<AppScreenNavigator> registrarProvider;

    private AppManagementMembersInjector(Provider<AppScreenNavigator> registrarProvider){
        this.registrarProvider=registrarProvider;
        
    }

    @Override
    public void injectMembers(AppManagementFragment instance) {

        // A null provider would throw here rather than in create, which stores it unchecked.
        injectRegistrar(instance, registrarProvider.get());;
  }
}
