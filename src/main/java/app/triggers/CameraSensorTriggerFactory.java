/*
 * Resolves the trigger page for a device. A camera sensor gets a CameraTriggerFragment built from
 * its UUID, the chosen state and the wizard flag, labelled with the device name.
 */
package app.triggers;

import app.devices.reorder.FragmentHolder;
import app.remote2.PageResolver;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.TypedValue2;
import de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerFragment;

public class CameraSensorTriggerFactory implements PageResolver {

  @Override
  public FragmentHolder resolve(DeviceModel device, State value, boolean wizard, String root) {
    if (device.getType() == DeviceType.CAMERA_SENSOR) {
      return new FragmentHolder(CameraTriggerFragment.newInstance(device.getUuid(), value, wizard),
          new TypedValue2(device.getName()));
    }
    // Any other device type yields null, so callers must check the result.
    return null;
  }

}
