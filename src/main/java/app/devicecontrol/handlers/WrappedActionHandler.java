package app.devicecontrol.handlers;

import app.device.DeviceCopier;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

/**
 * Built by WrappedActionHandlerFactory from the device registry and the device copier.
 */
public class WrappedActionHandler {
  private final DeviceRegistry registry;

  private final DeviceCopier copier;

  public WrappedActionHandler(DeviceRegistry registry, DeviceCopier copier) {
    this.registry = registry;
    this.copier = copier;
  }
}
