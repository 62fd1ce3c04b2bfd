/*
 * Callback that receives the tag object of a clicked preset.
 */
package de.meldalio.smarthomeb2c.situations.ui.listener;

public interface OnSensorPresetClick {

    void onPresetClick(final Object tag);
}
