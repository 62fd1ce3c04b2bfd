/*
 * Offers only the static newInstance, which calls the package-private SwitchDeviceViewModel
 * constructor with the command handler, repository and bus.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import com.squareup.otto.Bus;

import app.devices4.ActionCommandHandler;
import app.devicemenu.DeviceRepository;

import dagger.internal.Factory;

public final class SwitchDeviceViewModel_Factory {
  public static SwitchDeviceViewModel newInstance(ActionCommandHandler commandExecutor,
      DeviceRepository deviceManager, Bus bus) {
    return new SwitchDeviceViewModel(commandExecutor, deviceManager, bus);
  }
}
