/*
 * Sets the presenter and layout configuration fields of a MonitorStatesBottomSheet through two
 * static methods; the injectMembers override leaves the instance unchanged, so a caller must call
 * each static method itself to fill those fields.
 */
package app.di.factories;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.dashboard.monitoring.windowcontacts.MonitorStatesBottomSheet;

public final class MonitorStatesBottomSheetMembersInjector
    implements MembersInjector<MonitorStatesBottomSheet> {
  @Override
  public void injectMembers(MonitorStatesBottomSheet instance) {
    // Fields are set through the static inject methods below.
  }

  public static void injectPresenter(MonitorStatesBottomSheet instance, WindowContactPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLayoutConfiguration(MonitorStatesBottomSheet instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }
}
