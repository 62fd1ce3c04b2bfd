package app.triggers;

import app.ui.listeners.Dismissable;

/**
 * Receives a dismissable view model once the result is available.
 */
public interface ResultCallback {

  void onResult(Dismissable viewModel);
}
