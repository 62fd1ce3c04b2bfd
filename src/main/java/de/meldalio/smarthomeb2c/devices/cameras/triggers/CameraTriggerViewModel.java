/*
 * Holds the camera trigger selection for the trigger screen. init loads the camera device from the
 * scene store and parses the stored trigger string into the selected list. setSelectedTriggers
 * replaces that list and sets a new CameraTriggerState on stateLiveData, which the fragment
 * observes. serializeSelection and getSummary turn the selection back into a pipe-separated value
 * and a localized token for saving, and getAvailableTriggers lists each trigger type of the device
 * with a display label.
 */
package de.meldalio.smarthomeb2c.devices.cameras.triggers;

import app.devices.SceneStore;
import app.resources.StringResources;
import analytics.HomeStateManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import de.meldalio.smarthome.android.data.remotecontrol.CameraSensorState;

import choice.ChoiceItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraTriggerViewModel extends ViewModel {
    /**
     * LiveData.setValue must be called on the main thread, so setSelectedTriggers, and every
     * picker change that calls it, has to run there.
     */
    MutableLiveData<CameraTriggerState> stateLiveData = new MutableLiveData<>();
    private final HomeStateManager localizer;
    private final SceneStore deviceRepository;
    /**
     * Set by loadDevice, and it must be loaded before parseTriggers, because matchDeviceTriggers
     * and CameraTriggerState both read it.
     */
    CameraSensorState device;
    private List<ChoiceItem<String>> selectedTriggers;

    CameraTriggerViewModel(SceneStore deviceRepository, HomeStateManager localizer) {
        this.deviceRepository = deviceRepository;
        this.localizer = localizer;
    }

    void setSelectedTriggers(List<ChoiceItem<String>> selectedTriggers) {
        this.selectedTriggers = selectedTriggers;
        this.stateLiveData.setValue(new CameraTriggerState(this.device, selectedTriggers));
    }

    private void parseTriggers(String triggers) {
        // The \Q|\E quoting makes the pipe split literally, so "motion|sound" gives two names; an
        // empty string gives one empty name, and the selection then has one entry.
        String[] deviceTriggerNames = triggers.split("\\Q|\\E");
        this.matchDeviceTriggers(deviceTriggerNames);
        List<ChoiceItem<String>> selectedTriggers = new ArrayList<>();
        for (String trigger : deviceTriggerNames) {
            selectedTriggers.add(new ChoiceItem<>(trigger));
        }

        this.setSelectedTriggers(selectedTriggers);
    }

    // Replaces each name with the device's own spelling when they match case-insensitively.
    private void matchDeviceTriggers(String[] deviceTriggers) {
        for (int i = 0; i < deviceTriggers.length; ++i) {
            for (String deviceTrigger : this.device.getTriggerTypeList()) {
                // For example, a stored "MOTION" becomes "motion" if the device lists "motion";
                // names with no match keep their stored spelling.
                if (deviceTrigger.equalsIgnoreCase(deviceTriggers[i])) {
                    deviceTriggers[i] = deviceTrigger;
                }
            }
        }
    }

    private void loadDevice(String id, boolean offScene) {
        // The cast throws a ClassCastException if the stored scene is not a CameraSensorState.
        this.device = (CameraSensorState) this.deviceRepository.getScene(id, offScene);
    }

    String serializeSelection() {
        StringBuilder result = new StringBuilder();
        for (ChoiceItem<String> trigger : this.selectedTriggers) {
            // The separator is added only between entries: ["motion", "sound"] becomes
            // "motion|sound", and an empty selection gives an empty string.
            if (result.length() > 0) {
                result.append("|");
            }

            result.append(trigger.getValue());
        }

        return result.toString();
    }

    String getSummary() {
        // More than one selected trigger uses the "multiple_events" key and exactly one uses its
        // own name; this needs a non-empty selection, because get(0) throws on an empty list.
        String value = this.selectedTriggers.size() > 1 ? "multiple_events" : this.selectedTriggers.get(0).getValue();
        return this.localizer.findEntity("camera_sensor").getEventTokenFor(value);
    }

    List<ChoiceItem<String>> getSelectedTriggers() {
        return this.selectedTriggers;
    }

    List<ChoiceItem<String>> getAvailableTriggers() {
        List<ChoiceItem<String>> triggers = new ArrayList<>();
        CameraSensorState currentDevice = this.device;
        if (currentDevice != null) {
            for (String triggerName : currentDevice.getTriggerTypeList()) {
                String token = this.localizer.findEntity("camera_sensor").getEventTokenFor(triggerName);
                // When no event token exists for a trigger, the label is the default format string
                // with the trigger name inserted; otherwise the token is used as a string resource
                // name.
                if (token.isEmpty()) {
                    String label = String.format(StringResources.getStringByResourceName("trigger_token_default"), triggerName);
                    triggers.add(ChoiceItem.of(label, triggerName));
                } else {
                    triggers.add(ChoiceItem.of(StringResources.getStringByResourceName(token), triggerName));
                }
            }
        }
        // A null device gives an empty list, and callers receive a read-only view.
        return Collections.unmodifiableList(triggers);
    }

    public void init(String deviceId, String triggers, boolean isScene) {
        // Loading must come first, because parsing matches names against the loaded device's
        // trigger list.
        this.loadDevice(deviceId, isScene);
        this.parseTriggers(triggers);
    }

    /**
     * Immutable snapshot of the device and the selection at the moment of change, read by the
     * fragment's bindState and toggleAll.
     */
    static final class CameraTriggerState {
        private final CameraSensorState device;
        private final List<ChoiceItem<String>> selectedTriggers;

        CameraTriggerState(CameraSensorState device, List<ChoiceItem<String>> selectedTriggers) {
            this.device = device;
            this.selectedTriggers = selectedTriggers;
        }

        boolean hasAllTriggersSelected() {
            // This compares counts only: 3 selected out of 3 device triggers gives true, and 2 out
            // of 3 gives false.
            return this.selectedTriggers.size() == this.device.getTriggerTypeList().size();
        }

        public String getDeviceName() {
            return this.device.getName();
        }

        float getAlpha() {
            // Full opacity when something is selected, and 0.25 otherwise.
            return this.hasSelection() ? 1.0F : 0.25F;
        }

        boolean hasSelection() {
            return this.selectedTriggers.size() > 0;
        }
    }
}
