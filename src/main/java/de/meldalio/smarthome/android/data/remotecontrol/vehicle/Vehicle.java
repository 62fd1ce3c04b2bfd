/*
 * Models a vehicle as a remote-control device whose own state is a list of geofences, each holding
 * a name, a date and an ENTERED, EXITED or UNKNOWN status. Id lookup, the first entered fence and
 * the latest fence are all delegated to GeofenceUtils over the current list. setGeofences stores
 * whatever GeofenceUtils.copyOf returns, and cloneDevice builds a new Vehicle through the copy
 * constructor.
 */
package de.meldalio.smarthome.android.data.remotecontrol.vehicle;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteControlDevice;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice;
import duplication.Duplicable;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Vehicle extends DeviceModel implements Duplicable<Vehicle>, RemoteControlDevice {
    /**
     * Geofences of the remote device
     */
    private volatile List<Geofence> geofences;

    public Vehicle(List<Geofence> geofences) {
        setGeofences(geofences);
    }

    @Override
    public List<String> getGeofenceIds() {
        return GeofenceUtils.ids(this.geofences);
    }

    @Override
    public Vehicle cloneDevice() {
        return new Vehicle(this);
    }

    @Override
    public DeviceType getType() {
        return DeviceType.VEHICLE;
    }

    public List<Geofence> getGeofences() {
        return this.geofences;
    }

    public Geofence getEnteredGeofence() {
        return GeofenceUtils.firstWithStatus(Geofence.Status.ENTERED, this.geofences);
    }

    public Geofence getLatestGeofence() {
        return GeofenceUtils.latest(this.geofences);
    }

    public void setGeofences(List<Geofence> geofences) {
        this.geofences = GeofenceUtils.copyOf(geofences);
    }

    @Override
    protected boolean stateEquals(DeviceModel other) {
        // The cast requires other to be a Vehicle; any other DeviceModel subtype would throw
        // ClassCastException.
        Vehicle otherVehicle = (Vehicle) other;
        return Objects.equals(this.geofences, otherVehicle.geofences);
    }

    @Override
    public String toString() {
        return "Vehicle{" +
                " geofences=" + this.geofences +
                " } " + super.toString();
    }

    public static final class Geofence {
        private final String name;
        private final Date date;
        private final Status status;

        public Geofence(String name, Date date, Status status) {
            this.name = name;
            this.date = date;
            this.status = status;
        }

        public Date getDate() {
            return this.date;
        }

        public String getName() {
            return this.name;
        }

        public Status getStatus() {
            return this.status;
        }

        public enum Status {
            ENTERED,
            EXITED,
            UNKNOWN
        }
    }

    public Vehicle(Vehicle vehicle) {
        super(vehicle);
        // Takes the source's list reference as is, without going through GeofenceUtils.copyOf, so
        // clone and source hold the same list object.
        geofences = vehicle.geofences;
    }
}
