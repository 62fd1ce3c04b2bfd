package values;

import javax.inject.Inject;

import app.devicemodel.action.SimpleAction;
import app.devices.values.DeviceResolver;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.TriggerTypesProvider;

/**
 * Builds the trigger state of a device that names its own trigger types (a vehicle triggers on
 * its geofences).
 */
public class TriggerFactory {

    private final DeviceResolver resolver = new DeviceResolver();

    @Inject
    public TriggerFactory() {
    }

    /** A device can trigger only when it offers at least one trigger type. */
    public boolean isSupported(DeviceModel device) {
        return device instanceof TriggerTypesProvider
                && !((TriggerTypesProvider) device).getTriggerTypes().isEmpty();
    }

    /** The default state of the action, named after the device. */
    public State createState(SimpleAction action, DeviceModel device) {
        State state = resolver.createSimpleState(action);
        state.setName(device.getName());
        return state;
    }
}
