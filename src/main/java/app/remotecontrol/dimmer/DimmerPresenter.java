package app.remotecontrol.dimmer;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/** Class which handles the logic of a dimmer. */
public interface DimmerPresenter extends ViewAttachable<DimmerView> {
  /**
   * Stores the current level as a recent value or restores the previous level, depending on the
   * implementation.
   */
  void refresh();

  /**
   * Loads the dimmer with the given UID.
   *
   * @param uid the dimmer UID
   * @param toEdit whether the dimmer is loaded for editing
   * @param virtualButtonUid uid of the virtual button, if used in the context of a virtual button
   */
  void loadDevice(String uid, boolean toEdit, String virtualButtonUid);

  /** Called when the done button was clicked. */
  void onDoneClicked();

  /**
   * OnValueChanged listener, which is called, if the dimmer value was changed.
   *
   * @param value New dimmer level
   */
  void onValueChanged(Object value);

  /** Sets the dimmer level */
  void setLevel(int level);
}
