/*
 * Turns a geofence trigger state and its device into a ScaleConfig list entry: the state value
 * becomes the entry's id, the device uuid its label, and the int from resolveTint is stored
 * through setDecimals. buildItem picks one of four text tokens by index and fills the place name
 * into the chosen string. buildSelectedItem instead keeps the raw option string without a place
 * name and marks the entry enabled when its value matches the given state id.
 */
package trigger.mapping;

import app.chart.scale.ScaleConfig;
import app.automation2.DrawableResolver;
import app.devices.values.DeviceValueMapper;
import app.resources.StringResources;
import de.meldalio.smarthome.android.data.automations.triggers.GeofenceState;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

public class GeofenceTriggerMapper {
    private final DeviceValueMapper resources;
    private final DrawableResolver colorResolver;

    public GeofenceTriggerMapper(DeviceValueMapper value, DrawableResolver resolver) {
        resources = value;
        colorResolver = resolver;
    }

    private void applyText(ScaleConfig item, GeofenceState x_state, int index) {
        // Starts as the basic token's string, so an index outside 0 to 3 falls back to it; case 0
        // only repeats that lookup.
        String text = StringResources.getStringByResourceName(x_state.getBasicToken());

        switch (index) {

            case 0:
                text = StringResources.getStringByResourceName(x_state.getBasicToken());
                break;

            case 1:
                text = StringResources.getStringByResourceName(x_state.getEventToken());
                break;

            case 2:
                text = StringResources.getStringByResourceName(x_state.getStateToken());

                break;

            case 3:
                text = StringResources.getStringByResourceName(x_state.getOptionToken());
                break;

        }
        // The chosen string is a format pattern with the place name as its only argument; example:
        // pattern "Leaving %s" and place "Office" give "Leaving Office".
        item.setType(String.format(text, x_state.getPlaceName()));
    }

    public ScaleConfig createItem(GeofenceState geofenceState) {
        String stateId = geofenceState.getValue();
        return new ScaleConfig(stateId);
    }

    private ScaleConfig createStateItem(GeofenceState state, DeviceModel device) {
        ScaleConfig item = buildItem(state, device, 3);
        // Overwrites the text buildItem formatted at index 3 with the unformatted option string.
        item.setType(StringResources.getStringByResourceName(state.getOptionToken()));
        return item;
    }

    private int resolveTint(GeofenceState state, DeviceModel device) {
        // The state's own icon wins; otherwise the device type text and the state token are mapped
        // to an int.
        if (state.getIcon() != null) {
            return colorResolver.resolveDrawableId(state.getIcon());
        }
        String typeName = device.getType().getText();
        String stateId = state.getStateToken();

        return resources.mapDeviceType(typeName, stateId);
    }

    public boolean supports(State state) {
        return state instanceof GeofenceState;
    }

    public ScaleConfig buildItem(GeofenceState geofenceState, DeviceModel device, int index) {

        ScaleConfig scaleConfig = createItem(geofenceState);
        scaleConfig.setLabel(device.getUuid());
        scaleConfig.setDecimals(resolveTint(geofenceState, device));

        applyText(scaleConfig, geofenceState, index);
        return scaleConfig;
    }

    public ScaleConfig buildSelectedItem(GeofenceState geofenceState, DeviceModel device, String stateId) {
        ScaleConfig stateItem = createStateItem(geofenceState, device);

        // stateId must not be null, as equals is called on it; a mismatch leaves the enabled flag
        // untouched.
        if (stateId.equals(geofenceState.getValue())) {
            stateItem.setEnabled(true);
        }
        return stateItem;
    }
}
