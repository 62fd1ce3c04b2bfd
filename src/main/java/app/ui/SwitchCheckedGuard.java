/*
 * Wraps a switch so that programmatic changes made through setCheckedSilently do not reach the
 * supplied listener, while user toggles still do.
 */
package app.ui;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public class SwitchCheckedGuard {
    private volatile boolean notificationsEnabled = true;
    private final CompoundButton.OnCheckedChangeListener listener;
    private final SwitchCompat switchView;

    public SwitchCheckedGuard(SwitchCompat switchView, CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
        this.switchView = switchView;
        // Replacing the switch's listener routes every change through the notificationsEnabled
        // check.
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(buttonView, isChecked));
    }

    public void setCheckedSilently(boolean checked) {
        // The flag is cleared only for the duration of setChecked, which calls the listener
        // synchronously, and is restored right after.
        this.notificationsEnabled = false;
        this.switchView.setChecked(checked);
        this.notificationsEnabled = true;
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.notificationsEnabled) {
            this.listener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
