/*
 * Dagger-style members injector for AlarmSystemFragment. Its injectMembers is unsupported, so each
 * dependency is set through a static inject method that writes the fragment's field directly.
 */
package app.alarm2;

import app.alarm3.AlarmSystemPresenter;
import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemFragment;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class AlarmSystemFragmentInjector implements MembersInjector<AlarmSystemFragment> {
  @Override
  public void injectMembers(AlarmSystemFragment instance) {
    // Calling the instance injector always fails, so callers must use the three static setters
    // instead.
    throw new UnsupportedOperationException();
  }

  public static void injectLayoutConfiguration(AlarmSystemFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  /**
   * The presenter type here is app.alarm3.AlarmSystemPresenter, not the interface of the same name
   * in this package.
   */
  public static void injectPresenter(AlarmSystemFragment instance, AlarmSystemPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(AlarmSystemFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
