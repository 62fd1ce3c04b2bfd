package app.devices.values;

import app.devicemodel.action.ActionDefinition;
import app.devicemodel.action.ActionOption;
import de.meldalio.smarthome.android.data.automations.triggers.GeofenceState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import javax.inject.Inject;

/**
 * Builds the geofence state of one option of a device's action, with the option's text tokens.
 * The geofence id is left empty: the caller sets it from the rule it reads.
 */
public class GeofenceStateFactory {

    @Inject
    public GeofenceStateFactory() {
    }

    public GeofenceState create(ActionOption option, DeviceModel device, ActionDefinition action) {
        GeofenceState state = new GeofenceState(device.getType().getText(), null, option.getOption(),
                action.getIcon(), option.getOption(), option.getOption(), null);
        state.setBasicToken(option.getBasicToken());
        state.setEventToken(option.getEventToken());
        state.setOptionToken(option.getOptionToken());
        state.setStateToken(option.getStateToken());
        return state;
    }
}
