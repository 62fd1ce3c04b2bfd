/*
 * No-op AlarmSystemView whose three callbacks have empty bodies, so any call on it has no effect.
 */
package app.alarm2;

public class EmptyAlarmSystemView implements AlarmSystemView {

    @Override
    public void setSmsPanelVisible(boolean visible) {

    }

    @Override
    public void updateContactsCount(int contactsCount) {

    }

    @Override
    public void updateSensorsStatus(boolean active, boolean enabled) {

    }
}
