/*
 * Applies service gateway events to a vehicle's geofence list. update accepts only VehicleModel
 * instances. The event's propertyName then picks one of two updaters from a fixed map. The
 * propertyValue JSON is parsed into GeofenceListItem objects, and the chosen updater builds a new
 * entry list from the model's current entries and those items. That list then replaces the model's
 * entries. The monitoring list refreshes interaction data of known geofences, while the complete
 * list decides which geofences exist.
 */
package de.meldalio.smarthomeb2c.commons.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bradero.client.ServiceGatewayEvent;

import de.meldalio.networking.beans.VehicleDevice;
import de.meldalio.networking.beans.VehicleDevice.GeofenceListItem;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.vehicle.GeofenceUtils;
import app.vehicle.VehicleModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateVehicleDeviceFromEvent implements UpdateDeviceFromEvent {
    private static final String EVENT_COMPLETE_GEOFENCE_LIST = "completeGeofenceList";

    private static final String EVENT_MONITORING_GEOFENCE_LIST = "monitoringGeofenceList";

    private static final Logger LOGGER = LoggerFactory.getLogger(UpdateVehicleDeviceFromEvent.class);

    /**
     * Maps a propertyName value to its updater; it is built once in the constructor and is
     * unmodifiable, so only the two keys added in setupUpdaters are ever matched.
     */
    private final Map<String, UpdateGeofences> geofenceUpdaters;

    private final Gson gson = new GsonBuilder().create();

    /**
     * Takes the model's current entries and the parsed items and returns the list that replaces
     * the model's entries.
     */
    @FunctionalInterface
    private interface UpdateGeofences {
        List<VehicleModel.GeofenceEntry> update(List<VehicleModel.GeofenceEntry> geofences, VehicleDevice.GeofenceListItem[] geofenceList);
    }

    @Inject
    public UpdateVehicleDeviceFromEvent() {
        geofenceUpdaters = setupUpdaters();
    }

    @Override
    public boolean update(final DeviceModel deviceModel, final ServiceGatewayEvent event) {
        try {
            if (isVehicle(deviceModel)) {
                LOGGER.debug("Updating {}", deviceModel);
                return updateVehicle((VehicleModel) deviceModel, event);
            }
        } catch (final Exception e) {
            LOGGER.error("Cannot update vehicle [" + deviceModel + "]!", e);
        }
        return false;
    }

    private Map<String, UpdateGeofences> setupUpdaters() {
        final Map<String, UpdateGeofences> geofenceUpdaters = new HashMap<>();
        geofenceUpdaters.put(EVENT_MONITORING_GEOFENCE_LIST, this::updateGeofenceInteractions);
        geofenceUpdaters.put(EVENT_COMPLETE_GEOFENCE_LIST, this::addOrRemoveGeofences);
        return Collections.unmodifiableMap(geofenceUpdaters);
    }

    private boolean isVehicle(final DeviceModel deviceModel) {
        return deviceModel != null && deviceModel instanceof VehicleModel;
    }

    private boolean updateVehicle(final VehicleModel vehicleModel, final ServiceGatewayEvent event) {
        final String propertyName = event.getContentAsString("propertyName");
        // An unknown property name yields no updater, so the event is ignored without reading
        // propertyValue.
        final UpdateGeofences geofenceUpdater = geofenceUpdaters.get(propertyName);
        if (geofenceUpdater != null) {
            final GeofenceListItem[] geofences = parseGeofences(event);
            final List<VehicleModel.GeofenceEntry> updatedGeofences = geofenceUpdater.update(vehicleModel.getGeofences(), geofences);
            vehicleModel.setGeofences(updatedGeofences);
            return true;
        }
        return false;
    }

    private GeofenceListItem[] parseGeofences(final ServiceGatewayEvent event) {
        final String geofenceJson = event.getContentAsString("propertyValue");
        // propertyValue must hold a JSON array of geofence items, which Gson maps to the array
        // type.
        return gson.fromJson(geofenceJson, GeofenceListItem[].class);
    }

    /**
     * Keeps the model's entries in their order and count, and rebuilds each one whose name matches
     * a valid item. Example: entries [A, B] and items [A with timestamp and type, C] give [new A,
     * old B], and C is ignored.
     */
    private List<VehicleModel.GeofenceEntry> updateGeofenceInteractions(final List<VehicleModel.GeofenceEntry> geofences, final GeofenceListItem[] geofenceList) {
        final List<VehicleModel.GeofenceEntry> updatedGeofences = new ArrayList<>(geofences.size());
        for (final VehicleModel.GeofenceEntry oldGeofenceEntry : geofences) {
            final GeofenceListItem item = GeofenceUtils.findItemByName(oldGeofenceEntry.getName(), geofenceList);
            // An item missing its timestamp or its type would give a half-filled entry, so the old
            // entry is kept.
            if (isValidUpdate(item)) {
                final VehicleModel.GeofenceEntry.InteractionType interactionType = GeofenceUtils.parseInteractionType(item);
                updatedGeofences.add(new VehicleModel.GeofenceEntry(item.getName(), item.getLastInteractionTimestamp(), interactionType));
            } else {
                updatedGeofences.add(oldGeofenceEntry);
            }
        }
        return updatedGeofences;
    }

    /**
     * Makes the incoming items the set of geofences, in their order: a name already present keeps
     * its old entry with its interaction data, and a new name gets a fresh entry. Example: entries
     * [A, B] and items [B, C] give [old B, new C], and A is dropped.
     */
    private List<VehicleModel.GeofenceEntry> addOrRemoveGeofences(final List<VehicleModel.GeofenceEntry> geofences, final GeofenceListItem[] geofenceList) {
        final List<VehicleModel.GeofenceEntry> updatedGeofences = new ArrayList<>(geofenceList.length);
        for (final GeofenceListItem item : geofenceList) {
            final VehicleModel.GeofenceEntry foundItem = getFirstByName(item.getName(), geofences);
            if (foundItem != null) {
                updatedGeofences.add(foundItem);
            } else {
                // No interaction is known yet for a new geofence, so it starts with a null
                // timestamp and UNKNOWN type.
                final VehicleModel.GeofenceEntry newItem = new VehicleModel.GeofenceEntry(item.getName(), null, VehicleModel.GeofenceEntry.InteractionType.UNKNOWN);
                updatedGeofences.add(newItem);
            }
        }
        return updatedGeofences;
    }

    /**
     * Linear scan: with duplicate names the first entry wins, and null comes back when none
     * matches.
     */
    private VehicleModel.GeofenceEntry getFirstByName(final String name, final List<VehicleModel.GeofenceEntry> geofences) {
        for (final VehicleModel.GeofenceEntry entry : geofences) {
            if (entry.getName().equals(name)) {
                return entry;
            }
        }
        return null;
    }

    private boolean isValidUpdate(final GeofenceListItem item) {
        return item != null && item.getLastInteractionTimestamp() != null && item.getLastInteractionType() != null;
    }
}
