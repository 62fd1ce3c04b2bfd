package app.alarm2;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

/**
 * Alarm settings screen: the SMS panel, the count of SMS contacts and the PIN protection state.
 */
public interface AlarmSystemView extends MvpView {
    void setSmsPanelVisible(boolean visible);
    void updateContactsCount(int contactsCount);
    void updateSensorsStatus(boolean active, boolean enabled);
}
