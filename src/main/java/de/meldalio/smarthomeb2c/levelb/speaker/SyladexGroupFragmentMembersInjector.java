package de.meldalio.smarthomeb2c.levelb.speaker;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import app.devicemenu.DeviceRepository;

/**
 * Sets the injected fields of SyladexGroupFragment. They are package-private so these static setters
 * can assign them.
 */
public final class SyladexGroupFragmentMembersInjector {
  public static void injectViewModelFactory(SyladexGroupFragment instance,
      ViewModelFactory<SyladexGroupViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDeviceRepository(SyladexGroupFragment instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }
}
