/*
 * Contract for a device selection view: it either renders grouped devices with a live selection or
 * shows an error message.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.util.DeviceLimitProvider;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public interface DeviceSelectionView extends MvpView {

    /**
     * The TreeMap keeps the groups in sorted key order, and the selection arrives as an Observable
     * of sets.
     */
    void showDeviceList(TreeMap<String, List<DeviceModel>> roomDevicesMap, Observable<Set<DeviceModel>> selectedDevicesObservable, int maximumCount, DeviceLimitProvider deviceLimitProvider);

    void showError(String message);
}
