/*
 * Declares the presenter calls for the house sitter screen, attached to a ControlView: bus
 * registration and stop, initial load, refreshes, activation, saving the chosen sitter devices,
 * and menu and setup clicks.
 */
package residents;

import app.views.ControlView;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.util.Set;

public interface HouseSitterContract extends ViewAttachable<ControlView> {
    void register();
    void updateButtons();
    void refreshHouseSitter();
    void setActive(boolean active);
    void onStop();
    void saveSelectedSitters(Set<DeviceModel> devices);
    void onMenuClicked();
    void initialize();
    void onSetupClicked();
}
