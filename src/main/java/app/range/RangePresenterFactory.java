/*
 * Static creation point for RangePresenterImpl, whose constructor is package-private; it forwards
 * its six arguments in order and adds no logic.
 */
package app.range;

import analytics.HomeStateManager;

import app.devices.values.DeviceResolver;
import app.devices.values.DeviceValueMapper;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

import trigger.mapping.RangeTriggerMapper;

public final class RangePresenterFactory
{
	public static RangePresenterImpl newInstance(final HomeStateManager deviceRepository, final DeviceResolver rangeStateFactory,
			final RangeTriggerMapper rangeMapper, final DeviceValueMapper deviceValueMapper, final RxUtils rxUtils,
			final LayoutConfiguration layoutConfiguration)
	{
		// Each call returns a new presenter with its own empty range-state list.
		return new RangePresenterImpl(deviceRepository, rangeStateFactory, rangeMapper, deviceValueMapper, rxUtils, layoutConfiguration);
	}
}
