/*
 * Displays a DoorBirdTriggerState's trigger value as text and icon from the helper's doorbell
 * mappings; device must be a DoorBirdTriggerState or the casts throw ClassCastException.
 */
package de.meldalio.smarthomeb2c.remotecontrol.fragment;

import com.squareup.otto.Subscribe;

import de.meldalio.smarthome.android.data.remotecontrol.DoorBirdTriggerState;
import de.meldalio.smarthome.android.event.success.UpdateDoorBirdDeviceSuccessEvent;

public class DoorBirdDetailsFragment extends StateDeviceAbstractFragment {

    public DoorBirdDetailsFragment() {
        super();
    }

    @Subscribe
    public void handleUpdateDoorBirdTriggerSuccessEvent(final UpdateDoorBirdDeviceSuccessEvent event) {
        refreshState();
    }

    @Override
    protected String getStateText() {
        return getString(utils.getDeviceUiHelper().getDoorbellText(((DoorBirdTriggerState) device).getTriggerValue()).intValue());
    }

    @Override
    protected int getStateIconRes() {
        return utils.getDeviceUiHelper().getDoorbellIcon(((DoorBirdTriggerState) device).getTriggerValue());
    }
}
