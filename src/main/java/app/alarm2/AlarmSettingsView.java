package app.alarm2;

import com.squareup.otto.Bus;

import alarm.AlarmProfileManager;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

/**
 * Settings view; setAlarmEnabled takes a boxed Boolean, so callers may pass null.
 */
public interface AlarmSettingsView extends MvpView {
    void setAnnouncerEnabled(boolean enabled);
    void close();
    void showWarning(String message);

    void setAlarmEnabled(Boolean enabled);

    void showProfileName(String name);
    void showAnnouncerType(AlarmSystemManager.AnnounciatorType type);
    void setDelays(int armDelay, int alarmDelay);
    /**
     * Hands the view the managers and event bus it needs to set up the named profile.
     */
    void setupProfile(String profileName, AlarmSystemManager alarmSystemManager, Bus alarmBus, AlarmProfileManager alarmProfileManager);
}
