/*
 * Loads the edited device from the scene store in init, which must run before any other method
 * because device stays null until then. getOptionItems turns the device's activity map into choice
 * items keyed by activity id. It marks each item the device reports as its value, then appends the
 * switch-off item, which is selected when no activity is. onOptionSelected writes the chosen key
 * into the device, and onDoneClicked hands the device to the store's addScene.
 */
package actors;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import app.devices.SceneStore;
import app.harmony.device.HarmonyAvDevice;
import choice.ChoiceItem;
import de.meldalio.smarthomeb2c.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the Harmony AV device being edited for a scene or rule: one option per activity plus
 * switching off ("-1"), and saves the chosen activity back to the store on Done.
 */
public class HarmonyActorViewModel extends ViewModel {

    /**
     * The switch-off key goes into the device through setValue the same way an activity id does.
     */
    private static final String OFF_VALUE = "-1";

    private final SceneStore repository;
    private HarmonyAvDevice device;

    @Inject
    public HarmonyActorViewModel(SceneStore repository) {
        this.repository = repository;
    }

    public void init(String deviceId, boolean offDevice) {
        // The cast holds only when the store returns a Harmony AV device for this id.
        device = (HarmonyAvDevice) repository.getScene(deviceId, offDevice);
    }

    public List<ChoiceItem<String>> getOptionItems(Context context) {
        List<ChoiceItem<String>> items = new ArrayList<>();
        for (Map.Entry<String, String> activity : device.getAvActivities().entrySet()) {
            ChoiceItem<String> item = new ChoiceItem<>(activity.getValue(), activity.getKey());
            item.setSelected(device.isValue(activity.getKey()));
            items.add(item);
        }
        ChoiceItem<String> off = new ChoiceItem<>(context.getString(R.string.action_switch_off), OFF_VALUE);
        off.setSelected(!device.isActivitySelected());
        items.add(off);
        return items;
    }

    public void onOptionSelected(ChoiceItem<String> option) {
        device.setValue(option.getValue());
    }

    public void onDoneClicked() {
        repository.addScene(device, "");
    }
}
