/*
 * Turns a climate-control device's state into string resource ids, display text and visibility or
 * enabled flags for the UI. It reads only from the object returned by cloneDevice at construction,
 * not from the passed device itself.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.commons;

import app.resources.ResourceIds2;

import android.content.Context;

import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice;

public class ClimateControlStateViewModel {

  private final ClimateControlDevice device;

  public ClimateControlStateViewModel(ClimateControlDevice device) {
    this.device = device.cloneDevice();
  }

  /**
   * UNDEFINED is mapped to the shared undefined label here, and every other speed is translated
   * through Translations.
   */
  public int getFanSpeed() {
    return device.getFanSpeed() !=
            de.meldalio.networking.beans.ClimateControlDevice.FanSpeed.UNDEFINED ?
            Translations.translate(device.getFanSpeed()) : ResourceIds2.climate_control_undefined;
  }

  public int getOperationMode() {
    return device.getOperationMode() !=
            de.meldalio.networking.beans.ClimateControlDevice.OperationMode.UNDEFINED ?
            Translations.translate(device.getOperationMode()) : ResourceIds2.climate_control_undefined;
  }

  /**
   * getAcState is a boolean here: true shows the power-on label and false shows the power-off
   * label.
   */
  public int getPower() {
    return device.getAcState() ? ResourceIds2.climate_control_power_on : ResourceIds2.climate_control_power_off;
  }

  /**
   * The button offers Stop whenever the termination condition is anything other than STOP, and
   * offers Start only when it is STOP.
   */
  public int getStartStopButtonText() {
    return device.getTerminationCondition() !=
            de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition.STOP ?
            ResourceIds2.climate_control_button_stop : ResourceIds2.climate_control_button_start;
  }

  public String getTerminationCondition() {
    return device.getTerminationCondition().name();
  }

  /**
   * The unit string is appended with no separator, so a target of 21.0 gives "21.0" followed
   * directly by the unit.
   */
  public String getTargetTemperature(Context context) {
    return Translations.translateTemperature(device.getTargetTemperature()) +
                    context.getString(ResourceIds2.temperature_unit);
  }

  public boolean isFanSpeedControlVisible() {
    // Visible only with a defined mode whose fan-speed list is non-null and non-empty; the list is
    // fetched twice for the same mode.
    return device.getOperationMode() !=
                    de.meldalio.networking.beans.ClimateControlDevice.OperationMode.UNDEFINED &&
                    device.getFanSpeedOptions(device.getOperationMode()) != null &&
                    !device.getFanSpeedOptions(device.getOperationMode()).isEmpty();
  }

  public boolean isTargetTemperatureControlVisible() {
    // Visibility needs only a defined mode with non-null temperature settings for it; whether the
    // control is enabled is decided separately by isTargetTemperatureControlActive.
    return device.getOperationMode() !=
                    de.meldalio.networking.beans.ClimateControlDevice.OperationMode.UNDEFINED &&
                    device.getTargetTemperatureSettings(device.getOperationMode()) != null;
  }

  public boolean isDurationControlActive() {
    return device.isDurationEditable();
  }

  public boolean isFanSpeedControlActive() {
    return device.isFanSpeedEditable();
  }

  public boolean isModeControlActive() {
    return device.isModeEditable();
  }

  public boolean isPowerControlActive() {
    return device.isPowerEditable();
  }

  public boolean isTargetTemperatureControlActive() {
    return device.isTargetTemperatureEditable();
  }

}
