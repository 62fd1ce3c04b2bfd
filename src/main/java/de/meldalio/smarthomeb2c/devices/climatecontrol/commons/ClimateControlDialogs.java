/*
 * Builds and shows climate-control pickers for duration, fan speed, operation mode, power and
 * target temperature, and routes each answer back to the caller's callback. Each show method
 * stores its callback under a fresh random UUID key and passes that key to the dialog. Results
 * arrive later as Otto bus events carrying a key, and the matching stored callback is looked up
 * and invoked. init must run before any show method, because it supplies the fragment used for
 * strings and the fragment manager and registers this object on the bus; destroy clears the
 * pending callbacks and unregisters.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.commons;

import app.resources.ResourceIds2;

import com.squareup.otto.Subscribe;

import androidx.fragment.app.Fragment;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerBottomSheetFragment;
import de.meldalio.smarthomeb2c.heating.event.DefaultTemperatureChangedEvent;

import picker.OptionSelectedEvent;
import choice.ChoiceItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ClimateControlDialogs {

  /**
   * Pending callbacks keyed by the request id handed to each dialog; the selection handlers only
   * read entries, so they stay until destroy clears the map.
   */
  private final ConcurrentHashMap<String, DialogCallback<?>> callbacks =
                  new ConcurrentHashMap<>();
  private final Utils utils;
  private final Bus eventBus;
  /**
   * Set by init and null before it, so every show method and option builder depends on init having
   * run.
   */
  private Fragment fragment;

  public ClimateControlDialogs(final Bus eventBus,
                  final Utils utils) {
    this.utils = utils;
    this.eventBus = eventBus;
  }

  /**
   * Each duration becomes a choice labeled with its translated string, with the enum constant name
   * as the value handed back on selection.
   */
  private List<ChoiceItem<String>> getDurationOptions(ClimateControlDevice device) {
    final ClimateControlDevice.Duration[] durationArray =
                    device.getDurationOptions();
    final List<ChoiceItem<String>> optionList =
                    new ArrayList<>(durationArray.length);
    for (final ClimateControlDevice.Duration item : durationArray) {
      optionList.add(ChoiceItem.of(
                      fragment.getString(Translations.translate(item)),
                      item.name()));
    }
    return optionList;
  }

  private List<ChoiceItem<String>> getFanSpeedOptions(ClimateControlDevice device) {
    // Fan-speed choices depend on the device's current operation mode, so the list can differ from
    // one mode to the next.
    final List<de.meldalio.networking.beans.ClimateControlDevice.FanSpeed> fanSpeedOptions =
                    device.getFanSpeedOptions(device.getOperationMode());
    final List<ChoiceItem<String>> options = new ArrayList<>();

    for (final de.meldalio.networking.beans.ClimateControlDevice.FanSpeed fanSpeed : fanSpeedOptions) {
      options.add(ChoiceItem.of(
                      fragment.getString(Translations.translate(fanSpeed)),
                      fanSpeed.name()));
    }
    return options;
  }

  private List<ChoiceItem<String>> getOperationModeOptions(ClimateControlDevice device) {
    final List<ChoiceItem<String>> optionList = new ArrayList<>();
    for (final de.meldalio.networking.beans.ClimateControlDevice.OperationMode operatingMode :
                    device.getOperationModeOptions()) {
      optionList.add(ChoiceItem.of(fragment.getString(
                      Translations.translate(operatingMode)),
                      operatingMode.name()));
    }
    return optionList;
  }

  private void showOptionPicker(List<ChoiceItem<String>> options,
                                DialogCallback<ChoiceItem<String>> callback,
                                int titleResId) {
    // The random key ties the picker's later OptionSelectedEvent back to this callback without any
    // shared counter.
    final String key = UUID.randomUUID().toString();
    // Stored before the picker is shown, so the entry already exists when a selection can arrive.
    callbacks.put(key, callback);
    OptionPickerBottomSheetFragment.newInstance(key,
                           fragment.getString(titleResId),
                           options)
        .show(fragment.getParentFragmentManager(),
            OptionPickerBottomSheetFragment.TAG);
  }

  public void destroy() {
    callbacks.clear();
    eventBus.unregister(this);
  }

  public void init(Fragment fragment) {
    this.fragment = fragment;
    eventBus.register(this);
  }

  /**
   * Handles picker results from the bus; an event whose request id has no stored callback is
   * ignored, and the raw callback type passes the choice on unchecked.
   */
  @Subscribe
  public void onOptionSelection(OptionSelectedEvent event) {
    final DialogCallback callback = callbacks.get(event.getRequestId());
    if (callback != null) {
      callback.callback(event.getChoice());
    }
  }

  /**
   * Temperature results are matched by the event's object id, so a callback fires only when that
   * id equals a stored key such as the one showTemperatureDialog registers; the float value is
   * passed on.
   */
  @Subscribe
  public void onSetTargetTemperature(DefaultTemperatureChangedEvent event) {
    final DialogCallback callback = callbacks.get(event.getObjectId());
    if (callback != null) {
      callback.callback(event.getFloatValue());
    }
  }

  public void showDurationOptions(ClimateControlDevice device,
                                  DialogCallback<ChoiceItem<String>> callback) {
    showOptionPicker(getDurationOptions(device),
                     callback,
                     ResourceIds2.climate_control_duration_title);
  }

  public void showFanSpeedOptions(ClimateControlDevice device,
                                  DialogCallback<ChoiceItem<String>> callback) {
    showOptionPicker(getFanSpeedOptions(device),
                     callback,
                     ResourceIds2.climate_control_fan_speed_title);
  }

  public void showModeOptions(ClimateControlDevice device,
                              DialogCallback<ChoiceItem<String>> callback) {
    showOptionPicker(getOperationModeOptions(device),
                     callback,
                     ResourceIds2.climate_control_mode_title);
  }

  public void showPowerOptions(DialogCallback<ChoiceItem<String>> callback) {
    // The power choice is a fixed pair whose values are the AcState ON and OFF names, so it needs
    // no device.
    final List<ChoiceItem<String>> optionList =
                    Arrays.asList(ChoiceItem.of(fragment.getString(
                                          ResourceIds2.climate_control_power_on),
                                          ClimateControlDevice.AcState.ON.name()),
                                  (ChoiceItem.of(fragment.getString(
                                          ResourceIds2.climate_control_power_off),
                                          ClimateControlDevice.AcState.OFF.name()))
                    );
    showOptionPicker(optionList,
                     callback,
                     ResourceIds2.climate_control_power_title);
  }

  public void showTemperatureDialog(ClimateControlDevice device,
                                    DialogCallback<Float> callback) {
    final String callbackId = UUID.randomUUID().toString();
    // The dialog range is fixed at 15 to 30 inclusive: for example, a target of 32.0 or 10.0
    // preselects 15.0, while 22.5 stays 22.5.
    final float targetTemperature = device.getTargetTemperature();
    // out-of-range targets are preselected as the lower bound
    final float preselectedTemperature =
                    targetTemperature >= 15.0F &&
                                    targetTemperature <= 30.0F ?
                                    targetTemperature : 15.0F;

    callbacks.put(callbackId, callback);
    // Hands the dialog controller both the callback key and the device uuid along with the same 15
    // to 30 bounds used for the preselection.
    utils.getAppDialogController().showTemperatureDialog(
                    fragment.getParentFragmentManager(),
                    preselectedTemperature,
                    15.0F,
                    30.0F,
                    fragment.getString(ResourceIds2.climate_control_temperature_title),
                    callbackId,
                    device.getUuid());
  }

  /**
   * Single-method receiver for a dialog's chosen value; it stays stored in the callbacks map until
   * destroy.
   */
  @FunctionalInterface
  public interface DialogCallback<T> {

    void callback(T value);

  }

}
