/*
 * Holds a vehicle's state as a list of geofence entries that setGeofences always stores as an
 * unmodifiable copy sorted by name. Trigger types, the entered geofence and the latest geofence
 * are all read from that one list on demand, so they follow its name order. Copies share the list
 * reference, which works because the list is only ever replaced, never changed in place.
 */
package app.vehicle;

import app.device.CloneableDevice;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.TriggerTypesProvider;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class VehicleModel extends DeviceModel implements CloneableDevice<VehicleModel>, TriggerTypesProvider {

    /**
     * volatile so a list swapped in by setGeofences on one thread is seen by readers on other
     * threads.
     */
    private volatile List<GeofenceEntry> geofences;

    public VehicleModel(final List<GeofenceEntry> geofences) {
        setGeofences(geofences);
    }

    @Override
    public List<String> getTriggerTypes() {
        // Names come out sorted case-insensitively, because the stored list is kept in name order.
        return GeofenceUtils.namesOf(geofences);
    }

    @Override
    public VehicleModel cloneDevice() {
        return new VehicleModel(this);
    }

    @Override
    public DeviceType getType() {
        return DeviceType.VEHICLE;
    }

    public List<GeofenceEntry> getGeofences() {
        return geofences;
    }

    public GeofenceEntry getEnteredGeofence() {
        // Returns null when no entry is ENTERED.
        return GeofenceUtils.findFirstWithType(GeofenceEntry.InteractionType.ENTERED, geofences);
    }

    public GeofenceEntry getLatestGeofence() {
        // Null when there are no geofences or none has a timestamp.
        return GeofenceUtils.findLatest(geofences);
    }

    public void setGeofences(final List<GeofenceEntry> geofences) {
		// A null argument throws NullPointerException from the ArrayList copy; later changes to
		// the caller's list don't reach the model.
		this.geofences = GeofenceUtils.sortedByName(geofences);
	}

    @Override
    protected boolean stateEquals(final DeviceModel other) {
        // The cast is unchecked, so a model of another class throws ClassCastException.
        VehicleModel o = (VehicleModel) other;
        // List equality depends on order, but both lists are sorted by name, so the same entries
        // given in different orders still compare equal.
        return Objects.equals(geofences, o.geofences);
    }

    @Override
    public String toString() {
        return "Vehicle"
            + "{ geofences=" + geofences + " } "
            + super.toString();
    }

    public VehicleModel(final VehicleModel other) {
        super(other);
        // Shares the other model's read-only list instead of copying it.
        this.geofences = other.geofences;
    }

    /**
     * An immutable value, equal to another entry with the same name, timestamp and type, so
     * stateEquals compares entries field by field.
     */
    public static final class GeofenceEntry {

        public enum InteractionType {ENTERED, EXITED, UNKNOWN}

        private final String name;
        private final Date timestamp;
        private final InteractionType type;

        public GeofenceEntry(final String name, final Date timestamp, final InteractionType type) {
			this.name = name;
            this.timestamp = timestamp;
            this.type = type;
		}

        public Date getTimestamp() {
			return timestamp;
		}

        public String getName() {
			return name;
		}

        public InteractionType getType2() {
            return type;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GeofenceEntry)) {
                return false;
            }
            GeofenceEntry o = (GeofenceEntry) other;
            // Enum constants are singletons, so the type is compared with == while name and
            // timestamp use null-tolerant equality.
            return Objects.equals(name, o.name) && Objects.equals(timestamp, o.timestamp) && type == o.type;
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, so equal entries get equal hash
            // codes.
            return Objects.hash(name, timestamp, type);
        }

    }

}
