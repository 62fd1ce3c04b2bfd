/*
 * Holds a switchable device's toggle state: load fetches the device from the repository and
 * publishes a ToggleActionItem plus its icon's drawable id. sendPowerCommand sends the item's on
 * or off action value through the command executor. It registers on the bus once, reloads the same
 * device on every UpdateDevicePropertySuccessEvent, and stays registered until release.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.event.success.UpdateDevicePropertySuccessEvent;

import app.devices.items.ItemFactory;
import app.devices.items.ToggleActionItem;
import app.devices4.ActionCommandHandler;
import app.devices4.ResourceResolver;
import app.devicemenu.DeviceFilter;
import app.devicemenu.DeviceRepository;
import com.squareup.otto.Subscribe;
import app.devices.wrapper.DeviceWrapper;

public class SwitchDeviceViewModel extends ViewModel {

    /**
     * Carries the drawable id resolved from the item's icon.
     */
    private final MutableLiveData<Integer> labelLiveData = new MutableLiveData<>();
    private final MutableLiveData<ToggleActionItem> stateLiveData = new MutableLiveData<>();
    private final DeviceRepository deviceManager;
    private final Bus bus;
    private final DeviceFilter commandExecutor;
    private DeviceWrapper device;
    private ResourceResolver resourceHelper;
    /**
     * Repeated load calls register only once, and a second release does nothing.
     */
    private boolean registered;

    SwitchDeviceViewModel(ActionCommandHandler commandExecutor,
                          DeviceRepository deviceManager,
                          Bus bus) {
        this.deviceManager = deviceManager;
        this.bus = bus;
        this.commandExecutor = commandExecutor;
    }

    private void publishState() {
        ToggleActionItem detail = (ToggleActionItem) ItemFactory.instance.createItem(device.getDevice(), resourceHelper);
        // setValue must run on the main thread, so bus events reaching this method need to be
        // posted there.
        stateLiveData.setValue(detail);
        labelLiveData.setValue(resourceHelper.getDrawableId(detail.getIcon()));
    }

    private void loadDevice(String uuid) {
        device = (DeviceWrapper) deviceManager.getDevice(uuid);
        // A null lookup leaves device null and the LiveData values unchanged.
        if (device != null) {
            publishState();
        }
    }

    public MutableLiveData<Integer> getLabelLiveData() {
        return labelLiveData;
    }

    public MutableLiveData<ToggleActionItem> getStateLiveData() {
        return stateLiveData;
    }

    public void load(String uuid, Context context) {
        // Unregistered in release.
        if (!registered) {
            bus.register(this);
            registered = true;
        }
        // Must exist before loadDevice, which uses it in publishState.
        resourceHelper = new ResourceResolver(context);
        loadDevice(uuid);
    }

    void sendPowerCommand(boolean state) {
        // Needs a published state item; with state true the item's on action is sent, otherwise
        // its off action.
        commandExecutor.matches(device,
                ((state ? stateLiveData.getValue().getActionOn() : stateLiveData.getValue().getActionOff())).getValue());
    }

    @Subscribe
    public void onDeviceUpdate(UpdateDevicePropertySuccessEvent event) {
        if (device == null) {
            return;
        }
        loadDevice(device.getUuid());
    }

    /**
     * Called by the fragment at destroy: this view model comes from the injector, not a
     * ViewModelProvider, so onCleared never runs.
     */
    void release() {
        if (registered) {
            bus.unregister(this);
            registered = false;
        }
    }
}
