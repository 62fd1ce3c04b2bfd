/*
 * Copies the plug named by the action and sets its on state from toFlag applied to the action
 * value.
 */
package app.devicecontrol.handlers;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.networking.client.beans.DeviceAction;
import de.meldalio.smarthome.android.data.remotecontrol.Plug;

import app.device.DeviceCopier;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class PlugActionHandler extends ActionHandler<DeviceAction, Plug> {
  protected PlugActionHandler(DeviceRegistry registry, DeviceCopier copier) {
    super(registry, copier);
  }

  @Override
  public Plug handle(DeviceAction action) {
    Plug plug = copyDevice(action);
    // Unlike the other handlers, there is no try here, so an exception from reading or converting
    // the value propagates out of handle and out of the dispatcher.
    plug.setOn(toFlag(action.getConstValue()));
    return plug;
  }

  @Override boolean supports(DeviceAction action) {
    return DeviceType.PLUG.getText().equals(action.getDeviceType());
  }

}
