/*
 * Applies one property change, carried by a service gateway event, to a climate control device
 * model. update checks that the model is a climate control device and casts it.
 * updateClimateControl then reads "propertyName" and "propertyValue" from the event, picks a case
 * by name, parses the text into the setter's type and calls that setter. An "overlayState"
 * property instead holds JSON that Gson turns into OverlayState, from which several settings are
 * copied at once. The result is true only when a known property name was handled; unknown names,
 * other model types and any exception thrown while parsing or setting all give false.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.eventing;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bradero.client.ServiceGatewayEvent;

import de.meldalio.networking.beans.ClimateControlDevice.FanSpeed;
import de.meldalio.networking.beans.ClimateControlDevice.OperationMode;
import de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice.AcState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.service.UpdateDeviceFromEvent;

import java.text.ParseException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Will update device from event content
 */

public class UpdateClimateControlFromEvent implements UpdateDeviceFromEvent {

    /**
     * Tag for the Android debug log of each received property.
     */
    private static final String TAG = "UpdateCCEvent";
    private static final Logger LOGGER = LoggerFactory.getLogger(UpdateClimateControlFromEvent.class);

    /**
     * These constants are the "propertyName" values the switch below recognises; the names must
     * match the event exactly.
     */
    private static final String EVENT_UPDATE_AC_STATE = "acState";
    private static final String EVENT_UPDATE_OPERATION_MODE = "operationMode";
    private static final String EVENT_UPDATE_TARGET_TEMPARATURE = "targetTemperature";
    private static final String EVENT_UPDATE_FAN_SPEED = "fanSpeed";
    private static final String TERMINATION_TIMER = "terminationTimer";
    private static final String TIMER_END = "timerEnd";
    private static final String EVENT_UPDATE_OVERLAY_STATE = "overlayState";
    private static final String EVENT_UPDATE_TERMINATION_CONDITION = "terminationCondition";

    /**
     * One Gson instance per updater, reused for every overlay payload.
     */
    private final Gson gson = new GsonBuilder().create();

    /**
     * Guards the cast in update so that other device types are skipped instead of failing.
     */
    private boolean isClimateControlDevice(DeviceModel state) {
        return state != null && state instanceof ClimateControlDevice;
    }


    public UpdateClimateControlFromEvent() {
    }


    private boolean updateClimateControl(ClimateControlDevice climateControlDevice, ServiceGatewayEvent event) throws ParseException {
        String updatedProperty = event.getContentAsString("propertyName");
        String value = event.getContentAsString("propertyValue");

        Log.d(TAG, String.format("%s=%s", updatedProperty, value));

        // A null property name makes the string switch throw NullPointerException, which update
        // catches and turns into false.
        switch (updatedProperty) {
            case EVENT_UPDATE_AC_STATE:
                // Only the exact text "ON" switches the device on; any other value, including "on"
                // or null, sets it off.
                climateControlDevice.setAcState(AcState.ON.name().equals(value));
                break;
            case EVENT_UPDATE_OPERATION_MODE:
                // Takes the value as the exact constant name with no case change; an unknown name
                // throws IllegalArgumentException, caught in update.
                OperationMode operationMode = OperationMode.valueOf(value);
                climateControlDevice.setOperationMode(operationMode);
                break;
            case EVENT_UPDATE_TARGET_TEMPARATURE:
                float temperature = Float.parseFloat(value);
                climateControlDevice.setTargetTemperature(temperature);
                break;
            case EVENT_UPDATE_FAN_SPEED:
                // Upper-cased with Locale.ROOT so that lower-case names are accepted and the
                // result does not depend on the device's locale.
                FanSpeed fanSpeed = FanSpeed.valueOf(value.toUpperCase(java.util.Locale.ROOT));
                climateControlDevice.setFanSpeed(fanSpeed);
                break;
            case TERMINATION_TIMER:
                // Parsed as a double and truncated toward zero, so "90.7" becomes 90.
                int timer = (int) Double.parseDouble(value);
                climateControlDevice.setTerminationTimer(timer);
                break;
            case TIMER_END:
                // The value is read as seconds and scaled to milliseconds for Date: "1700000000.9"
                // truncates to 1700000000 and gives a Date at 1700000000000 ms.
                long millis = Double.valueOf(value).longValue();
                Date date = new Date(millis * 1000);
                climateControlDevice.setEndTime(date);
                break;
            case EVENT_UPDATE_TERMINATION_CONDITION:
                TerminationCondition terminationCondition = TerminationCondition.valueOf(value.toUpperCase(java.util.Locale.ROOT));
                climateControlDevice.setTerminationCondition(terminationCondition);
                break;
            case EVENT_UPDATE_OVERLAY_STATE:
                updateClimateControlWithOverlay(climateControlDevice, value);
                break;
            default:
                // Unknown property names change nothing on the device and report false.
                return false;
        }

        return true;
    }


    private void updateClimateControlWithOverlay(ClimateControlDevice climateControlDevice, String value) {
        // Gson returns null for null or empty input, so the next line would then throw
        // NullPointerException, which update catches.
        OverlayState overlayState = gson.fromJson(value, OverlayState.class);

        OverlayState.Termination termination = overlayState.getTermination();
        OverlayState.Setting setting = overlayState.getSetting();

        if (termination != null) {
            climateControlDevice.setTerminationCondition(termination.getType());
        }
        if (setting != null) {
            // These three are copied even when absent from the JSON, so a missing field writes
            // null onto the device, and a missing "power" switches it off.
            climateControlDevice.setFanSpeed(setting.getFanSpeed());
            climateControlDevice.setOperationMode(setting.getMode());
            climateControlDevice.setAcState(setting.getPower() == AcState.ON);

            // Only the target temperature is skipped when absent, leaving the device's current
            // value untouched.
            if (setting.getTemperature() != null) {
                climateControlDevice.setTargetTemperature(setting.getTemperature().getCelsius());
            }
        }
    }


    @Override
    public boolean update(DeviceModel state, ServiceGatewayEvent event) {
        try {
            if (isClimateControlDevice(state)) {
                LOGGER.debug("Updating {}", state);
                return updateClimateControl((ClimateControlDevice) state, event);
            }
        } catch (Exception e) {
            LOGGER.error("Cannot update climate control [" + state + "]!", e);
        }

        return false;
    }
}
