/*
 * Copies the hot-water device named by the action and sets its load flag from toFlag applied to
 * the action value. Any exception while reading or converting the value leaves load false.
 */
package app.devicecontrol.handlers;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.networking.client.beans.DeviceAction;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterDevice;

import app.device.DeviceCopier;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class HotWaterActionHandler extends ActionHandler<DeviceAction, JunkersHotWaterDevice> {
  HotWaterActionHandler(DeviceRegistry registry, DeviceCopier copier) {
    super(registry, copier);
  }

  @Override
  public JunkersHotWaterDevice handle(DeviceAction action) {
    JunkersHotWaterDevice result = copyDevice(action);

    try {
      result.setLoad(toFlag(action.getConstValue()));
    } catch (Exception e) {
      result.setLoad(false);
    }

    return result;
  }

  @Override boolean supports(DeviceAction action) {
    // Matching uses the JUNKERS_HOT_WATER_DEVICE type text, so hot-circuit actions never reach
    // this handler.
    return DeviceType.JUNKERS_HOT_WATER_DEVICE.getText().equals(action.getDeviceType());
  }

}
