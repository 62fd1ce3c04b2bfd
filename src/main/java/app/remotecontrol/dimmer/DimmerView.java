package app.remotecontrol.dimmer;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import org.json.JSONArray;

/** View for the dimmer MVP in the activity. */
public interface DimmerView extends MvpView {
  /**
   * Shows the dimmer level on the view
   *
   * @param level Dimmer level
   */
  void showLevel(int level);

  /**
   * Shows recently set dimmer levels on the view as saved values
   *
   * @param options JSONArray of previously set dimmer levels
   */
  void showOptions(JSONArray options);
}
