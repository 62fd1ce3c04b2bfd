/*
 * Builds ScaleConfig list entries for trigger states that TriggerMapper routes neither to the
 * range nor the geofence mapper. The text is a resource template chosen by position and filled
 * with a display text, which for item devices found in the DeviceRegistry comes from an option
 * built from the state value. The int for setDecimals is a drawable id from the state's icon, else
 * from an icon name looked up for the item device, else from the device-type mapping.
 * createSelectedItem always uses position 3 and marks the entry enabled when its value matches.
 */
package trigger.mapping;

import app.chart.scale.ScaleConfig;
import app.automation2.DrawableResolver;
import app.deviceoption.ComplexOption;
import app.deviceoption.OptionFactory;
import app.device.item.ItemDevice;
import app.devices.values.DeviceValueMapper;
import app.resources.StringResources;
import app.command.Item;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import icons.SensorValueType;

public class StateTriggerMapper {
    private final DeviceValueMapper resources;
    private final DrawableResolver colorResolver;
    private final DeviceRegistry deviceRepository;
    private final SensorValueType stateResolver;

    public StateTriggerMapper(DeviceValueMapper value, DrawableResolver resolver, DeviceRegistry gateway_t, SensorValueType resolved) {
        resources = value;
        colorResolver = resolver;
        deviceRepository = gateway_t;
        stateResolver = resolved;
    }

    private String resolveStateText(String itemId, State target) {
        String displayText = null;
        // Only a registry entry that is an ItemDevice yields a name; any other result returns
        // null, and resolveTint then falls through to the type mapping.
        DeviceModel item = deviceRepository.getDevice(itemId);

        if (item instanceof ItemDevice) {
            Item localDevice = ((ItemDevice) item).getDevice();
            ComplexOption option = OptionFactory.Factory.create(target.getValue(), localDevice.getType());
            displayText = stateResolver.getIconName(localDevice, option.getName());
        }
        return displayText;
    }

    private String resolveDisplayText(ComplexOption option, ItemDevice device) {
        Item deviceItem = device.getDevice();
        String text;

        // doorLock must match exactly while gpsTracker matches ignoring case; these two get
        // option.getLabel for the device, every other type gets toDisplayText.
        if ("doorLock".equals(deviceItem.getType()) || "gpsTracker".equalsIgnoreCase(deviceItem.getType())) {
            text = option.getLabel(deviceItem);
        } else {
            text = option.toDisplayText();
        }
        return text;
    }

    private String formatText(String textKey, String stateId, String uuid) {
        DeviceModel item = deviceRepository.getDevice(uuid);
        // The raw state id is the text whenever the device is missing or its type is not
        // ITEM_DEVICE.
        String text = stateId;

        if (null != item && DeviceType.ITEM_DEVICE == item.getType()) {
            ComplexOption option = OptionFactory.Factory.create(stateId, ((ItemDevice) item).getDevice().getType());
            text = resolveDisplayText(option, (ItemDevice) item);
        }
        String template = StringResources.getStringByResourceName(textKey);

        // An empty template falls back to the default token template, which is filled with the raw
        // state id, not the display text.
        if (template.isEmpty()) {
            template = StringResources.getStringByResourceName("trigger_token_default");

            return String.format(template, stateId);
        } else {
            return String.format(template, text);
        }
    }

    /**
     * Passes an empty uuid to formatText, so unless the registry returns a device for it, the
     * option token template is filled with the raw state id.
     */
    public ScaleConfig createDefaultItem(State trigger) {
        String stateId = trigger.getValue();
        String text = formatText(trigger.getOptionToken(), stateId, "");
        return new ScaleConfig(text, stateId);
    }

    private ScaleConfig createItemAt(State trigger, int position, String uuid) {
        String stateId = trigger.getValue();
        String text;

        // Position 1 uses the event token, 2 the state token, 3 the default item with the option
        // token, and 0 or any other value the basic token; example: position 2 fills the state
        // token's template with the display text.
        switch (position) {

            case 1:
                text = formatText(trigger.getEventToken(), stateId, uuid);

                break;


            case 2:
                text = formatText(trigger.getStateToken(), stateId, uuid);

                break;

            case 3:
                // Returns early, so at position 3 the uuid plays no part in the text.
                return createDefaultItem(trigger);

            default:
                text = formatText(trigger.getBasicToken(), stateId, uuid);

                break;

        }
        return new ScaleConfig(text, stateId);
    }

    private int resolveTint(State state, String type, String x_deviceId) {
        if (state.getIcon() != null) {
            return colorResolver.resolveDrawableId(state.getIcon());
        }
        String textId = resolveStateText(x_deviceId, state);

        if (null != textId) {
            return colorResolver.resolveDrawableId(textId);
        }
        return resources.mapDeviceType(type, state.getStateToken());
    }

    public ScaleConfig createItem(State target, String uuid, String type, int position) {
        ScaleConfig item = createItemAt(target, position, uuid);
        item.setDecimals(resolveTint(target, type, uuid));
        item.setLabel(uuid);

        return item;
    }

    public ScaleConfig createSelectedItem(State target, String uuid, String type, String stateId) {
        // Always position 3, so the text comes from the option token through createDefaultItem.
        ScaleConfig stateItem = createItem(target, uuid, type, 3);

        // stateId must not be null, as equals is called on it; a mismatch leaves the enabled flag
        // untouched.
        if (stateId.equals(target.getValue())) {
            stateItem.setEnabled(true);
        }
        return stateItem;
    }
}
