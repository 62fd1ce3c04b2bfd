/*
 * Callbacks that the settings presenter drives to update the screen. They cover notifier
 * visibility, warning and status text, the alarm toggle, announcer updates by AnnounciatorType,
 * the volume and brightness seek bars, closing the screen, and opening sensor selection with the
 * managers and the Otto event bus.
 */
package app.alarm2;

import com.squareup.otto.Bus;

import alarm.AlarmProfileManager;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

/**
 * Settings view; setAlarmToggle takes a boxed Boolean, so callers may pass null.
 */
public interface AlarmSettingsView extends MvpView {
    void showNotifier(boolean visible);
    void closeScreen();
    void setWarningText(String text);

    void setAlarmToggle(Boolean checked);

    void setStatusText(String text);
    void updateAnnouncer(AlarmSystemManager.AnnounciatorType announciatorType);
    void setSeekBarProgress(int alarmVolume, int alarmBrightness);
    void showSensorSelection(String profileName, AlarmSystemManager alarmSystemManager, Bus alarmBus, AlarmProfileManager alarmProfileManager);
}
