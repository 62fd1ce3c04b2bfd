/*
 * Presenter for TimeStateView that loads a named time state for editing and saves its start, end
 * and days.
 */
package app.timeslot;

import app.schedule2.ScheduleTime;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.util.List;

public interface TimeStatePresenter extends ViewAttachable<TimeStateView> {
    void loadTimeState(String scheduleName, String stateName);

    void save(ScheduleTime start, ScheduleTime end, List<String> days);
}
