/*
 * Displays a smoke detector's getSmokeDetected() value as text and icon from the device UI helper,
 * casting device to SmokeDetector.
 */
package de.meldalio.smarthomeb2c.remotecontrol.fragment;

import com.squareup.otto.Subscribe;

import de.meldalio.smarthome.android.data.remotecontrol.SmokeDetector;
import de.meldalio.smarthome.android.event.success.UpdateBinarySwitchSuccessEvent;

public class SmokeDetectorDetailsFragment extends StateDeviceAbstractFragment {

	public SmokeDetectorDetailsFragment() {
		super();
	}

	@Subscribe
	public void handleUpdateBinarySwitchSuccessEvent(final UpdateBinarySwitchSuccessEvent event) {
	    refreshState();
	}

	@Override
	protected String getStateText() {
	    return getString(utils.getDeviceUiHelper().getSmokeText(((SmokeDetector) device).getSmokeDetected()));
	}

	@Override
	protected int getStateIconRes() {
	    return utils.getDeviceUiHelper().getSmokeIcon(((SmokeDetector) device).getSmokeDetected());
	}
}
