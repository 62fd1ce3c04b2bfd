/*
 * Builds a RangeSliderPresenterImpl from the home state source, scale mapper and utilities; each
 * call returns a new presenter.
 */
package app.slider;

import analytics.HomeStateManager;


import app.devices.values.ScaleMapper;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class RangeSliderPresenterFactory  {

  public static RangeSliderPresenterImpl newInstance(HomeStateManager dataSource, ScaleMapper mapper, Utils utils) {
    return new RangeSliderPresenterImpl(dataSource, mapper, utils);
  }
}
