/*
 * Backs a detail screen for one device. init registers on the bus and loads the device by uuid,
 * then publishes an image id and the device's on/off value through LiveData. Switch changes go to
 * the controller, and each UpdateDevicePropertySuccessEvent reloads the device so the LiveData
 * follows the stored state. onCleared unregisters from the bus and disposes the controller.
 */
package switches;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.event.success.UpdateDevicePropertySuccessEvent;

import app.devicemenu.DeviceRepository;
import app.harmony.device.HarmonyNonAvDevice;
import app.resources.DrawableIds;
import app.harmony.HarmonyActivityController;

public class DeviceDetailViewModel extends ViewModel {

    private final DeviceRepository repository;
    private final HarmonyActivityController deviceManager;
    private final Bus bus;

    private final MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> switchLiveData = new MutableLiveData<>();

    private HarmonyNonAvDevice device;

    DeviceDetailViewModel(DeviceRepository repository, HarmonyActivityController deviceManager, Bus bus) {
        this.repository = repository;
        this.deviceManager = deviceManager;
        this.bus = bus;
    }

    private void loadDevice(String uuid) {
        // The repository result is cast to HarmonyNonAvDevice, so a device of any other type
        // throws ClassCastException here.
        device = (HarmonyNonAvDevice) repository.getDevice(uuid);
        // The status image is the same drawable id whatever the device's value is.
        statusLiveData.setValue(DrawableIds.device_image);
        switchLiveData.setValue(device.getValue());
    }

    public MutableLiveData<Integer> getStatusLiveData() {
        return statusLiveData;
    }

    public MutableLiveData<Boolean> getSwitchLiveData() {
        return switchLiveData;
    }

    public void setSwitchState(boolean state) {
        // This does not touch switchLiveData, which changes only when loadDevice runs again, for
        // example on an update event.
        deviceManager.updateNonAvActivityState(device, state);
    }

    /**
     * This must run before any bus event or setSwitchState call, because both read the device
     * field that loadDevice sets.
     */
    public void init(String deviceUuid) {
        bus.register(this);
        loadDevice(deviceUuid);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        bus.unregister(this);
        deviceManager.dispose();
    }

    @com.squareup.otto.Subscribe
    public void onDeviceUpdate(UpdateDevicePropertySuccessEvent event) {
        // Every such event reloads this device, because the event's content is not checked.
        loadDevice(device.getUuid());
    }

}
