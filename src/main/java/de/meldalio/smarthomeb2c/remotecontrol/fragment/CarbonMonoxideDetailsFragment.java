/*
 * Displays a carbon monoxide sensor's value as text and icon from the device UI helper, refreshing
 * on every binary-switch success event; device must be a CarbonMonoxideSensorState.
 */
package de.meldalio.smarthomeb2c.remotecontrol.fragment;

import com.squareup.otto.Subscribe;

import de.meldalio.smarthome.android.data.remotecontrol.CarbonMonoxideSensorState;
import de.meldalio.smarthome.android.event.success.UpdateBinarySwitchSuccessEvent;

public class CarbonMonoxideDetailsFragment extends StateDeviceAbstractFragment {

	public CarbonMonoxideDetailsFragment() {
		super();
	}

	@Subscribe
	public void handleUpdateBinarySwitchSuccessEvent(final UpdateBinarySwitchSuccessEvent event) {
	    refreshState();
	}

	@Override
	protected String getStateText() {
	    // The helper returns a boxed value, which is unboxed here to the string resource id.
	    return getString(utils.getDeviceUiHelper().getCarbonMonoxideText(((CarbonMonoxideSensorState) device).getValue()).intValue());
	}

	@Override
	protected int getStateIconRes() {
	    return utils.getDeviceUiHelper().getCarbonMonoxideIcon(((CarbonMonoxideSensorState) device).getValue());
	}
}
