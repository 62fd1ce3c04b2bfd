/*
 * Presents one climate-control device on a remote-control screen and holds a draft of the settings
 * the user wants to send. init registers on the event bus and calls loadDevice, which reads the
 * device and its temperature and humidity sensors from the repository, decides whether to keep or
 * rebuild the draft futureDevice, and publishes a new State snapshot through LiveData. Each setter
 * edits the draft and reloads, so the view always gets a fresh State. startStopManualMode turns
 * the draft into a termination condition and hands it to the ManualModeController. A
 * once-per-second ticker reloads the device while a timed session runs, and onCleared releases the
 * ticker, the bus registration and the controller.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb;

import app.resources.DrawableIds;

import app.resources.ResourceIds2;

import com.squareup.otto.Subscribe;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlHumiditySensor;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlTemperatureSensor;
import de.meldalio.smarthome.android.event.success.UpdateDevicePropertySuccessEvent;
import de.meldalio.smarthomeb2c.commons.business.api.ManualModeController;
import de.meldalio.smarthomeb2c.commons.service.IntervalTicker;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.devices.climatecontrol.commons.GetClimateControlHumidity;
import de.meldalio.smarthomeb2c.devices.climatecontrol.commons.GetClimateControlTemperature;
import de.meldalio.smarthomeb2c.devices.climatecontrol.commons.Translations;

import choice.ChoiceItem;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;

import app.devicemenu.DeviceRepository;

public class ClimateControlViewModel extends ViewModel {

    private static final String TAG = "ClimateControlViewModel";

    /**
     * Receives a new State on every loadDevice call; observers never see the draft change in
     * place.
     */
    private final MutableLiveData<State> state = new MutableLiveData<>();

    private final DeviceRepository remoteControlManager;
    private final Bus eventBus;
    private final ManualModeController controlClimateControl;
    private final IntervalTicker ticker;
    private DateTimeUtils utils;

    /**
     * Stays null until init runs loadDevice, so every setter and startStopManualMode needs init to
     * have been called first.
     */
    private ClimateControlDevice device;

    /**
     * Device with settings as selected by the user, will be send to the backend after save.
     */
    private ClimateControlDevice futureDevice;
    /**
     * Non-null only while the per-second ticker runs; it is set to null each time it is disposed,
     * so startStopTimer can tell whether one is already running.
     */
    private Disposable timerTicker;

    ClimateControlViewModel(DeviceRepository remoteControlManager,
                            Bus eventBus,
                            ManualModeController controlClimateControl,
                            IntervalTicker ticker,
                            DateTimeUtils utils) {
        this.remoteControlManager = remoteControlManager;
        this.eventBus = eventBus;
        this.controlClimateControl = controlClimateControl;
        this.ticker = ticker;
        this.utils = utils;
    }

    /**
     * Package-visible entry point so State can map a power state to its button label resource.
     */
    static int resolveAcStateRes(ClimateControlDevice.AcState acState) {
        return getAcStateRes(acState);
    }

    private static int getAcStateRes(ClimateControlDevice.AcState state) {
        // ON maps to the "on" label resource; OFF and any other value map to the "off" label
        // resource.
        return state == ClimateControlDevice.AcState.ON ? ResourceIds2.climatecontrol_button_state_on : ResourceIds2.climatecontrol_button_state_off;
    }

    private void loadDevice(String uuid) {
        this.device = (ClimateControlDevice) this.remoteControlManager.getDevice(uuid);
        final ClimateControlTemperatureSensor temperatureSensor = GetClimateControlTemperature.findTemperatureSensor(this.device, this.remoteControlManager);
        final ClimateControlHumiditySensor humiditySensor = GetClimateControlHumidity.findHumiditySensor(this.device, this.remoteControlManager);

        // The draft survives a reload only while the device's termination condition is STOP, which
        // is when the editing controls are active. During a running manual session the draft is
        // rebuilt from the device on every reload, so edits made then are replaced.
        if (this.futureDevice == null || this.device.getTerminationCondition() != de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition.STOP) {
            this.futureDevice = this.device.cloneDevice();
            // An UNDEFINED mode is replaced with the first mode option, so the mode picker always
            // has a selection.
            if (this.futureDevice.getOperationMode() == de.meldalio.networking.beans.ClimateControlDevice.OperationMode.UNDEFINED)
                this.futureDevice.setOperationMode(this.futureDevice.getOperationModeOptions().get(0));
        }
        // Runs before the State is built, so the ticker starts or stops on the same data the new
        // snapshot shows.
        startStopTimer();

        this.state.setValue(new State(this.device, this.futureDevice, temperatureSensor, humiditySensor, utils));
    }

    private void onStartStopManualModeClick() {
        this.controlClimateControl.execute(this.futureDevice);
    }

    private void startStopTimer() {
        Date endTime = device.getEndTime();
        // A TIMER session starts one ticker at most, because of the null check. A ticker stops
        // here only when the end time is null. A non-timer condition that still has an end time
        // leaves a running ticker in place.
        if (this.device.getTerminationCondition() == de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition.TIMER
                && timerTicker == null) {
            timerTicker = ticker.onEverySecond(this::updateTimer);
        } else if (endTime == null) {

            if (timerTicker != null) {
                timerTicker.dispose();
                timerTicker = null;
            }
        }
    }

    /**
     * Runs once per second. While an end time exists it reloads the device, which publishes a new
     * State so the countdown text refreshes. Once the end time is null it stops the ticker itself.
     */
    private void updateTimer() {
        Date endTime = device.getEndTime();
        if (endTime == null) {
            timerTicker.dispose();
            timerTicker = null;
        } else {
            loadDevice(this.device.getUuid());
        }
    }

    public ClimateControlDevice getDevice() {
        return device;
    }

    ClimateControlDevice getFutureDevice() {
        return this.futureDevice;
    }

    public MutableLiveData<State> getState() {
        return this.state;
    }

    /**
     * Registers on the bus before the first load, so property updates that arrive from then on
     * trigger a reload.
     */
    public void init(String uuid) {
        this.eventBus.register(this);
        this.loadDevice(uuid);
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // The ticker holds a reference to updateTimer on this object, so it must be disposed
        // before the view model goes away.
        if (timerTicker != null) {
            timerTicker.dispose();
            timerTicker = null;
        }
        this.eventBus.unregister(this);
        this.controlClimateControl.dispose();
    }

    @Subscribe
    public void onDeviceUpdate(UpdateDevicePropertySuccessEvent event) {
        this.loadDevice(this.device.getUuid());
    }

    void setSelectedDurationOption(ChoiceItem<String> durationOption) {
        // Duration.valueOf throws IllegalArgumentException when the choice value is not a constant
        // name. The same holds for the fan speed and mode setters.
        this.futureDevice.setDuration(ClimateControlDevice.Duration.valueOf(durationOption.getValue()));
        this.loadDevice(this.device.getUuid());
    }

    void setSelectedFanSpeedOption(ChoiceItem<String> fanSpeedOption) {
        this.futureDevice.setFanSpeed(de.meldalio.networking.beans.ClimateControlDevice.FanSpeed.valueOf(fanSpeedOption.getValue()));
        this.loadDevice(this.device.getUuid());
    }

    void setSelectedModeOption(ChoiceItem<String> modeOption) {
        this.futureDevice.setOperationMode(de.meldalio.networking.beans.ClimateControlDevice.OperationMode.valueOf(modeOption.getValue()));
        this.loadDevice(this.device.getUuid());
    }

    void setSelectedPowerOption(ChoiceItem powerOption) {
        // Compares with the name "ON": any other value, including null, stores AC off in the
        // draft.
        this.futureDevice.setAcState(ClimateControlDevice.AcState.ON.name().equals(powerOption.getValue()));
        this.loadDevice(this.device.getUuid());
    }

    void setTargetTemperature(float targetTemperature) {
        this.futureDevice.setTargetTemperature(targetTemperature);
        this.loadDevice(this.device.getUuid());
    }

    /**
     * Toggles manual mode. When the device is in STOP, a session is started from the draft.
     * Otherwise the draft is sent with termination STOP, which ends the running session. termTimer
     * stays 0 unless a timed duration is chosen.
     */
    void startStopManualMode() {
        int termTimer = 0;
        final de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition currentTerminationCondition = this.device.getTerminationCondition();
        de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition terminationCondition = currentTerminationCondition == de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition.STOP ? null : de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition.STOP;
        if (currentTerminationCondition == de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition.STOP) {
            // A mode with no fan speed chosen gets the first fan-speed option for that mode, so
            // the request carries a concrete speed.
            if (this.futureDevice.getOperationMode() != de.meldalio.networking.beans.ClimateControlDevice.OperationMode.UNDEFINED
                    && this.futureDevice.getFanSpeed() == de.meldalio.networking.beans.ClimateControlDevice.FanSpeed.UNDEFINED) {
                final List<de.meldalio.networking.beans.ClimateControlDevice.FanSpeed> fanSpeedOptions = this.futureDevice.getFanSpeedOptions(this.futureDevice.getOperationMode());
                if (fanSpeedOptions != null && !fanSpeedOptions.isEmpty())
                    this.futureDevice.setFanSpeed(fanSpeedOptions.get(0));
            }
            // The four duration settings are checked in turn. If none matches,
            // terminationCondition keeps the null set above.
            if (this.futureDevice.getDuration().getSetting() == ClimateControlDevice.DurationSetting.UNTIL_MANUAL_END)
                terminationCondition = de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition.MANUAL;
            if (this.futureDevice.getDuration().getSetting() == ClimateControlDevice.DurationSetting.UNTIL_AUTO_CHANGE)
                terminationCondition = de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition.TADO_MODE;
            if (this.futureDevice.getDuration().getSetting() == ClimateControlDevice.DurationSetting.MINUTES) {
                terminationCondition = de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition.TIMER;
                // Minutes become seconds: a duration time of 30 gives 1800.
                termTimer = this.futureDevice.getDuration().getTime() * 60;
                // The end time is written to the held device, not to the draft, so startStopTimer
                // and the countdown can use it at the next reload.
                this.device.setEndTime(DateTimeUtils.nowPlusSeconds(termTimer));
            }
            if (this.futureDevice.getDuration().getSetting() == ClimateControlDevice.DurationSetting.HOURS) {
                terminationCondition = de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition.TIMER;
                // Hours become seconds: a time of 2 gives 2 * 60 * 60 = 7200.
                termTimer = this.futureDevice.getDuration().getTime() * 60 * 60;    // 3600 sec
                this.device.setEndTime(DateTimeUtils.nowPlusSeconds(termTimer));
            }
        }
        this.futureDevice.setTerminationCondition(terminationCondition);
        this.futureDevice.setTerminationTimer(termTimer);

        // The controller is called before the reload, so the State published next reflects the
        // device after execute returns.
        onStartStopManualModeClick();
        this.loadDevice(this.device.getUuid());
    }

    /**
     * Immutable view snapshot. Each getter derives display text, resource ids or visibility from
     * the current device, the draft, or the sensors. Device-side getters show what is running now;
     * "selected" getters show the draft.
     */
    static final class State {

        private final ClimateControlDevice device;
        private final ClimateControlDevice futureDevice;
        private final ClimateControlTemperatureSensor temperatureSensor;
        private final ClimateControlHumiditySensor humiditySensor;
        private final DateTimeUtils utils;

        State(ClimateControlDevice device,
              ClimateControlDevice futureDevice,
              ClimateControlTemperatureSensor temperatureSensor,
              ClimateControlHumiditySensor humiditySensor,
              DateTimeUtils utils) {
            // Each device is stored as the result of cloneDevice, so the view model's later edits
            // act on its own objects, not on these.
            this.device = device.cloneDevice();
            this.futureDevice = futureDevice.cloneDevice();
            this.temperatureSensor = temperatureSensor;
            this.humiditySensor = humiditySensor;
            this.utils = utils;
        }

        boolean getAcState() {
            return this.device.getAcState();
        }

        int getAcStateDrawableRes() {
            return this.device.getAcState() ? DrawableIds.ic_power_on : DrawableIds.ic_power_off;
        }

        String getFanSpeed(Context context) {
            if (this.device.getFanSpeed() != de.meldalio.networking.beans.ClimateControlDevice.FanSpeed.UNDEFINED)
                return context.getResources().getString(Translations.translate(this.device.getFanSpeed()));
            else
                return "";
        }

        int getFanSpeedStateVisibility() {
            // Fan speed text is shown only while the device is on and reports a defined speed;
            // otherwise the view is GONE.
            return this.getAcState() && this.device.getFanSpeed() != de.meldalio.networking.beans.ClimateControlDevice.FanSpeed.UNDEFINED ? View.VISIBLE : View.GONE;
        }

        public String getHumidity() {
            // Appends " %" to whatever the sensor returns, for example 45 gives "45 %".
            return this.humiditySensor.getHumidity() + " %";
        }

        public int getIcon() {
            return DrawableIds.ic_temperature;
        }

        public String getMode(Context context) {
            // When the device is off, the "off" label wins over any operation mode.
            if (!this.device.getAcState()) return context.getResources().getString(ResourceIds2.climatecontrol_mode_off);
            return (this.device.getOperationMode() != de.meldalio.networking.beans.ClimateControlDevice.OperationMode.UNDEFINED)
                    ? context.getResources().getString(Translations.translate(this.device.getOperationMode()))
                    : "";
        }

        String getSelectedDuration(Context context) {
            // While a manual session runs, the label describes the running termination condition.
            // Otherwise, or if the switch returns nothing, it describes the draft's duration.
            if (this.device.isInManualMode()) {
                switch (this.device.getTerminationCondition()) {
                    case MANUAL:
                        return context.getResources().getString(ResourceIds2.climatecontrol_timer_manual);
                    case TADO_MODE:
                        return context.getResources().getString(ResourceIds2.climatecontrol_timer_automatic);
                    case TIMER:
                        final int termTimer = this.device.getTerminationTimer();
                        // The termination timer is in seconds, as startStopManualMode sends it; a
                        // null result falls back to the raw number in a format string.
                        final ClimateControlDevice.Duration timer = ClimateControlDevice.Duration.fromMinutes(termTimer / 60);
                        if (timer != null) {
                            return context.getResources().getString(Translations.translate(timer));
                        } else
                            return String.format(context.getResources().getString(ResourceIds2.climatecontrol_timer_time), termTimer);
                }
            }
            if (this.futureDevice.getDuration() != null) {
                ClimateControlDevice.Duration duration = this.futureDevice.getDuration();
                return context.getResources().getString(Translations.translate(duration));
            }
            return "";
        }

        String getSelectedFanSpeed(Context context) {
            if (this.futureDevice.getOperationMode() == de.meldalio.networking.beans.ClimateControlDevice.OperationMode.UNDEFINED) return "";
            final List<de.meldalio.networking.beans.ClimateControlDevice.FanSpeed> fanSpeedOptions = this.futureDevice.getFanSpeedOptions(this.futureDevice.getOperationMode());
            if (fanSpeedOptions != null && !fanSpeedOptions.isEmpty()) {
                // This getter writes to the snapshot's own draft copy only, not to the view
                // model's futureDevice; startStopManualMode applies the same default before sending.
                if (this.futureDevice.getFanSpeed() == de.meldalio.networking.beans.ClimateControlDevice.FanSpeed.UNDEFINED)
                    this.futureDevice.setFanSpeed(fanSpeedOptions.get(0));
                return context.getResources().getString(Translations.translate(this.futureDevice.getFanSpeed()));
            }
            return "";
        }

        String getSelectedMode(Context context) {
            if (this.futureDevice.getOperationMode() != de.meldalio.networking.beans.ClimateControlDevice.OperationMode.UNDEFINED) {
                final de.meldalio.networking.beans.ClimateControlDevice.OperationMode mode = this.futureDevice.getOperationMode();
                return context.getResources().getString(Translations.translate(mode));
            }
            return "";
        }

        int getSelectedPowerOption() {
            // The draft's boolean power state is turned back into an AcState to reuse the shared
            // label mapping.
            return resolveAcStateRes(this.futureDevice.getAcState() ? ClimateControlDevice.AcState.ON : ClimateControlDevice.AcState.OFF);
        }

        String getSelectedTargetTemperature() {
            if (this.futureDevice.getOperationMode() != de.meldalio.networking.beans.ClimateControlDevice.OperationMode.UNDEFINED) {
                // The format gives one decimal place with locale grouping, for example 21.5
                // becomes "21.5" and 1234.56 becomes "1,234.6" in an English locale.
                return String.format("%1$,.1f", this.futureDevice.getTargetTemperature());
            }
            return "";
        }

        int getStartStopButtonText() {
            // With no session running, the button saves and starts one. During a session it shows
            // cancel, and startStopManualMode then sends STOP.
            return manualControlsActive() ? ResourceIds2.climatecontrol_button_save : ResourceIds2.climatecontrol_button_cancel;
        }

        public String getTargetTemperature() {
            return (this.device.getOperationMode() != de.meldalio.networking.beans.ClimateControlDevice.OperationMode.UNDEFINED)
                    ? String.format("%1$,.1f", this.device.getTargetTemperature())
                    : "";
        }

        int getTargetTemperatureVisibility() {
            // Mixes sources: the power state comes from the device, while the mode used for the
            // settings lookup comes from the draft.
            return this.device.getAcState() && this.futureDevice.getOperationMode() != de.meldalio.networking.beans.ClimateControlDevice.OperationMode.UNDEFINED && this.device.getTargetTemperatureSettings(this.futureDevice.getOperationMode()) != null
                    ? View.VISIBLE
                    : View.GONE;
        }

        public String getTemperature() {
            try {
                // The sensor value is parsed as text, so a non-numeric value lands in the catch
                // below and yields an empty string.
                return String.format("%1$,.1f", Double.valueOf(this.temperatureSensor.getValue()));
            } catch (NumberFormatException e) {
                // could fail when the sensor value is undefined
                Log.w(TAG, e);
                return "";
            }
        }

        String getTerminationEndString(Context context) {
            final String terminationEndString;
            // Empty when no condition is set or the device is not in manual mode, which guards the
            // switch against a null condition.
            if (this.device.getTerminationCondition() == null || !this.device.isInManualMode()) {
                terminationEndString = "";
            } else {
                switch (this.device.getTerminationCondition()) {
                    case MANUAL:
                        terminationEndString = context.getResources().getString(ResourceIds2.climatecontrol_timer_manual);
                        break;
                    case TIMER:
                        if (device.getEndTime() != null)
                            terminationEndString = String.format(context.getResources().getString(ResourceIds2.climatecontrol_timer_end_time_stamp), utils.formatTimeUntil(this.device.getEndTime()));
                        else
                            terminationEndString = "";
                        break;
                    case TADO_MODE:
                        terminationEndString = context.getResources().getString(ResourceIds2.climatecontrol_timer_automatic);
                        break;
                    default:
                        terminationEndString = "";
                        break;
                }
            }
            return terminationEndString;
        }

        int getTimeLeftVisibility() {
            // The time-left area is the inverse of the editing controls: hidden in STOP, shown
            // while a session runs.
            return manualControlsActive() ? View.GONE : View.VISIBLE;
        }

        boolean isFanSpeedControlActive() {
            // Fan-speed editing needs the draft powered on, no running session, and fan-speed
            // options for the draft's mode.
            return this.futureDevice.getAcState()
                    && manualControlsActive()
                    && this.futureDevice.getFanSpeedOptions(this.futureDevice.getOperationMode()) != null;
        }

        boolean isFanSpeedControlVisible() {
            // Visibility depends only on the draft having a defined mode with a non-empty option
            // list, not on power or session state.
            return this.futureDevice.getOperationMode() != de.meldalio.networking.beans.ClimateControlDevice.OperationMode.UNDEFINED
                    && this.futureDevice.getFanSpeedOptions(this.futureDevice.getOperationMode()) != null
                    && !this.futureDevice.getFanSpeedOptions(this.futureDevice.getOperationMode()).isEmpty();
        }

        boolean isModeControlActive() {
            return this.futureDevice.getAcState() && manualControlsActive();
        }

        boolean isTargetTemperatureControlActive() {
            return this.futureDevice.getAcState()
                    && manualControlsActive()
                    && this.futureDevice.getTargetTemperatureSettings(this.futureDevice.getOperationMode()) != null;
        }

        boolean isTargetTemperatureControlVisible() {
            // The settings lookup uses the device with the draft's mode, unlike
            // isTargetTemperatureControlActive, which asks the draft.
            return this.futureDevice.getOperationMode() != de.meldalio.networking.beans.ClimateControlDevice.OperationMode.UNDEFINED
                && this.device.getTargetTemperatureSettings(this.futureDevice.getOperationMode()) != null;
        }

        boolean manualControlsActive() {
            // STOP means no manual session is running; every "active" check and both button and
            // time-left states hang on this one test.
            return this.device.getTerminationCondition() == de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition.STOP;
        }

    }

}
