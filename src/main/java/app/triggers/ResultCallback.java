package app.triggers;

import values.StateSelectionListener;

/**
 * Receives the listener that hears the state picked on the trigger screen.
 */
public interface ResultCallback {

  void onResult(StateSelectionListener viewModel);
}
