/*
 * Dagger members injector for StateDeviceAbstractFragment: create() stores three providers, and
 * injectMembers() takes one value from each and writes it directly into the fragment's bus,
 * repository and utils fields.
 */
package de.meldalio.smarthomeb2c.remotecontrol.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.devicemenu.DeviceRepository;

public final class StateDeviceAbstractFragmentMembersInjector implements MembersInjector<StateDeviceAbstractFragment> {
  public static MembersInjector<StateDeviceAbstractFragment> create(
      javax.inject.Provider<Bus> eventBusProvider,
      javax.inject.Provider<DeviceRepository> deviceRepositoryProvider,
      javax.inject.Provider<Utils> utilsProvider) {
    return new StateDeviceAbstractFragmentMembersInjector(eventBusProvider, deviceRepositoryProvider, utilsProvider);
  }

  @Override
  public void injectMembers(StateDeviceAbstractFragment instance) {
    // The providers are asked again on each call, so whether instances are shared depends on how
    // the providers are scoped.
    injectEventBus(instance, eventBusProvider.get());
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * These static setters write the fields directly, which works because the fields are protected
   * or package-private and this class is in the same package.
   */
  public static void injectEventBus(StateDeviceAbstractFragment instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectDeviceRepository(StateDeviceAbstractFragment instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectUtils(StateDeviceAbstractFragment instance, Utils utils) {
    instance.utils = utils;
  }

  private final javax.inject.Provider<Bus> eventBusProvider;

  private final javax.inject.Provider<DeviceRepository> deviceRepositoryProvider;

  private final javax.inject.Provider<Utils> utilsProvider;

  /**
   * Private, so instances come only from create().
   */
  private StateDeviceAbstractFragmentMembersInjector(
      javax.inject.Provider<Bus> eventBusProvider,
      javax.inject.Provider<DeviceRepository> deviceRepositoryProvider,
      javax.inject.Provider<Utils> utilsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.utilsProvider = utilsProvider;
  }
}
