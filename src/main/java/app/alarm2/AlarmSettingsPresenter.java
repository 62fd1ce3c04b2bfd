/*
 * Presenter contract for the alarm profile settings screen, bound through ViewAttachable to
 * AlarmSettingsView. The offset and tamper setters return void, while the warning setters and the
 * announcer queries and toggle return a boolean. setTamperProtection takes a boxed Boolean, so it
 * can receive null.
 */
package app.alarm2;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * Presenter for one alarm profile's settings: room summaries, announcers, offsets, the tamper
 * toggle and deconfiguring the profile.
 */
public interface AlarmSettingsPresenter extends ViewAttachable<AlarmSettingsView> {
    void initialize(String alarmSystemId);
    boolean setWarningActive(boolean isWarning);
    void setArmedOffset(int armedOffsetSeconds);
    boolean isAnnounciatorEnabled(AlarmSystemManager.AnnounciatorType type);
    void showNextProfile(String nextProfileId);
    boolean isAnnounciatorAvailable(AlarmSystemManager.AnnounciatorType type);
    boolean toggleAnnounciator(AlarmSystemManager.AnnounciatorType type);
    boolean setSpokenWarning(boolean isWarning);
    void deconfigure();
    void setTamperProtection(Boolean tamperProtection);
    void unregister();
    boolean hasAnyAnnounciator();
    void setAlarmOffset(int alarmOffsetSeconds);
    boolean setWarningWithAnnounciator(boolean isWarning);
}
