/*
 * Screen-side contract the range presenter calls: it shows the device name, the scale configs
 * built from range states, the details of a selected state and the confirmed state, and can close
 * the screen.
 */
package app.range;

import de.meldalio.smarthome.android.data.automations.triggers.RangeState;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import app.chart.scale.ScaleConfig;

import java.util.List;

public interface RangeView extends MvpView
{
	void closeScreen();
	void showDeviceName(final String name);
	void showRangeDetails(final String deviceId, final String deviceName, final float currentValue, final float targetValue, final String selectedState, final float deviceValue);
	void showRanges(final List<ScaleConfig> scales, final String deviceName, final float currentValue, final String unit);
	void showUpdatedRanges(final List<ScaleConfig> scales);
	void showState(final String deviceId, final RangeState state);
}
