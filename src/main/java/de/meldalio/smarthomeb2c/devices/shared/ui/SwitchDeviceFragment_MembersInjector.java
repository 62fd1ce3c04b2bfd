/*
 * Static setter that assigns the injected SwitchDeviceViewModel into the fragment's
 * package-visible field.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import dagger.MembersInjector;

public final class SwitchDeviceFragment_MembersInjector {
  public static void injectViewModel(SwitchDeviceFragment instance, SwitchDeviceViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
