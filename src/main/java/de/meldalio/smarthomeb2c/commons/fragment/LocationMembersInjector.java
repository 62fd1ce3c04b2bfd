/*
 * Sets the LocationPresenter and utilities fields of a LocationFragment. create stores the two
 * providers; injectMembers takes one object from each, presenter first, and assigns them through
 * the static inject methods.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.presentation3.LocationPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

import javax.inject.Provider;

public final class LocationMembersInjector implements MembersInjector<LocationFragment> {

    public static MembersInjector<LocationFragment> create(Provider<LocationPresenter> presenterProvider,
        Provider<Utils> utilsProvider
    ) {
        return new LocationMembersInjector(presenterProvider,utilsProvider);
    }

    /**
     * Assigns the value as given; a null presenter is stored without complaint.
     */
    public static void injectPresenter(LocationFragment instance,
        LocationPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUtils(LocationFragment instance, Utils utils) {
        instance.utils = utils;
    }

    Provider<LocationPresenter> presenterProvider;

    Provider<Utils> utilsProvider;

    private LocationMembersInjector(Provider<LocationPresenter> presenterProvider, Provider<Utils> utilsProvider){
        this.presenterProvider=presenterProvider;
        this.utilsProvider=utilsProvider;
        
    }

    @Override
    public void injectMembers(LocationFragment instance) {

        // get() runs on every injectMembers call, so whether the presenter is shared between
        // fragments depends only on its provider.
        injectPresenter(instance, presenterProvider.get());
        injectUtils(instance, utilsProvider.get());;
  }
}
