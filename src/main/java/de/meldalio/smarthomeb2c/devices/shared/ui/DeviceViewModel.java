/*
 * Loads one device from a scene store and turns it into choice entries, published to the UI as a
 * LiveData snapshot. refresh loads the device, then asks each state converter in turn to turn a
 * State into entries; the first non-null list is stored and published. resolveState goes the other
 * way over the same converters, reading the device and the stored entries, so it depends on
 * refresh having run first. buildTypeEntries separately lists the options that the type
 * descriptors define for the device's type.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import app.resources.StringResources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.devicemodel.action.ActionOption;
import app.automation4.StateConverter;
import app.devices.SceneStore;
import analytics.HomeStateManager;

import de.meldalio.smarthome.android.data.automations.triggers.State;

import choice.ChoiceItem;

import app.devices.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class DeviceViewModel extends ViewModel {

    private final SceneStore deviceRepository;
    private final HomeStateManager typeDescriptors;
    /**
     * Converters are tried in the set's iteration order, and the first that answers decides the
     * result in both refresh and resolveState.
     */
    private final Set<StateConverter> rules;
    private List<ChoiceItem<String>> currentEntries;
    MutableLiveData<DeviceSnapshot> snapshot = new MutableLiveData<>();
    DeviceWrapper device;

    /**
     * Shared fallback returned by resolveState when no converter yields a state; every view model
     * returns this same instance.
     */
    private static State defaultState = new State("", "");

    DeviceViewModel(SceneStore deviceRepository, HomeStateManager typeDescriptors, Set<StateConverter> rules) {
        this.deviceRepository = deviceRepository;
        this.typeDescriptors = typeDescriptors;
        this.rules = rules;
    }

    private void loadDevice(String uuid, boolean isOffline) {
        device = (DeviceWrapper) deviceRepository.getScene(uuid, isOffline);
    }

    State resolveState() {
        for (StateConverter rule : rules) {
            // Reads the entries stored by the last publish, which stay null until refresh has
            // found a converter.
            State state = rule.fromKeyValuePairs(device, getEntries());

            if (state != null) {
                return state;
            }
        }

        return defaultState;
    }

    List<ChoiceItem<String>> getEntries() {
        return currentEntries;
    }

    /**
     * With no device loaded the result is an empty list; otherwise each option of the type's
     * descriptor becomes one entry, labelled by the string resource named by its event token and
     * carrying the option as its value.
     */
    List<ChoiceItem<String>> buildTypeEntries() {
        List choices = new ArrayList<>();

        if (device != null) {
            for (ActionOption option : this.typeDescriptors.findEntity(device.getType().toString()).getOptions()) {
                choices.add(ChoiceItem.of(StringResources.getStringByResourceName(option.getEventToken()), option.getOption()));
            }
        }

        return Collections.unmodifiableList(choices);
    }

    public void refresh(String uuid, State state, boolean isOffline) {
        loadDevice(uuid, isOffline);

        // The first converter that can handle the state provides the entries
        for (StateConverter rule : rules) {
            List<ChoiceItem<String>> entries = rule.toKeyValuePairs(device, state);

            if (entries != null) {
                // A null list means the converter does not handle this state; an empty list still
                // counts as handled and yields a dimmed snapshot (alpha 0.25). If no converter
                // answers, the previous entries and snapshot stay.
                publishEntries(entries);
                break;
            }
        }

    }

    void publishEntries(List<ChoiceItem<String>> entries) {
        currentEntries = entries;
        snapshot.setValue(new DeviceSnapshot(device, entries));
    }

    static final class DeviceSnapshot {

        private final DeviceWrapper device;
        private final List<ChoiceItem<String>> entries;

        DeviceSnapshot(DeviceWrapper device, List<ChoiceItem<String>> entries) {
            this.device = device;
            this.entries = entries;
        }

        public String getName() {
            return device.getName();
        }

        // Dimmed when there is nothing to choose from
        float getAlpha() {
            return hasEntries() ? 1.0f : 0.25f;
        }

        boolean hasEntries() {
            return entries.size() > 0;
        }
    }

}
