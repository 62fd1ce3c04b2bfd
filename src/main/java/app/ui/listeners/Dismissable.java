/*
 * Declares one callback, onDismiss, taking no arguments and returning nothing.
 */
package app.ui.listeners;

public interface Dismissable {
  void onDismiss();
}
