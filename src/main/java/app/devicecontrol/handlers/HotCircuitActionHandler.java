/*
 * Copies the hot-circuit device named by the action and sets its temperature text from the action
 * value through toText. If reading or converting the value throws, the temperature becomes "6" and
 * the copy is still returned.
 */
package app.devicecontrol.handlers;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.networking.client.beans.DeviceAction;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterState;

import app.device.DeviceCopier;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class HotCircuitActionHandler extends ActionHandler<DeviceAction, JunkersHotWaterState> {
  HotCircuitActionHandler(DeviceRegistry registry, DeviceCopier copier) {
    super(registry, copier);
  }

  @Override
  public JunkersHotWaterState handle(DeviceAction action) {
    JunkersHotWaterState result = copyDevice(action);

    try {
      result.setTemperature(toText(action.getConstValue()));
    } catch (Exception e) {
      result.setTemperature("6");
    }

    return result;
  }

  /**
   * Matching uses the JUNKERS_HOT_CIRCUIT_DEVICE type text, which differs from the hot-water
   * handler's type.
   */
  @Override boolean supports(DeviceAction action) {
    return DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE.getText().equals(action.getDeviceType());
  }

}
