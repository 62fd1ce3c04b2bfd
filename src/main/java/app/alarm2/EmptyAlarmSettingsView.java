package app.alarm2;

import com.squareup.otto.Bus;

import alarm.AlarmProfileManager;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;

/**
 * No-op settings view; every call, including showSensorSelection, is ignored, so it can stand in while no
 * real view is attached.
 */
public class EmptyAlarmSettingsView implements AlarmSettingsView {

    @Override
    public void showNotifier(boolean visible) {

    }

    @Override
    public void closeScreen() {

    }

    @Override
    public void setWarningText(String text) {

    }

    @Override
    public void setAlarmToggle(Boolean checked) {

    }

    @Override
    public void setStatusText(String text) {

    }

    @Override
    public void updateAnnouncer(AlarmSystemManager.AnnounciatorType announciatorType) {

    }

    @Override
    public void setSeekBarProgress(int alarmVolume, int alarmBrightness) {

    }

    @Override
    public void showSensorSelection(String name, AlarmSystemManager alarmSystemManager, Bus alarmBus, AlarmProfileManager alarmProfileManager) {

    }
}
