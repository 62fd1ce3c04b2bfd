/*
 * Holds one irrigation device loaded from the scene store and turns its action into picker rows
 * and back. init must run first: it stores the context used for every label and loads the device,
 * replacing a START_DEFAULT action with the default state. getActionItems builds one row per
 * action type except START_DEFAULT and marks the row for the device's current action. setDuration
 * and setAction change the action on the held device, and onDoneClicked hands that device back to
 * the store.
 */
package de.meldalio.smarthomeb2c.devices.garden.scenes;

import resources.R;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.devices.SceneStore;

import app.remotecontrol.actions.ActionStringResolver;

import de.meldalio.smarthomeb2c.commons.view.durationPicker.GenericMinutePickerFragment;

import garden.device.ActionState;
import garden.device.IrrigationDevice;

import choice.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

class IrrigationActionViewModel extends ViewModel {

    private final SceneStore repository;
    private IrrigationDevice device;
    private Context context;

    IrrigationActionViewModel(SceneStore repository) {
        this.repository = repository;
    }

    /**
     * Uses the stored payload as the minutes when the device's action is START; otherwise the
     * summary shows 20, the same number passed last to the picker model.
     */
    private String buildSummary() {
        String duration = device.isActionState(IrrigationDevice.ActionType.START)
                ? device.getAction().getPayload().toString()
                : String.valueOf(20);

        return context.getString(R.string.irrigation_duration_summary, duration);
    }

    /**
     * START_DEFAULT has no row in getActionItems, so a loaded START_DEFAULT action is replaced by
     * ActionState.defaultState(); a null action is left untouched.
     */
    private void applyDefaultAction(IrrigationDevice device) {
        if (device.getAction() != null && device.getAction().getType() == IrrigationDevice.ActionType.START_DEFAULT) {
            device.setAction(ActionState.defaultState());
        }
    }

    private void loadDevice(String deviceId, boolean offDevice) {
        // The cast assumes the store returns an IrrigationDevice for this id; any other type
        // throws ClassCastException here.
        device = (IrrigationDevice) repository.getScene(deviceId, offDevice);
        applyDefaultAction(device);
    }

    GenericMinutePickerFragment.Model createPickerModel() {
        Integer resourceId = ActionStringResolver.getStringResId(IrrigationDevice.ActionType.START);
        return new GenericMinutePickerFragment.Model(context.getString(resourceId), 1, 59, 20);
    }

    List<ChoiceItem<IrrigationDevice.ActionType>> getActionItems() {
        List<ChoiceItem<IrrigationDevice.ActionType>> items = new ArrayList<>();

        // Row order follows the declaration order of the ActionType enum.
        for (IrrigationDevice.ActionType action : IrrigationDevice.ActionType.values()) {
            if (action != IrrigationDevice.ActionType.START_DEFAULT) {
                int resourceId = ActionStringResolver.getStringResId(action);
                String label = context.getString(resourceId);

                ChoiceItem<IrrigationDevice.ActionType> item = new ChoiceItem<>(label, action);
                if (action == IrrigationDevice.ActionType.START) {
                    item.setSubtitle(buildSummary());
                }
                item.setSelected(device.isActionState(action));
                items.add(item);
            }
        }

        return items;
    }

    public void init(String deviceId, boolean offDevice, Context context) {
        this.context= context;
        loadDevice(deviceId, offDevice);
    }

    void setDuration(Integer duration) {
        device.setAction(ActionState.ofDuration(duration));
    }

    void setAction(ChoiceItem<IrrigationDevice.ActionType> item) {
        device.setAction(item.getValue());
    }

    public void onDoneClicked() {
        repository.addScene(device, "");
    }
}
