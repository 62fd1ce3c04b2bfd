package app.alarm2;

import com.squareup.otto.Bus;

import alarm.AlarmProfileManager;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;

/**
 * No-op settings view; every call, including setupProfile, is ignored, so it can stand in while no
 * real view is attached.
 */
public class EmptyAlarmSettingsView implements AlarmSettingsView {

    @Override
    public void setAnnouncerEnabled(boolean enabled) {

    }

    @Override
    public void close() {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void setAlarmEnabled(Boolean enabled) {

    }

    @Override
    public void showProfileName(String name) {

    }

    @Override
    public void showAnnouncerType(AlarmSystemManager.AnnounciatorType type) {

    }

    @Override
    public void setDelays(int armDelay, int alarmDelay) {

    }

    @Override
    public void setupProfile(String name, AlarmSystemManager alarmSystemManager, Bus alarmBus, AlarmProfileManager alarmProfileManager) {

    }
}
