/*
 * No-op SemanticsView: showSensors and showEmptyState have empty bodies and ignore their
 * arguments.
 */
package app.alarm2;

import app.alarm.AlarmRoom;

import java.util.List;

public class EmptySemanticsView implements SemanticsView {

    @Override
    public void showSensors(List<AlarmRoom> rooms, List<AlarmRoom> warnings) {

    }

    @Override
    public void showEmptyState() {

    }
}
