package de.meldalio.smarthomeb2c.commons.ui.listener;

/** Listener for generic dialog button clicks. */
public interface GenericDialogListener {
  /**
   * Identifies which dialog button was pressed; EXTRA_BUTTON covers a fourth button beyond the
   * standard three.
   */
  enum ButtonType {
    POSITIVE_BUTTON,
    NEUTRAL_BUTTON,
    NEGATIVE_BUTTON,
    EXTRA_BUTTON,
  }
  /**
   * Called when a generic dialog button is clicked
   *
   * @param requestId request id passed in
   * @param type type/position of the button clicked
   */
  void onDialogButton(int requestId, ButtonType type);
}
