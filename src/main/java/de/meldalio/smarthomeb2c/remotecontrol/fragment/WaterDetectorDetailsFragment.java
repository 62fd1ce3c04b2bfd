/*
 * Displays a water detector's state using the helper's humidity label and icon; device must be a
 * WaterDetectorState.
 */
package de.meldalio.smarthomeb2c.remotecontrol.fragment;

import com.squareup.otto.Subscribe;

import de.meldalio.smarthome.android.data.remotecontrol.WaterDetectorState;
import de.meldalio.smarthome.android.event.success.UpdateMultilevelSensorSuccessEvent;

public class WaterDetectorDetailsFragment extends StateDeviceAbstractFragment {

	public WaterDetectorDetailsFragment() {
		super();
	}

	@Subscribe
	public void handleUpdateDeviceStatusSuccessEvent(final UpdateMultilevelSensorSuccessEvent event) {
	    refreshState();
	}

	@Override
	protected String getStateText() {
	    return getString(utils.getDeviceUiHelper().getHumidityLabel(((WaterDetectorState) device).getWaterDetectorState()));
	}

	@Override
	protected int getStateIconRes() {
	    return utils.getDeviceUiHelper().getHumidityIcon(((WaterDetectorState) device).getWaterDetectorState());
	}
}
