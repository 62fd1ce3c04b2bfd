/*
 * Turns climate control devices into DeviceListItem rows; build returns null for any other device
 * type.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.actors;

import app.remote.scene.DeviceItemBuilder;
import app.remote.scene.DeviceListItem;
import app.resources.DrawableIds;

import android.content.Context;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice;
import de.meldalio.smarthomeb2c.devices.climatecontrol.commons.Translations;

public class ViewModelFactory implements DeviceItemBuilder {
    private DeviceListItem buildClimateControlDevice(ClimateControlDevice device, Context context) {
        DeviceListItem listItem = new DeviceListItem();

        listItem.setUuid(device.getUuid());
        listItem.setRoomId(device.getRoomId());
        listItem.setName(device.getActionName());
        // The row label is the translated termination condition of the device's climate control
        // action, not its current power or temperature.
        listItem.setLabel(buildState(device, context));
        listItem.setType(device.getType().toString());
        listItem.setIconRes(DrawableIds.climateControlIcon);
        return listItem;
    }

    private String buildState(ClimateControlDevice device, Context context) {
        // Translations.translate yields a string resource id, which the context resolves into text
        // for the current locale.
        String terminationConditionText = context.getString(Translations
                .translate(device.getClimateControlAction().getTerminationCondition()));
        return terminationConditionText;
    }

    @Override
    public DeviceListItem build(DeviceModel device, Context context) {
        // Any other model, or null, gives null.
        if (device instanceof ClimateControlDevice) {
            return buildClimateControlDevice((ClimateControlDevice) device, context);
        }
        return null;
    }
}
