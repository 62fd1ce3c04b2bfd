/*
 * View side of trigger editing: the presenter drives it to open each kind of trigger screen,
 * report a saved ListItem, show errors and loading, and highlight a list row; it also receives
 * day-picker events.
 */
package app.automation.trigger;

import app.automation.picker.DayPickerListener;
import app.items.ListItem;

import automation.rules.DeviceItem;

import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface TriggerView extends MvpView, DayPickerListener {
    void showHomeState(String automationId);

    void showMultipleSelection(DeviceModel device, String automationId, State state, String actionName, boolean isTablet);

    void showGeofenceSensor(DeviceItem entry);

    void showGeofenceDetailsTablet(DeviceItem entry);

    void showLuxSensor(DeviceItem entry, String value);

    void showLuxSensorTablet(DeviceItem entry, String value);

    /**
     * The presenter passes null when opening from the trigger list and the option label when
     * coming from updateRangeValue.
     */
    void showRangeSensor(DeviceItem entry, String value);

    void showRangeSensorTablet(DeviceItem entry, String value);

    void showSimpleSensor(DeviceItem entry);

    void showTriggerSaved(ListItem listItem);

    void showTimeState(String automationId, String triggerId);

    void showTimeStateTablet(String automationId, String triggerId);

    void showError(Throwable error);

    void showLoading();

    void hideLoading();

    /**
     * The presenter passes null to clear the highlight.
     */
    void highlightItem(String triggerName);
}
