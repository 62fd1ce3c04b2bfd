/*
 * Presenter contract, implemented by both shutter presenters, for loading a shutter, reacting to
 * level changes, setting a level and confirming with Done.
 */
package app.shutter.ui;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * CONTRACT:
 *
 * Device or sensor is loaded with id.
 */
public interface ShutterSettingsPresenter extends ViewAttachable<ShutterSettingsView> {
    void loadShutter(String shutterId, boolean isSensor, String virtualButtonUid);
    void onShutterChanged(Object shutterValueObject);
    void setShutterValue(int newShutterValue);
    void onDoneClicked();
}
