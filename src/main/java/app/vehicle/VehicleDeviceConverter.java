/*
 * Turns a Device received from the network layer into a DeviceModel, chosen by the device type. A
 * VEHICLE becomes a VehicleModel whose geofences are built from three lists: the complete list
 * gives one entry per geofence, the monitoring list adds a timestamp and interaction type matched
 * by name, and the in-geofence list forces ENTERED. The listed sensor types become a
 * VehicleSensorModel carrying only the type, and other types give null. Any exception thrown while
 * converting is logged and also turns into null.
 */
package app.vehicle;

import app.vehicle.VehicleModel.GeofenceEntry;
import de.meldalio.networking.beans.Device;
import de.meldalio.networking.beans.VehicleDevice;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VehicleDeviceConverter implements DeviceStateFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(VehicleDeviceConverter.class);

    public VehicleDeviceConverter() {}

    private GeofenceEntry createEntry(final VehicleDevice.GeofenceListItem complete,
                                      final VehicleDevice.GeofenceListItem monitoring,
                                      final boolean inGeofence) {
        GeofenceEntry.InteractionType type = resolveInteractionType(monitoring, inGeofence);
		// A geofence with no monitoring record gets a null timestamp, which makes it lose to any
		// timestamped entry in GeofenceUtils.findLatest.
		Date lastInteraction = (monitoring != null) ? monitoring.getLastInteractionTimestamp() : null;
        return new GeofenceEntry(complete.getName(), lastInteraction, type);
    }

    private GeofenceEntry.InteractionType resolveInteractionType(final VehicleDevice.GeofenceListItem monitoring,
                                                                   final boolean inGeofence) {
        // Presence in the in-geofence list overrides the monitoring record: a record saying
        // "Exited Geofence" still yields ENTERED, and with no record and no presence the result is
        // UNKNOWN.
        return inGeofence
            ? GeofenceEntry.InteractionType.ENTERED
            : GeofenceUtils.parseInteractionType(monitoring);
    }

    private List<GeofenceEntry> buildGeofenceEntries(final VehicleDevice vehicleDevice) {
        List<VehicleDevice.GeofenceListItem> allGeofences = vehicleDevice.getCompleteGeofenceList();
        // Sorting newest first makes findItemByName pick the most recent record when a name
        // repeats; with "Home" records at 10:00 and 12:00, the 12:00 one is used.
        List<VehicleDevice.GeofenceListItem> monitoringGeofences =
            GeofenceUtils.sortedByInteractionTimestamp(vehicleDevice.getMonitoringGeofenceList());

        List<GeofenceEntry> geofences = new ArrayList<>(allGeofences.size());
        for (VehicleDevice.GeofenceListItem g : allGeofences) {
            VehicleDevice.GeofenceListItem monitoring =
                GeofenceUtils.findItemByName(g.getName(), monitoringGeofences);
            // Each geofence triggers a linear scan of both lists, so the work grows with the
            // product of the list sizes.
            boolean inGeofence = GeofenceUtils.findItemByName(g.getName(), vehicleDevice.getInGeofenceList()) != null;
            geofences.add(createEntry(g, monitoring, inGeofence));
        }
        // Entries follow the order of the complete list here; VehicleModel re-sorts them by name.
        return Collections.unmodifiableList(geofences);
    }

    private VehicleSensorModel createSensorModel(final VehicleDevice vehicleDevice) {
        return new VehicleSensorModel(vehicleDevice.getType());
    }

    private VehicleModel createVehicleModel(final VehicleDevice vehicleDevice) {
        return new VehicleModel(buildGeofenceEntries(vehicleDevice));
    }

    @Override
    public DeviceModel fromDevice(final Device device) {
        try {
            // A null device throws NullPointerException here, which the catch below logs before
            // returning null.
            switch (device.getType()) {
                case VEHICLE:
                    return createVehicleModel((VehicleDevice) device);
                case VEHICLE_SENSOR_HARSH_EVENT:
                case VEHICLE_SENSOR_HARSH_ACCIDENT:
                case VEHICLE_SENSOR_HARSH_TOWING_SENSOR:
                case VEHICLE_SENSOR_DISTURBED:
                case VEHICLE_SENSOR_PARKING:
                case VEHICLE_SENSOR_IGNITION:
                case VEHICLE_SENSOR_CONNECTOR_UNPLUGGED:
                    // The cast throws ClassCastException if a sensor device isn't a VehicleDevice;
                    // it is caught below like any other failure.
                    return createSensorModel((VehicleDevice) device);
                default:
                    return null;
            }
        } catch (Exception e) {
            // String concatenation prints "null" for a null device, so logging can't fail here.
            LOGGER.warn("Error while creating DeviceModel from " + device, e);
            return null;
        }
    }

}
