/*
 * Static setters that assign the Otto bus and the view model factory into a
 * DeviceDetailsFragment's package-visible fields, which is why those fields are not private.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

public final class DeviceDetailsFragment_MembersInjector {
  public static void injectBus(DeviceDetailsFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectViewModelFactory(DeviceDetailsFragment instance,
      ViewModelFactory<DeviceDetailsViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
