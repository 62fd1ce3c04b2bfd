/*
 * Implements every alarm view method as a no-op; the alarm presenter returns it from nullView, so
 * calls made on it have no effect.
 */
package app.alarm5;

import app.home.model.Scene;

import java.util.List;

public class NullAlarmView implements AlarmView2 {
  @Override
  public void showZoneSummary(List<Scene> innerZones, List<Scene> outerZones) {
    //do nothing
  }

  @Override
  public void showControls(boolean armed, boolean deviceEnabled, boolean sensorArmed, boolean hasItems) {
    //do nothing
  }

  @Override
  public void showZoneDetails(List<Scene> innerZones, List<Scene> outerZones) {
    //do nothing
  }

  @Override
  public void showState(AlarmState alarmState, boolean hasDeviceEnabled) {
    //do nothing
  }
}
