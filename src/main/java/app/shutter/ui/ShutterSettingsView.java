/*
 * View contract with one callback that shows a shutter level as an integer.
 */
package app.shutter.ui;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface ShutterSettingsView extends MvpView {
    void showShutterValue(int shutterValue);
}
