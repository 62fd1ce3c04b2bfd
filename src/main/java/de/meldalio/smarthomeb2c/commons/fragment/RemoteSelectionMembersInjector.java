/*
 * Fills four fields of a RemoteSelectionFragment: an event bus, a HomeStateApi stored as
 * remoteBusiness, a RemoteConfigManager stored as remoteManager, and utilities. create keeps one
 * provider per field. Every injectMembers call draws one object from each provider and assigns it
 * through the matching static inject method, in the order bus, home state API, remote config
 * manager, utilities. The static methods set one field each and need no injector instance.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.remoteconfig.RemoteConfigManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.business.api.HomeStateApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import javax.inject.Provider;

public final class RemoteSelectionMembersInjector implements MembersInjector<RemoteSelectionFragment> {

    /**
     * Parameter order matches the private constructor; the providers are stored unchecked, so a
     * null one throws only in injectMembers.
     */
    public static MembersInjector<RemoteSelectionFragment> create(Provider<Bus> eventBusProvider,
        Provider<HomeStateApi> remoteBusinessProvider,
        Provider<RemoteConfigManager> remoteManagerProvider, Provider<Utils> utilsProvider
    ) {
        return new RemoteSelectionMembersInjector(eventBusProvider,remoteBusinessProvider,remoteManagerProvider,utilsProvider);
    }

    public static void injectEventBus(RemoteSelectionFragment instance, Bus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectRemoteBusiness(RemoteSelectionFragment instance,
        HomeStateApi remoteBusiness) {
        instance.remoteBusiness = remoteBusiness;
    }

    public static void injectRemoteManager(RemoteSelectionFragment instance,
        RemoteConfigManager remoteManager) {
        instance.remoteManager = remoteManager;
    }

    public static void injectUtils(RemoteSelectionFragment instance, Utils utils) {
        instance.utils = utils;
    }

    Provider<Bus> eventBusProvider;

    Provider<HomeStateApi> remoteBusinessProvider;

    Provider<RemoteConfigManager> remoteManagerProvider;

    Provider<Utils> utilsProvider;

    private RemoteSelectionMembersInjector(Provider<Bus> eventBusProvider,
        Provider<HomeStateApi> remoteBusinessProvider,
        Provider<RemoteConfigManager> remoteManagerProvider, Provider<Utils> utilsProvider
    ){
        this.eventBusProvider=eventBusProvider;
        this.remoteBusinessProvider=remoteBusinessProvider;
        this.remoteManagerProvider=remoteManagerProvider;
        this.utilsProvider=utilsProvider;
        
    }

    @Override
    public void injectMembers(RemoteSelectionFragment instance) {

        // No provider is called before this method runs, so building the injector does not touch
        // the providers.
        injectEventBus(instance, eventBusProvider.get());
        injectRemoteBusiness(instance, remoteBusinessProvider.get());
        injectRemoteManager(instance, remoteManagerProvider.get());
        injectUtils(instance, utilsProvider.get());;
  }
}
