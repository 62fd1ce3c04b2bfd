/*
 * Dagger factory for TimeStatePresenterImpl. Its get method is unsupported, so instances come only
 * from the static create method, which passes all five dependencies to the package-private
 * constructor.
 */
package app.timeslot;

import analytics.HomeStateManager;

import app.automation.picker.DayPickerMapper;
import app.automation.picker.TimePickerMapper;

import dagger.internal.Factory;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class TimeStatePresenterFactory implements Factory<TimeStatePresenterImpl> {
  @Override
  public TimeStatePresenterImpl get() {
    // Always throws; use create instead.
    throw new UnsupportedOperationException();
  }

  public static TimeStatePresenterImpl create(HomeStateManager stateManager, TimePickerMapper timePickerMapper,
      DayPickerMapper dayPickerMapper, Utils utils, LayoutConfiguration layoutConfiguration) {
    return new TimeStatePresenterImpl(stateManager, timePickerMapper, dayPickerMapper, utils, layoutConfiguration);
  }
}
