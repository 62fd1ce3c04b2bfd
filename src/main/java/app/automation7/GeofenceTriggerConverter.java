/*
 * Converts a geofence expression into a device item. The device is fetched by id and copied, then
 * paired with a geofence state. That state is built from the action option whose name matches the
 * expression's operation value.
 */
package app.automation7;

import analytics.HomeStateManager;
import app.device.DeviceCopier;
import app.devicemodel.action.ActionOption;
import app.devicemodel.action.SimpleAction;
import app.devices.values.GeofenceStateFactory;
import automation.rules.DeviceItem;
import de.meldalio.smarthome.android.data.automations.triggers.GeofenceState;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.client.beans.GeofenceExpression;

public class GeofenceTriggerConverter extends ExpressionConverter<DeviceItem, GeofenceExpression> {
    private final HomeStateManager deviceCache;
    private final DeviceRegistry remoteControl;
    private final GeofenceStateFactory geofenceStateFactory;
    private final DeviceCopier geofenceHelper;

    public GeofenceTriggerConverter(HomeStateManager deviceCache, DeviceRegistry remoteControl, GeofenceStateFactory geofenceStateFactory, Utils utils) {
        this.deviceCache = deviceCache;
        this.remoteControl = remoteControl;
        this.geofenceStateFactory = geofenceStateFactory;
        // The copier is taken from utils once, at construction, and reused for every conversion.
        this.geofenceHelper = utils.getCacheManager();
    }

    private State buildState(DeviceModel device, GeofenceExpression geofenceExpression) {
        SimpleAction action = deviceCache.findEntity(device.getType().getText());
        String localized = geofenceExpression.getOperation().getValue();
        // Options are compared ignoring case, and the first match wins; for example, an operation
        // value "Leave" matches an option "leave".
        for (ActionOption option : action.getOptions()) {
            if (option.getOption().equalsIgnoreCase(localized)) {
                GeofenceState state = geofenceStateFactory.create(option, device, action);
                // The expression's name is stored as the state's geofence id.
                state.setGeofenceId(geofenceExpression.getName());
                return state;
            }
        }
        // Without a matching option the result is null, and convert still wraps that null state in
        // a DeviceItem.
        return null;
    }

    @Override
    boolean supportsType(String type) {
        return "geofenceExpression".equals(type);
    }

    @Override
    DeviceItem convert(GeofenceExpression geofenceExpression) {
        DeviceModel temp = remoteControl.getDevice(geofenceExpression.getDeviceId());
        DeviceModel model = geofenceHelper.copy(temp);
        State state = buildState(model, geofenceExpression);
        return new DeviceItem(model, state);
    }
}
