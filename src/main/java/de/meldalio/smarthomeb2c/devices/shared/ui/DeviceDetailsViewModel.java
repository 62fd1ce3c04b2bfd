/*
 * Holds a device's action details for the card: load creates a ResourceResolver, fetches the
 * device from the repository and turns it through ItemFactory into an ActionItem. That item is
 * published with its icon's drawable id, and its app link becomes the removal target.
 * buildOptions, getCurrentValue and applyOption read that state, so load has to run first. The
 * view model stays registered on the bus from load until onCleared and re-reads the same device on
 * every UpdateDevicePropertySuccessEvent.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import app.devices.items.ActionItem;
import app.devices.items.ItemFactory;
import app.devices4.ActionCommandHandler;
import app.devices4.ResourceResolver;
import app.devicemenu.DeviceFilter;
import app.devicemenu.DeviceRepository;
import com.squareup.otto.Subscribe;
import app.automation10.LabeledValue;
import app.automation10.MultiPlatformLink;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.event.success.UpdateDevicePropertySuccessEvent;
import de.meldalio.smarthomeb2c.commons.util.AppLauncher;

import choice.ChoiceItem;

import app.devices.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailsViewModel extends ViewModel {

    private final MutableLiveData<Integer> iconLiveData = new MutableLiveData<>();
    private final MutableLiveData<ActionItem> detailsLiveData = new MutableLiveData<>();
    private final DeviceRepository deviceManager;
    private final Bus bus;
    /**
     * Typed as DeviceFilter but filled with the ActionCommandHandler passed to the constructor;
     * applyOption sends commands through its matches method.
     */
    private final DeviceFilter commandExecutor;
    private DeviceWrapper device;
    private final AppLauncher appLauncher;
    private ResourceResolver resourceHelper;
    private MultiPlatformLink removalTarget;

    DeviceDetailsViewModel(ActionCommandHandler commandExecutor,
                           DeviceRepository deviceManager,
                           Bus bus,
                           AppLauncher utils) {
        this.deviceManager = deviceManager;
        this.bus = bus;
        this.commandExecutor = commandExecutor;
        this.appLauncher = utils;
    }

    private void loadDevice(String uuid) {
        device = (DeviceWrapper) deviceManager.getDevice(uuid);
        // When the repository returns null, device becomes null and both LiveData values keep what
        // they last held.
        if (device != null) {
            publishState();
        }
    }

    private void publishState() {
        ActionItem detail = (ActionItem) ItemFactory.instance.createItem(device.getDevice(), resourceHelper);
        // setValue must be called on the main thread, so load and the bus events that reach this
        // method need to arrive there.
        detailsLiveData.setValue(detail);
        iconLiveData.setValue(resourceHelper.getDrawableId(detail.getIcon()));
        removalTarget = detail.getAppLink();
    }

    List<ChoiceItem<String>> buildOptions() {
        // Throws if called before a device was published, because the LiveData value is still
        // null; each LabeledValue becomes a ChoiceItem with the same text and value, in the same
        // order.
        List<LabeledValue<String>> parameters = detailsLiveData.getValue().getActionParams();
        List<ChoiceItem<String>> converted = new ArrayList<>(parameters.size());
        for (LabeledValue<String> item : parameters) {
            converted.add(new ChoiceItem(item.getText(), item.getValue()));
        }
        return converted;
    }

    public MutableLiveData<Integer> getIconLiveData() {
        return iconLiveData;
    }

    String getCurrentValue() {
        return detailsLiveData.getValue().getActionParamPickerTitle();
    }

    public MutableLiveData<ActionItem> getDetailsLiveData() {
        return detailsLiveData;
    }

    public boolean canRemove() {
        return removalTarget != null;
    }

    public void load(String uuid, Context context) {
        bus.register(this);
        // The resolver must exist before loadDevice, since publishState uses it to build the item
        // and the icon id.
        resourceHelper = new ResourceResolver(context);
        loadDevice(uuid);
    }

    public void unpair(Context context) {
        if (null != removalTarget) {
            appLauncher.launchApp(context, removalTarget.getAndroid(), removalTarget.getUriString());
        }
    }

    void applyOption(ChoiceItem selection) {
        if (selection != null) {
            commandExecutor.matches(device, selection.getValue().toString());
        } else {
            commandExecutor.matches(device, null);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        bus.unregister(this);
        commandExecutor.dispose();
    }

    @Subscribe
    public void onDeviceUpdate(UpdateDevicePropertySuccessEvent event) {
        // Nothing to reload when no device was loaded.
        if (device == null) {
            return;
        }
        loadDevice(device.getUuid());
    }
}
