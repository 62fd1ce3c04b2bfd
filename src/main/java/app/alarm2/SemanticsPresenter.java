/*
 * Presenter for SemanticsView. It picks a profile, toggles sensors by room name, loads sensors,
 * saves the selection and handles view teardown.
 */
package app.alarm2;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface SemanticsPresenter extends ViewAttachable<SemanticsView> {
    void setProfile(String profileId, boolean warningFirst);
    void setSensorSelected(String roomName, boolean selected);
    void loadSensors();
    void saveSelection();
    void onViewDestroyed();
}
