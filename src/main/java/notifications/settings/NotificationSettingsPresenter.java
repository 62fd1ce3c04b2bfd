/*
 * Presenter contract for the notification settings screen. It attaches to a
 * NotificationSettingsView and turns toggle changes, rule taps and alarm-count refreshes into view
 * updates.
 */
package notifications.settings;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface NotificationSettingsPresenter extends ViewAttachable<NotificationSettingsView> {
    void openSettings();
    void setNewsNotificationsEnabled(boolean enabled);
    void setPushForAlarmEnabled(boolean enabled);
    void setComingHomeNotificationEnabled(boolean enabled);
    void refreshAlarmCount();
    void onViewAttached();
    void openRule(String ruleId);
}
