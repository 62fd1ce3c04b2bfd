package app.alarm2;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * Presenter for alarm settings: profile choice, PIN, timeouts, announcer type and the alarm
 * toggle.
 */
public interface AlarmSettingsPresenter extends ViewAttachable<AlarmSettingsView> {
    void onProfileSelected(String profileName);
    boolean isPinRequired(boolean profileLocked);
    void selectTimeout(int timeoutPosition);
    boolean isAnnouncerEnabled(AlarmSystemManager.AnnounciatorType type);
    void onPinChanged(String pin);
    boolean isAnnouncerSelected(AlarmSystemManager.AnnounciatorType type);
    boolean canToggleAnnouncer(AlarmSystemManager.AnnounciatorType type);
    boolean shouldConfirm(boolean isAlarmActive);
    void saveSettings();
    void onAlarmToggled(Boolean checked);
    void load();
    boolean isAlarmActive();
    void onTimeoutChanged(int timeout);
    boolean isEntryAllowed(boolean isActive);
}
