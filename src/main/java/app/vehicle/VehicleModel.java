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
     * Volatile so a list swapped in by setGeofences is seen by other threads. Each list is
     * read-only, so it is replaced as a whole.
     */
    private volatile List<GeofenceEntry> geofences;

    public VehicleModel(final List<GeofenceEntry> geofences) {
        setGeofences(geofences);
    }

    @Override
    public List<String> getTriggerTypes() {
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

    /**
     * Because the list is sorted by name, this returns the alphabetically first entered geofence.
     */
    public GeofenceEntry getEnteredGeofence() {
        return GeofenceUtils.findFirstWithType(GeofenceEntry.InteractionType.ENTERED, geofences);
    }

    public GeofenceEntry getLatestGeofence() {
        return GeofenceUtils.findLatest(geofences);
    }

    /**
     * Stores a sorted, unmodifiable copy. That name order is what stateEquals compares.
     */
    public void setGeofences(final List<GeofenceEntry> geofences) {
		this.geofences = GeofenceUtils.sortedByName(geofences);
	}

    @Override
    protected boolean stateEquals(final DeviceModel other) {
        VehicleModel o = (VehicleModel) other;
        return sameEntries(geofences, o.geofences);
    }

    private static boolean sameEntries(final List<GeofenceEntry> a, final List<GeofenceEntry> b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            GeofenceEntry x = a.get(i);
            GeofenceEntry y = b.get(i);
            if (x == y) {
                continue;
            }
            if (x == null || y == null
                || !Objects.equals(x.getName(), y.getName())
                || !Objects.equals(x.getTimestamp(), y.getTimestamp())
                || x.getType2() != y.getType2()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "Vehicle"
            + "{ geofences=" + geofences + " } "
            + super.toString();
    }

    /**
     * Shares the list rather than copying it; this is fine because the list is unmodifiable.
     */
    public VehicleModel(final VehicleModel other) {
        super(other);
        this.geofences = other.geofences;
    }

    /**
     * An immutable value with no equals override, so stateEquals compares entries field by field.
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

    }

}
