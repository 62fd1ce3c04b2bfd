/*
 * Edits a shutter level for a scene without sending anything to the device. Slider changes only
 * update shutterValue and the view. onDoneClicked writes that value into the shutter and saves the
 * shutter through SceneStore.addScene. loadShutter must run first, because it fetches the shutter
 * by id and sensor flag and seeds shutterValue from its level.
 */
package app.shutter.ui;

import app.devices.SceneStore;
import app.remote3.RemoteControlDeviceRepository;

import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

import shutter.ShutterDevice;

import org.jetbrains.annotations.NotNull;

public class ShutterDialogPresenter extends BasePresenter<ShutterSettingsView> implements ShutterSettingsPresenter {

    private ShutterDevice shutter;
    private int shutterValue;
    private final SceneStore repository;

    public ShutterDialogPresenter(SceneStore repository) {
        this.repository = repository;
    }

    @NotNull
    @Override
    protected ShutterSettingsView nullView() {
        return new ShutterSettingsView() {
            @Override
            public void showShutterValue(int shutterValue) {

            }
        };
    }

    @Override
    public void loadShutter(String shutterId, boolean isSensor, String virtualButtonUid) {
        // A virtual button uid works only when the store is a RemoteControlDeviceRepository; with
        // any other SceneStore this cast throws.
        if (virtualButtonUid != null)
            ((RemoteControlDeviceRepository) this.repository).setVirtualButtonUid(virtualButtonUid);

        shutter = (ShutterDevice) repository.getScene(shutterId, isSensor);
        this.shutterValue = shutter.getLevel();
        view().showShutterValue(shutterValue);
    }

    @Override
    public void onDoneClicked() {
        shutter.setLevel(String.valueOf(shutterValue));
        repository.addScene(shutter , "");
    }

    @Override
    public void onShutterChanged(Object shutterValueObject) {
        int shutterValue = (int) shutterValueObject;

        // The new value is compared with the pending value, not with the shutter, so the shutter
        // keeps its old level until Done.
        if (shutterValue != this.shutterValue) {
            setShutterValue(shutterValue);
            view().showShutterValue(shutterValue);
        }
    }

    @Override
    public void setShutterValue(int newShutterValue) {
        this.shutterValue = newShutterValue;
    }
}
