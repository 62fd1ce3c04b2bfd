/*
 * Builds the list of selectable state options for a remote device. getStates first asks each
 * injected ActionViewModel in turn and takes the first non-null list. Only when every provider
 * returns null does it fall back to a fixed list per device type, built from localized strings and
 * the enum names below. When several providers answer, which one wins depends on the Set's
 * iteration order.
 */
package de.meldalio.smarthomeb2c.scenes.util;

import android.content.Context;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import stateoptions.StateOption;

import stateproviders.ActionViewModel;

public class StateViewModelGenerator {

    private final Context context;

    /**
     * Consulted in iteration order; a provider signals that a device is not its own by returning
     * null.
     */
    private final Set<ActionViewModel> stateProviders;

    /**
     * Read on every fallback call for a camera, so a changed recording preference shows on the
     * next getStates.
     */
    private final PreferencesProvider preferencesProvider;

    public StateViewModelGenerator(Context context, Set<ActionViewModel> stateProviders, PreferencesProvider preferencesProvider) {
        this.context = context;
        this.stateProviders = stateProviders;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Returns default StateOptions.
     * These are used as fallback
     */
    @Deprecated
    private List<StateOption> createDefaultStates(RemoteDevice remoteDevice) {
        // Each option pairs a localized label with a value string; for enum cases the value is the
        // constant name, e.g. PLUG_STATES.ON.toString() gives "ON".
        List<StateOption> stateOptions = new ArrayList<>();
        switch (remoteDevice.getType()) {
            case PLUG: {
                StateOption optionOn = new StateOption(context.getString(R.string.actuator_smart_plug_on), PLUG_STATES.ON.toString());
                StateOption optionOff = new StateOption(context.getString(R.string.actuator_smart_plug_off), PLUG_STATES.OFF.toString());
                stateOptions.add(optionOn);
                stateOptions.add(optionOff);
                break;
            }
            case CAMERA: {
                // Precondition: a device whose type is CAMERA must be a Camera instance, or this
                // cast throws ClassCastException.
                Camera camera = (Camera) remoteDevice;
                // Recording is offered only when both the user preference and the camera allow it;
                // a camera failing both this and isControllable gets no options.
                if (this.preferencesProvider.isCameraRecordingEnabled() && camera.isRecordingSupported()) {
                    stateOptions.add(new StateOption(context.getString(R.string.actuator_camera_simple_record), CAMERA_STATES.REC.toString()));
                }
                // On and off are added after record, so a camera that can record and is
                // controllable yields REC, ON, OFF in that order.
                if (camera.isControllable()) {
                    StateOption cameraOptionOn = new StateOption(context.getString(R.string.actuator_camera_turn_on), CAMERA_STATES.ON.toString());
                    StateOption cameraOptionOff = new StateOption(context.getString(R.string.actuator_camera_turn_off), CAMERA_STATES.OFF.toString());
                    stateOptions.add(cameraOptionOn);
                    stateOptions.add(cameraOptionOff);
                }
                break;
            }
            case JUNKERS_HOT_WATER_DEVICE: {
                StateOption optionOn = new StateOption(context.getString(R.string.actuator_junkers_water_temp_booster_on), JUNKERS_STATES.ON.toString());
                StateOption optionOff = new StateOption(context.getString(R.string.actuator_junkers_water_temp_booster_off), JUNKERS_STATES.OFF.toString());
                stateOptions.add(optionOn);
                stateOptions.add(optionOff);
                break;
            }
            case SIRENE: {
                // The siren offers only an on state, with the literal value "ON", the same name
                // the ON enum constants produce.
                StateOption sirenOptionOn = new StateOption(context.getString(R.string.actuator_siren_option_on), "ON");
                stateOptions.add(sirenOptionOn);
                break;
            }
            // Other device types get an empty list, never null.
            default:
                break;
        }
        return stateOptions;
    }


    /**
     * Searches for a matching ActionViewModel and returns the list of StateOptions from that.
     * If no matching ActionViewModel is found, null is returned.
     */
    private List<StateOption> getStatesFromProviders(RemoteDevice remoteDevice) {
        // The first non-null result is returned even when it is empty, and an empty list still
        // keeps getStates from using the defaults.
        for (ActionViewModel stateProvider : stateProviders) {
            final List<StateOption> statesFromProvider = stateProvider.createStates(remoteDevice, context);
            if (statesFromProvider != null) {
                return statesFromProvider;
            }
        }
        return null;
    }

    /**
     * Never returns null, since the fallback always builds a list; a provider list takes
     * precedence over the defaults.
     */
    public List<StateOption> getStates(RemoteDevice remoteDevice) {
        final List<StateOption> statesFromProviders = getStatesFromProviders(remoteDevice);
        if (statesFromProviders != null) {
            return statesFromProviders;
        }
        return createDefaultStates(remoteDevice);
    }

    /**
     * The constant names serve as the stored state values through toString().
     */
    public enum CAMERA_STATES {
        REC,
        ON,
        OFF
    }

    public enum JUNKERS_STATES {
        ON,
        OFF
    }

    public enum PLUG_STATES {
        ON,
        OFF
    }
}
