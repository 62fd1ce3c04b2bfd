/*
 * View that either shows sensor rooms alongside warning rooms or shows an empty state.
 */
package app.alarm2;

import app.alarm.AlarmRoom;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

public interface SemanticsView extends MvpView {
    void showSensors(List<AlarmRoom> rooms, List<AlarmRoom> warnings);
    void showEmptyState();
}
