/*
 * Keeps the remaining minutes of irrigation devices in the DeviceRegistry current. startUpdates
 * writes the value at once and then once a minute through IntervalTicker, and stopUpdates cancels
 * that and writes -1. Subscriptions are kept per device id, so a second start for the same id does
 * nothing until stop has run.
 */
package de.meldalio.smarthomeb2c.commons.service;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import garden.device.IrrigationDevice;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class IrrigationTimerCacheUpdater {

    private final IntervalTicker ticker;
    private final DeviceRegistry cache;
    private final Utils utils;
    /**
     * Maps a device id to its minute subscription; a key is present exactly while updates run for
     * that id.
     */
    private final Map<String, Disposable> tickers = new HashMap<>();

    public IrrigationTimerCacheUpdater(IntervalTicker ticker, DeviceRegistry cache, Utils utils) {
        this.ticker = ticker;
        this.cache = cache;
        this.utils = utils;
    }

    private void updateIrrigationDevice(String deviceId) {

        // instanceof is false for null, so unknown ids and devices of other kinds are skipped.
        if (!(cache.getDevice(deviceId) instanceof IrrigationDevice)) {
            return;
        }

        IrrigationDevice withLifeTime = (IrrigationDevice) cache.getDevice(deviceId);
        Date endTime = withLifeTime.getEndTime();
        if (endTime == null) {
            return;
        }

        // The minute count from DateTimeUtils is stored as the last update time, and the device is
        // then re-added so the registry holds the change.
        long minutesUntilEndTime = utils.getDateTimeUtils().minutesUntil(endTime);
        withLifeTime.setLastUpdateTime(minutesUntilEndTime);
        cache.addDevice(withLifeTime);
    }

    public void startUpdates(String deviceId) {
        // already has an updater
        if (tickers.containsKey(deviceId)) {
            return;
        }
        // we update the time immediately after adding the listener
        updateIrrigationDevice(deviceId);
        // The minute ticker first fires one full minute after this subscription, which is why the
        // value was written just before.
        Disposable disposable = ticker.onEveryMinute(() -> updateIrrigationDevice(deviceId));
        tickers.put(deviceId, disposable);
    }

    public void stopUpdates(String deviceId) {
        Disposable disposable = tickers.get(deviceId);

        // The reset below runs only when a subscription existed, so stopping an id that was never
        // started leaves its stored value untouched.
        if (disposable == null) {
            return;
        }

        disposable.dispose();
        tickers.remove(deviceId);

        DeviceModel deviceModel = cache.getDevice(deviceId);
        if (!(deviceModel instanceof IrrigationDevice)) {
            return;
        }
        IrrigationDevice device = (IrrigationDevice) deviceModel;
        device.setLastUpdateTime(-1);
        cache.addDevice(device);
    }


}
