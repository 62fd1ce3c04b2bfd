/*
 * Holds the state for the irrigation screen of one garden device. init registers on the event bus
 * and loads the device from the repository. Every load publishes a fresh ViewState and then starts
 * or stops a one-second ticker, depending on whether the device reports an end time. While the
 * ticker runs, only the countdown subtitle is republished, and any device-property success event
 * triggers a full reload. The picker value chosen on screen is kept here and passed to the start
 * command; onCleared undoes the bus registration, the ticker and the command.
 */
package de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb;

import app.resources.DrawableIds;
import app.resources.StringIds;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.squareup.otto.Bus;

import com.squareup.otto.Subscribe;

import de.meldalio.smarthome.android.event.success.UpdateDevicePropertySuccessEvent;
import de.meldalio.smarthomeb2c.commons.business.api.StartIrrigationCommand;
import de.meldalio.smarthomeb2c.commons.service.IntervalTicker;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import garden.device.IrrigationDevice;

import io.reactivex.disposables.Disposable;

import java.util.Date;

import app.devicemenu.DeviceRepository;

class IrrigationViewModel extends ViewModel {

    /**
     * Snapshot built from cloneDevice when constructed. The icon, title and action text switch on
     * getOnOffState being ON, while isDeviceOn asks the device's own isOn.
     */
    static final class ViewState {

        private final IrrigationDevice device;

        ViewState(final IrrigationDevice irrigationDevice) {
            device = irrigationDevice.cloneDevice();
        }

        int getActionText() {
            return device.getOnOffState() == IrrigationDevice.OnOffState.ON ? StringIds.garden_irrigation_state_stop_irrigation
                    : StringIds.garden_irrigation_state_start_irrigation;
        }

        public int getIcon() {
            return device.getOnOffState() == IrrigationDevice.OnOffState.ON ? DrawableIds.ic_irrigation_on_white_xxl
                    : DrawableIds.ic_irrigation_off_these_icon_shall_not_be_used_for_device_states;
        }

        public int getTitle() {
            return device.getOnOffState() == IrrigationDevice.OnOffState.ON ? StringIds.garden_irrigation_state_active
                    : StringIds.device_state_inactive;
        }

        public String getSubtitle() {
            return DateTimeUtils.formatCountdown(device.getEndTime());
        }

        public boolean isDeviceOn() {
            return device.isOn();
        }
    }

    private final MutableLiveData<ViewState> stateLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> subtitleLiveData = new MutableLiveData<>();

    private final DeviceRepository remoteControlManager;
    private final Bus eventBus;
    private final IntervalTicker intervalTicker;
    private final StartIrrigationCommand irrigationApi;

    private IrrigationDevice device;
    private Disposable timerSubscription;

    /**
     * Run length passed to startIrrigation, kept here so it survives the fragment being recreated.
     * It starts at 20 and the picker keeps it within 1 to 59.
     */
    private Integer pickerValue = Integer.valueOf(20);

    IrrigationViewModel(
            final DeviceRepository remoteControlManager,
            final Bus eventBus,
            final IntervalTicker intervalTicker,
            final StartIrrigationCommand irrigationApi) {
        this.remoteControlManager = remoteControlManager;
        this.eventBus = eventBus;
        this.intervalTicker = intervalTicker;
        this.irrigationApi = irrigationApi;
    }

    private void loadDevice(final String deviceId) {
        // The cast assumes the id belongs to an irrigation device.
        device = (IrrigationDevice) remoteControlManager.getDevice(deviceId);
        stateLiveData.setValue(new ViewState(device));

        startStopTimer();
    }

    private void startStopTimer() {
        final Date endTime = device.getEndTime();

        // The null checks make repeated loads idempotent. A second load with an end time does not
        // start a second ticker, and a load without an end time ends a running ticker.
        if (endTime != null && timerSubscription == null) {
            timerSubscription = intervalTicker.onEverySecond(() -> updateTimer());
        } else if (endTime == null && timerSubscription != null) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
    }

    private void updateTimer() {
        // A fresh ViewState is built on each tick only to reuse its countdown formatting of the
        // device's end time.
        subtitleLiveData.setValue(new ViewState(device).getSubtitle());
    }

    public MutableLiveData<ViewState> getState() {
        return stateLiveData;
    }

    public MutableLiveData<String> getSubtitle() {
        return subtitleLiveData;
    }

    @Subscribe
    public void onDeviceUpdate(final UpdateDevicePropertySuccessEvent event) {
        // Any property update reloads this screen's device by its own uuid, whichever device the
        // event is about. init must have run first, so that device is set.
        loadDevice(device.getUuid());
    }

    public void init(final String deviceId) {
        eventBus.register(this);

        loadDevice(deviceId);
    }

    int getPickerValue() {
        return pickerValue;
    }

    int getMaxValue() {
        return 59;
    }

    int getMinValue() {
        return 1;
    }

    void startIrrigation() {
        irrigationApi.startWithRuntime(device, pickerValue);
    }

    void setPickerValue(final int pickerValue) {
        this.pickerValue = pickerValue;
    }

    @Override
    public void onCleared() {
        super.onCleared();

        eventBus.unregister(this);
        if (timerSubscription != null) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
        irrigationApi.dispose();
    }
}
