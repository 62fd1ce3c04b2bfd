package app.automation.mapping;

import app.device.item.ItemDevice;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

import javax.inject.Inject;

/**
 * Finds the device a value expression names. An item expression names the item or one of its
 * features (as ItemConverter writes it), so it is matched against every item device; any other
 * expression names the device's uuid.
 */
public class ValueExpressionMapper {
    private final DeviceRegistry registry;

    @Inject
    public ValueExpressionMapper(DeviceRegistry registry) {
        this.registry = registry;
    }

    /**
     * Returns null when no registered device matches.
     */
    public DeviceModel convert(ValueExpression expression) {
        if (DeviceType.ITEM_DEVICE.getText().equals(expression.getDeviceType())) {
            for (DeviceModel device : registry.getDevicesByType(DeviceType.ITEM_DEVICE)) {
                ItemDevice candidate = (ItemDevice) device;
                if (candidate.getDevice().containsItemId(expression.getDeviceId())) {
                    return candidate;
                }
            }
            return null;
        }
        return registry.getDevice(expression.getDeviceId());
    }
}
