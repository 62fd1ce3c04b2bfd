/*
 * Keeps the rows for a Harmony AV device's activities and sends activity changes through the
 * controller. init registers on the event bus and loads the device, publishing rows built from its
 * activity map, and every device update event reloads it by uuid. A selection first republishes
 * rows built with the new value, then sends the command. onCleared unregisters from the bus and
 * disposes the controller.
 */
package de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.event.success.UpdateDevicePropertySuccessEvent;

import app.harmony.device.HarmonyAvDevice;

import app.devicemenu.DeviceRepository;

import app.harmony.HarmonyActivityController;

import switches.CommandItem;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HarmonyAvViewModel extends ViewModel {

    private final DeviceRepository repository;
    private final HarmonyActivityController commander;
    private final Bus bus;

    private HarmonyAvDevice device;

    private final MutableLiveData<List<CommandItem>> devices = new MutableLiveData<>();

    HarmonyAvViewModel(DeviceRepository repository, HarmonyActivityController commander, Bus bus) {
        this.repository = repository;
        this.commander = commander;
        this.bus = bus;
    }

    /**
     * Builds one row per map entry, in the map's iteration order, with the entry key and value;
     * isValue(key) on the given device decides each row's checked state.
     */
    private List<CommandItem> toItems(HarmonyAvDevice device) {
        Map<String, String> activities = device.getAvActivities();
        List<CommandItem> items = new ArrayList<>(activities.size());

        for (Map.Entry<String, String> entry : activities.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            CommandItem item = new CommandItem(key, value, device.isValue(key));

            items.add(item);
        }

        return items;
    }

    /**
     * A null value turns the activity off: rows are rebuilt with the value "-1" before
     * turnOffActivity is sent.
     */
    private void sendCommand(String value) {
        if (value != null) {
            applyValue(value);
            commander.updateAvActivityWith(device, value);
        } else {
            applyValue("-1");
            commander.turnOffActivity(device);
        }
    }

    private void applyValue(String value) {
        // The new value is set on the result of cloneDevice() rather than on the held device, and
        // only the rows built from that result are published.
        HarmonyAvDevice device = this.device.cloneDevice();
        device.setValue(value);
        devices.setValue(toItems(device));
    }

    private void loadDevice(String deviceId) {
        device = (HarmonyAvDevice) repository.getDevice(deviceId);
        devices.setValue(toItems(device));
    }

    MutableLiveData<List<CommandItem>> getItems() {
        return devices;
    }

    public boolean isEnabled() {
        return this.device.hasActivities();
    }

    public void clearValue() {
        sendCommand(null);
    }

    public void init(String deviceId) {
        bus.register(this);
        loadDevice(deviceId);
    }

    void onItemSelected(CommandItem item) {
        // A checked row sends its key; an unchecked row sends null, which leads to turning the
        // activity off.
        sendCommand(item.isChecked() ? item.getKey(): null);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        bus.unregister(this);
        commander.dispose();
    }

    @Subscribe
    public void onDeviceUpdate(UpdateDevicePropertySuccessEvent event) {
        // Reloads by the held device's uuid, so init must have loaded a device before any event
        // arrives.
        loadDevice(device.getUuid());
    }
}
