/*
 * View side of the alarm screen; the presenter calls these methods to render zone lists, control
 * flags and the current alarm state.
 */
package app.alarm5;

import app.home.model.Scene;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

public interface AlarmView2 extends MvpView {
  void showZoneSummary(List<Scene> inner, List<Scene> outer);

  void showControls(boolean armed, boolean deviceEnabled, boolean hasSelected, boolean hasItems);

  void showZoneDetails(List<Scene> inner, List<Scene> outer);

  void showState(AlarmState state, boolean deviceEnabled);
}
