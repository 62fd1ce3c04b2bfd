/*
 * Presenter for the vehicle list. It reads one device from the repository, turns its geofence
 * entries into VehicleItem rows and pushes them to the bound view. start registers on the event
 * bus and loads once, each successful property-update event reloads, and onDestroy unregisters.
 * Each row gets the entry name as title, a formatted timestamp or a default string resource as
 * subtitle, and a drawable chosen by entry type.
 */
package de.meldalio.smarthomeb2c.remotecontrol.vehicle;

import app.resources.DrawableIds;
import app.resources.StringIds;

import app.devicemenu.DeviceRepository;
import app.vehicle.VehicleModel;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import de.meldalio.smarthome.android.event.success.UpdateDevicePropertySuccessEvent;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.util.AppLauncher;

import contract.VehiclePresenter;
import contract.VehicleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VehicleDetailsPresenter
        extends BasePresenter<VehicleView>
        implements VehiclePresenter {

    /**
     * Fallback subtitle: the adapter shows it only when formatDate returned null for an entry.
     */
    private final int defaultTitleResId = StringIds.gc;
    private final Bus bus;
    private final DeviceRepository repository;
    private final AppLauncher utils;
    private String deviceId;

    private final String dateFormatPattern = "dd.MM.yyyy HH:mm";
    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so this shared instance should
     * only be used from one thread at a time.
     */
    private final SimpleDateFormat dateFormat;

    VehicleDetailsPresenter(DeviceRepository repository, Bus bus, AppLauncher utils) {
        this.bus = bus;
        this.repository = repository;
        this.utils = utils;

        // Uses the default locale and time zone.
        dateFormat = new SimpleDateFormat(dateFormatPattern);
    }

    private List<VehicleItem> toVehicleItems(List<VehicleModel.GeofenceEntry> vehicles) {
        List<VehicleItem> vehicleItems = new ArrayList<>();
        for (VehicleModel.GeofenceEntry entry : vehicles) {
            vehicleItems.add(new VehicleItem(entry.getName(), formatDate(entry), defaultTitleResId, getStateResId(entry)));
        }
        return vehicleItems;
    }

    private void refreshVehicles() {
        // The device found under this id must be a VehicleModel, or the cast throws; no device
        // gives an empty list, and the view shows its empty state.
        VehicleModel model = (VehicleModel) repository.getDevice(deviceId);
        List<VehicleModel.GeofenceEntry> vehicles = model != null
                ? model.getGeofences()
                : Collections.emptyList();
        // Runs on start and on every update event, rebuilding the whole list each time.
        view().showVehicles(toVehicleItems(vehicles));
    }

    private String formatDate(VehicleModel.GeofenceEntry entry) {
        String timestamp = null;
        // A missing timestamp stays null, which makes the adapter fall back to the default
        // subtitle resource.
        if(entry.getTimestamp() != null) {
            timestamp = dateFormat.format(entry.getTimestamp());
        }
        return timestamp;
    }

    private int getStateResId(VehicleModel.GeofenceEntry entry) {
        int stateIndicatorResId = DrawableIds.E1;
        // ENTERED maps to v1 and EXITED to G3; any other type keeps E1.
        switch (entry.getType2()) {
            case ENTERED:
                stateIndicatorResId = DrawableIds.v1;
                break;
            case EXITED:
                stateIndicatorResId = DrawableIds.G3;
            default:
                break;
        }
        return stateIndicatorResId;
    }

    /**
     * Placeholder view whose showVehicles does nothing.
     */
    @Override
    protected VehicleView nullView() {
        return new VehicleView() {
            @Override
            public void showVehicles(List<VehicleItem> vehicles) {

            }
        };
    }

    @Override
    public void start(String deviceId) {
        // Registers before the first load so that update events from then on trigger a refresh.
        bus.register(this);
        this.deviceId = deviceId;

        refreshVehicles();
    }

    @Override
    public void onDestroy() {
        bus.unregister(this);
    }

    /**
     * Reacts to every successful property update without checking which device changed; each one
     * reloads this device's entries.
     */
    @Subscribe
    public void onDeviceUpdate(UpdateDevicePropertySuccessEvent event) {
        refreshVehicles();
    }
}
