/*
 * Sets the level text on a dimmer copy from the action value: "OFF" gives "0", and any other value
 * is converted by toText.
 */
package app.devicecontrol.handlers;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.networking.client.beans.DeviceAction;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;

import app.device.DeviceCopier;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class DimmerActionHandler extends ActionHandler<DeviceAction, DimmerState> {
  DimmerActionHandler(DeviceRegistry registry, DeviceCopier copier) {
    super(registry, copier);
  }

  @Override
  public DimmerState handle(DeviceAction action) {
    DimmerState device = copyDevice(action);

    // The string "OFF" is checked before any conversion, so it never reaches toText.
    if ("OFF".equals(action.getConstValue().getStringValue())) {
      device.setLevel("0");
    } else {
      try {
        device.setLevel(toText(action.getConstValue()));
      } catch (Exception e) {
        // Any exception from toText is swallowed and replaced by this fixed level.
        device.setLevel("50");
      }
    }

    return device;
  }

  /**
   * Only actions whose device type text equals the dimmer type's text reach handle.
   */
  @Override boolean supports(DeviceAction action) {
    return DeviceType.DIMMER.getText().equals(action.getDeviceType());
  }

}
