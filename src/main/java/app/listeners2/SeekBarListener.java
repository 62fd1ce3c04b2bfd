/*
 * Adapter with empty onProgressChanged and onStartTrackingTouch bodies, so subclasses need only
 * implement onStopTrackingTouch.
 */
package app.listeners2;

import android.widget.SeekBar;

public abstract class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean byUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}
}
