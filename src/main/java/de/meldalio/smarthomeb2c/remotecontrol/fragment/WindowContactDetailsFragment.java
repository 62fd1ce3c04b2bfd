/*
 * Displays whether a window contact is open, mapping isOpen() to text and an icon through the
 * device UI helper; device must be a WindowContactState.
 */
package de.meldalio.smarthomeb2c.remotecontrol.fragment;

import com.squareup.otto.Subscribe;

import de.meldalio.smarthome.android.data.remotecontrol.WindowContactState;
import de.meldalio.smarthome.android.event.success.UpdateBinarySwitchSuccessEvent;

public class WindowContactDetailsFragment extends StateDeviceAbstractFragment {

	public WindowContactDetailsFragment() {
		super();
	}

	@Subscribe
	public void handleUpdateBinarySwitchSuccessEvent(final UpdateBinarySwitchSuccessEvent event) {
	    refreshState();
	}

	@Override
	protected String getStateText() {
	    return getString(utils.getDeviceUiHelper().getWindowContactText(((WindowContactState) device).isOpen()));
	}

	@Override
	protected int getStateIconRes() {
	    return utils.getDeviceUiHelper().getWindowContactIcon(((WindowContactState) device).isOpen());
	}
}
