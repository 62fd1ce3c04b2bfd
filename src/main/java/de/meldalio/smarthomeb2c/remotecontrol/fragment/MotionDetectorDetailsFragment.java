/*
 * Displays whether a motion detector reports motion, mapping getMotionDetected() to a string
 * resource and an icon through the device UI helper; device must be a MotionDetector.
 */
package de.meldalio.smarthomeb2c.remotecontrol.fragment;

import com.squareup.otto.Subscribe;

import de.meldalio.smarthome.android.data.remotecontrol.MotionDetector;
import de.meldalio.smarthome.android.event.success.UpdateBinarySwitchSuccessEvent;

public class MotionDetectorDetailsFragment extends StateDeviceAbstractFragment {

	public MotionDetectorDetailsFragment() {
		super();
	}

	@Subscribe
	public void handleUpdateBinarySwitchSuccessEvent(final UpdateBinarySwitchSuccessEvent event) {
	    refreshState();
	}

	@Override
	protected String getStateText() {
	    return getString(utils.getDeviceUiHelper().getMotionText(((MotionDetector) device).getMotionDetected()));
	}

	@Override
	protected int getStateIconRes() {
	    return utils.getDeviceUiHelper().getMotionIcon(((MotionDetector) device).getMotionDetected());
	}
}
