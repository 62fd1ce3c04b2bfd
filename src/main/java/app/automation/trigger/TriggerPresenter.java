/*
 * Contract for a trigger-editing presenter attached to an MvpView: it takes the automation id,
 * opens a trigger by name, and accepts new home-state, device-state, schedule and range values.
 */
package app.automation.trigger;

import app.devicemodel.action.ActionOption;
import app.schedule2.Schedule;

import automation.rules.StateValue;

import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface TriggerPresenter<V extends MvpView> extends ViewAttachable<V> {
    void setAutomationId(String automationId);

    void selectTrigger(String name);

    void changeHomeState(StateValue newValue);

    void changeTriggerState(String name, State state);

    void changeTimeState(Schedule schedule);

    void updateRangeValue(String name, ActionOption actionOption);

    void setRefreshing(boolean refreshing);
}
