package de.meldalio.smarthome.android.data.automations.triggers;

/**
 * A {@link State} that additionally refers to a geofence.
 */
public class GeofenceState  extends State {

    /**
     * Extra reference to a geofence that is not passed to the base State.
     */
    private String geofenceId;

    /**
     * Name of the place the geofence stands for; geofence texts take it as their first placeholder.
     */
    private String placeName;

    public GeofenceState(String device, String geofenceId, String value, String icon, String label, String name, String description) {
        super(device, value, icon, label, name, description);
        this.geofenceId = geofenceId;
    }

    public String getGeofenceId() {
        return geofenceId;
    }

    public void setGeofenceId(String geofenceId) {
        this.geofenceId = geofenceId;
    }

    public String getPlaceName() {
        return placeName;
    }

    /**
     * Copy constructor: the base fields come from the State copy, then the geofence id is added.
     */
    public GeofenceState(GeofenceState other) {
        super(other);
        geofenceId = other.geofenceId;
        placeName = other.placeName;
    }
}
