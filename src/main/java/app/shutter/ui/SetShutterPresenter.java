/*
 * Shows a shutter's level from DeviceRepository and sends each level change straight to the device
 * API. loadShutter must run first, because onShutterChanged and setShutterValue use the shutter it
 * stores. Each change marks the shutter unsynced and starts the asynchronous command through the
 * Rx transformer, keeping its subscription in compositeDisposable. Completion is logged, and
 * failures go to the Sentry helper.
 */
package app.shutter.ui;

import app.devicemenu.DeviceRepository;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import shutter.ShutterDevice;

import io.reactivex.Completable;

import org.jetbrains.annotations.NotNull;

import logging.Logger;

public class SetShutterPresenter extends RxPresenter<ShutterSettingsView> implements ShutterSettingsPresenter {
    private static final Logger LOG = Logger.getLogger(SetShutterPresenter.class);

    private DeviceRepository deviceRepository;
    private DeviceApi shutterService;

    private ShutterDevice shutter;
    private Utils utils;

    public SetShutterPresenter(DeviceRepository repository, DeviceApi deviceApi, Utils utils) {
        super(utils.getRxUtils());
        this.deviceRepository = repository;
        this.shutterService = deviceApi;
        this.utils = utils;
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

    private void onSetShutterError(Throwable error) {
        utils.getSentryHelper().logMessage("onErrorSetShutterCommand");
        utils.getSentryHelper().logException(error);
    }

    private void onSetShutterFinished() {
        LOG.log("Finished SetShutterCommand");
    }

    private void executeCompletable(Completable completable) {
        compositeDisposable.add(completable
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(this::onSetShutterFinished, this::onSetShutterError));
    }

    @Override
    public void loadShutter(String shutterId, boolean isSensor, String virtualButtonUid) {

        // The cast throws unless the id names a ShutterDevice; isSensor and virtualButtonUid are
        // not used here.
        shutter = (ShutterDevice) deviceRepository.getDevice(shutterId);

        view().showShutterValue(shutter.getLevel());
    }

    @Override
    public void onDoneClicked() {

    }

    @Override
    public void onShutterChanged(Object shutterValueObject) {
        int shutterValue = (int) shutterValueObject;

        // A command is sent only for a value that differs from the current level: with level 40,
        // slider value 40 does nothing, while 55 sends 55 and shows it.
        if (shutterValue != shutter.getLevel()) {
            setShutterValue(shutterValue);
            view().showShutterValue(shutterValue);
        }
    }

    @Override
    public void setShutterValue(int newShutterValue) {
        // The local level changes as soon as the command starts, without waiting for it to finish;
        // setLevel takes text, so the number is converted.
        shutter.setSynced(false);
        Completable setShutterSuccess = shutterService.setShutterAsync(shutter.getUuid(), newShutterValue);
        executeCompletable(setShutterSuccess);
        shutter.setLevel(String.valueOf(newShutterValue));
    }
}
