/*
 * Holds one climate control device being edited for a scene or automation and publishes its
 * display state. init loads the device from the scene store and may fill an unset target
 * temperature from a linked sensor. Each setter then changes the device in place and posts a fresh
 * ClimateControlStateViewModel to state. onDoneClicked writes the device back to the scene store.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.actors;

import choice.ChoiceItem;
import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import de.meldalio.networking.beans.ClimateControlDevice.FanSpeed;
import de.meldalio.networking.beans.ClimateControlDevice.OperationMode;
import de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition;
import de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice;
import de.meldalio.smarthomeb2c.devices.climatecontrol.commons.ClimateControlStateViewModel;
import de.meldalio.smarthomeb2c.devices.climatecontrol.commons.GetClimateControlTemperature;
import de.meldalio.smarthomeb2c.devices.climatecontrol.commons.Translations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClimateControlViewModel extends ViewModel {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClimateControlViewModel.class);
    private final MutableLiveData<ClimateControlStateViewModel> state;
    private final DeviceRepository remoteControlManager;
    /**
     * Set by init. The setters, onDoneClicked and getTerminationConditionOptions all read it, so
     * init must run first.
     */
    private ClimateControlDevice device;
    private final SceneStore deviceRepository;

    ClimateControlViewModel(SceneStore deviceRepository, DeviceRepository remoteControlManager) {
        this.state = new MutableLiveData<>();
        this.deviceRepository = deviceRepository;
        this.remoteControlManager = remoteControlManager;
    }

    private boolean isSelected(TerminationCondition condition) {
        return device.getTerminationCondition() == condition;
    }

    private void loadDevice(String deviceId, boolean isOffDevice) {
        // The stored entry is cast to ClimateControlDevice; any other type here ends in a
        // ClassCastException.
        device = (ClimateControlDevice) deviceRepository.getScene(deviceId, isOffDevice);
        setInitialTargetTemperature(device);
        state.setValue(new ClimateControlStateViewModel(device));
    }

    private void setInitialTargetTemperature(ClimateControlDevice device) {
        // Only a target of zero or below counts as unset. Example: a target of 0.0 and a sensor
        // value of "21.5" give 21.5. An unparseable or null value leaves 0.0 and only logs at
        // debug level.
        if (device.getTargetTemperature() <= 0.0F) {
            TemperatureSensor sensor = GetClimateControlTemperature.findTemperatureSensor(device, remoteControlManager);
            if(sensor != null) {
                try {
                    device.setTargetTemperature(Float.parseFloat(sensor.getValue()));
                } catch (Exception e) {
                    LOGGER.debug("Failed to evaluate temperature value", e);
                }
            }
        }
    }

    public ClimateControlDevice getDevice() {
        return device;
    }

    public MutableLiveData<ClimateControlStateViewModel> getState() {
        return state;
    }

    List<ChoiceItem> getTerminationConditionOptions(Context context) {
        List<ChoiceItem> options = new ArrayList<>();
        // The options cover every termination condition except TIMER, so the list has one entry
        // fewer than values(). Each option carries the enum name as its value, so
        // setTerminationCondition can map it back with valueOf. An option is pre-selected when it
        // matches the device.
        for (TerminationCondition condition : de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition.values()) {
            if(condition != de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition.TIMER) {
                String label = context.getString(Translations.translate(condition));
                options.add(new ChoiceItem(label, condition.name(), isSelected(condition)));
            }
        }

        // The list is returned read-only: adding or removing entries throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(options);
    }

    public void init(String deviceId, boolean isOffDevice) {
        loadDevice(deviceId, isOffDevice);
    }

    public void onDoneClicked() {
        deviceRepository.addScene(device, "");
    }

    void setAcState(ChoiceItem selection) {
        // Only a value equal to the name of AcState.ON switches the device on; any other value,
        // including null, turns it off.
        device.setAcState(ClimateControlDevice.AcState.ON.name().equals(selection.getValue()));
        // A new wrapper for each change makes LiveData observers redraw. setValue must be called
        // on the main thread.
        state.setValue(new ClimateControlStateViewModel(device));
    }

    void setFanSpeed(ChoiceItem<String> selection) {
        // valueOf throws IllegalArgumentException for a value that is not a FanSpeed name, before
        // the device is touched.
        FanSpeed fanSpeed = FanSpeed.valueOf(selection.getValue());
        device.setFanSpeed(fanSpeed);
        state.setValue(new ClimateControlStateViewModel(device));
    }

    void setOperationMode(ChoiceItem<String> selection) {
        OperationMode mode = OperationMode.valueOf(selection.getValue());
        device.setOperationMode(mode);
        state.setValue(new ClimateControlStateViewModel(device));
    }

    void setTargetTemperature(float target) {
        device.setTargetTemperature(target);
        state.setValue(new ClimateControlStateViewModel(device));
    }

    void setTerminationCondition(ChoiceItem<String> selection) {
        device.setTerminationCondition(TerminationCondition.valueOf(selection.getValue()));
        state.setValue(new ClimateControlStateViewModel(device));
    }
}
