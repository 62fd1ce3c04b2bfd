package de.meldalio.smarthomeb2c.devices.things.triggers;

import app.device.item.ItemDevice;
import app.devices.reorder.FragmentHolder;
import app.remote2.PageResolver;

import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.TypedValue2;
import de.meldalio.smarthomeb2c.devices.things.ui.MultipleSelectionComplexTriggerFragment;

/**
 * Resolves gateway items (a door lock, a GPS tracker) to their trigger page, whose options and events the user picks.
 */
public class ItemTriggerPageFactory implements PageResolver {

    @Override
    public FragmentHolder resolve(DeviceModel device, State value, boolean wizard, String root) {
        if (device instanceof ItemDevice) {
            return new FragmentHolder(MultipleSelectionComplexTriggerFragment.Companion.newInstance(device.getUuid(), value, false, null),
                    new TypedValue2(device.getName()));
        }
        return null;
    }
}
