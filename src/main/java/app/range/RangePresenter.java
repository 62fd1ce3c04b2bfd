/*
 * Presenter contract for the range selection screen: initialize loads a device and its range
 * options, then selectState, confirmState and updateRanges act on those options.
 */
package app.range;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface RangePresenter extends ViewAttachable<RangeView>
{
	void selectState(final String selectedState);
	void confirmState(final String selectedState);
	void initialize(final String deviceId, final String deviceName, final String unit, final float currentValue, final float targetValue, final String trigger);
	void updateRanges(final float minRangeValue, final float maxRangeValue, final String unit, final Integer divisor);
}
