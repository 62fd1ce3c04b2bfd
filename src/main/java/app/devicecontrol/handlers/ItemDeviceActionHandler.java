/*
 * Routes an item action to the registered item device that owns the action's device id. It returns
 * that device with a Command attached, not a copy. It scans every ITEM_DEVICE model in the
 * registry and stops at the first owner.
 */
package app.devicecontrol.handlers;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.networking.client.beans.DeviceAction;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import app.command.Command;
import app.device.DeviceCopier;
import app.device.item.ItemDevice;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public class ItemDeviceActionHandler extends ActionHandler<DeviceAction, DeviceModel> {
  ItemDeviceActionHandler(DeviceRegistry registry, DeviceCopier copier) {
    super(registry, copier);
  }

  @Override
  public DeviceModel handle(DeviceAction deviceAction) {
    for (DeviceModel d : registry.getDevicesByType(DeviceType.ITEM_DEVICE)) {
      // The cast expects the registry to return only ItemDevice objects for this type, and any
      // other class throws ClassCastException.
      ItemDevice candidate = (ItemDevice) d;

      if (candidate.getDevice().containsItemId(deviceAction.getDeviceId())) {
        // The Command carries the action's device id and the string form of its value.
        return candidate.withAction(new Command(deviceAction.getDeviceId(), deviceAction.getConstValue().getStringValue()));
      }
    }

    // If no item device owns the id, handle returns null, and the dispatcher passes that null on.
    return null;
  }

  @Override boolean supports(DeviceAction action) {
    return DeviceType.ITEM_DEVICE.getText().equals(action.getDeviceType());
  }

}
