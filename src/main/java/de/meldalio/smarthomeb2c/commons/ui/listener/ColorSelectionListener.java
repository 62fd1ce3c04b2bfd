/*
 * Callback that receives a chosen color as a single int value.
 */
package de.meldalio.smarthomeb2c.commons.ui.listener;

public interface ColorSelectionListener {
  void onColorSelected(int color);
}
