/*
 * Asks each state generator in turn for the device's actions and returns the first non-null list,
 * so an empty list from a generator still wins over the defaults. Only when every generator
 * returns null does createDefaultActions build the list from the device type, with labels read
 * from string resources and keys taken from enum names. Generators are tried in the set's
 * iteration order, so when two of them know a device, the set decides which one is used.
 */
package app.actions;

import android.content.Context;

import app.chart.scale.ScaleConfig;
import app.remote.state.StateGenerator;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The actions a device offers on the remote control screen, each as a label and its action key:
 * the first state generator that knows the device wins, otherwise the built-in per-type defaults.
 */
public class ActionValues {

    private final Context context;

    private final Set<StateGenerator> stateGenerators;

    private final PreferencesProvider preferencesProvider;

    public ActionValues(Context context, Set<StateGenerator> stateGenerators, PreferencesProvider preferencesProvider) {
        this.context = context;
        this.stateGenerators = stateGenerators;
        this.preferencesProvider = preferencesProvider;
    }

    public List<ScaleConfig> getActions(DeviceModel device) {
        for (StateGenerator stateGenerator : stateGenerators) {
            final List<ScaleConfig> actions = stateGenerator.generateStates(device, context);
            if (actions != null) {
                return actions;
            }
        }
        return createDefaultActions(device);
    }

    /**
     * Device types other than plug, hot water device and camera get an empty list.
     */
    private List<ScaleConfig> createDefaultActions(DeviceModel device) {
        List<ScaleConfig> actions = new ArrayList<>();
        switch (device.getType()) {
            case PLUG:
                // The key is the enum constant's name, so PowerState.ON gives the key "ON".
                actions.add(new ScaleConfig(context.getString(R.string.actuator_smart_plug_on), PowerState.ON.toString()));
                actions.add(new ScaleConfig(context.getString(R.string.actuator_smart_plug_off), PowerState.OFF.toString()));
                break;
            case JUNKERS_HOT_WATER_DEVICE:
                actions.add(new ScaleConfig(context.getString(R.string.actuator_junkers_water_temp_booster_on), PowerState.ON.toString()));
                actions.add(new ScaleConfig(context.getString(R.string.actuator_junkers_water_temp_booster_off), PowerState.OFF.toString()));
                break;
            case CAMERA: {
                // The cast relies on every device of type CAMERA being a Camera instance.
                Camera camera = (Camera) device;
                // Recording needs both the app setting and camera support. On and off need a
                // controllable camera. A camera that meets neither condition gets an empty list.
                if (preferencesProvider.isCameraRecordingEnabled() && camera.isRecordingSupported()) {
                    actions.add(new ScaleConfig(context.getString(R.string.actuator_camera_simple_record), CameraState2.REC.toString()));
                }
                if (camera.isControllable()) {
                    actions.add(new ScaleConfig(context.getString(R.string.actuator_camera_turn_on), CameraState2.ON.toString()));
                    actions.add(new ScaleConfig(context.getString(R.string.actuator_camera_turn_off), CameraState2.OFF.toString()));
                }
                break;
            }
            default:
                break;
        }
        return actions;
    }

    public enum PowerState {
        ON,
        OFF
    }

    /**
     * ON and OFF here produce the same keys as PowerState's, so a key alone does not tell which
     * enum made it.
     */
    public enum CameraState2 {
        REC,
        ON,
        OFF
    }
}
