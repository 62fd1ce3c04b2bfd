/*
 * Contract for the presenter behind DevicesView: attach and destroy lifecycle, target device uuid,
 * menu option, swipe and back handling.
 */
package app.devicemenu;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * presenter for {@link DevicesView}
 *
 */
public interface RemoteControlPresenter extends ViewAttachable<DevicesView> {
    void onOptionSelected(long itemId);

    void onAttach();

    void onSwipeToggle();

    void onBack();

    /**
     * Call before onAttach so that the group is already loaded when the view is first drawn.
     */
    void setDeviceUuid(String deviceUuid);

    void onDestroy();
}
