/*
 * Extends Device with vehicle sensor states, a vehicle name and three geofence lists. The nested
 * Type enum maps each vehicle sensor kind to its lowercase string and can list all of those
 * strings at once. GeofenceListItem records a geofence's name plus the type and time of the last
 * interaction. The sensor states are nullable Booleans and the lists start empty; all of them stay
 * as stored until a setter replaces them, with no checking.
 */
package de.meldalio.networking.beans;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class VehicleDevice extends Device {

    /**
     * One geofence entry: its name and the type and time of the last interaction with it, all null
     * until set.
     */
    public static final class GeofenceListItem {
        /**
         * Text constants for the two interaction kinds; the setter for lastInteractionType stores
         * any string without comparing it against them.
         */
        public static final String STATUS_ENTERED = "Entered Geofence";
        public static final String STATUS_EXITED  = "Exited Geofence";
        /**
         * The setter and getter hand over the same Date object, so a caller that mutates it alters
         * this item too.
         */
        private Date               lastInteractionTimestamp;
        private String             lastInteractionType;
        private String             name;

        public Date getLastInteractionTimestamp( ) {
            return lastInteractionTimestamp;
        }

        public String getLastInteractionType( ) {
            return lastInteractionType;
        }

        public String getName( ) {
            return name;
        }

        public void setLastInteractionTimestamp( final Date lastInteractionTimestamp ) {
            this.lastInteractionTimestamp = lastInteractionTimestamp;
        }

        public void setLastInteractionType( final String lastInteractionType ) {
            this.lastInteractionType = lastInteractionType;
        }

        public void setName( final String name ) {
            this.name = name;
        }

    }

    /**
     * Links each vehicle sensor kind to its lowercase string, for example IGNITION_SENSOR to
     * "car_ignition_sensor".
     */
    public enum Type {
        PARKING_SENSOR( "car_parking_sensor" ),
        IGNITION_SENSOR( "car_ignition_sensor" ),
        DISTURBED_SENSOR( "car_disturbed_sensor" ),
        HARSH_EVENT_SENSOR( "car_harsh_event_sensor" ),
        HARSH_ACCIDENT_SENSOR( "car_accident_sensor" ),
        CONNECTOR_UNPLUGGED_SENSOR( "car_device_unplugged_sensor" ),
        HARSH_TOWING_SENSOR( "car_towing_sensor" ),
        VEHICLE_DEVICE( "vehicle_device" );

        /**
         * Builds a new mutable set each call, holding all eight strings, so callers may change it
         * without touching the enum. For example, the result contains "car_towing_sensor" but not
         * "TOWING".
         */
        public static HashSet<String> getVehicleDeviceTypes() {
            final Type[] values = Type.values();
            HashSet<String> elements = new HashSet<>();
            for ( Type value : values ) {
                elements.add(value.getValue());
            }
            return elements;
        }

        private String value;

        Type( String value ) {
            this.value = value;
        }

        public String getValue( ) {
            return value;
        }
    }

    /**
     * The states are Boolean objects rather than booleans, so null can mean "not reported" as
     * distinct from false; callers unboxing them must check for null first.
     */
    private Boolean                 accidentState;
    /**
     * The lists start as the shared immutable empty list, so calling add on them before a setter
     * runs throws UnsupportedOperationException; setters replace the whole list instead.
     */
    private List< GeofenceListItem> completeGeofenceList = Collections.emptyList( );
    private Boolean                 disturbState;
    private Boolean                 harshEventState;
    private Boolean                 ignitionState;
    private List< GeofenceListItem> inGeofenceList      = Collections.emptyList( );
    private List< GeofenceListItem> monitoringGeofenceList = Collections.emptyList( );
    private Boolean                 parkState;
    private Boolean                 towingMode;
    private String                  vehicleName;

    public Boolean getAccidentState( ) {
        return accidentState;
    }

    public List< GeofenceListItem> getCompleteGeofenceList( ) {
        return completeGeofenceList;
    }

    public Boolean getDisturbState( ) {
        return disturbState;
    }

    public Boolean getHarshEventState( ) {
        return harshEventState;
    }

    public Boolean getIgnitionState( ) {
        return ignitionState;
    }

    public List< GeofenceListItem> getInGeofenceList( ) {
        return inGeofenceList;
    }

    public List< GeofenceListItem> getMonitoringGeofenceList( ) {
        return monitoringGeofenceList;
    }

    public Boolean getParkState( ) {
        return parkState;
    }

    public Boolean getTowingMode( ) {
        return towingMode;
    }

    public String getVehicleName( ) {
        return vehicleName;
    }

    public void setAccidentState( final Boolean accidentState ) {
        this.accidentState = accidentState;
    }

    public void setCompleteGeofenceList( final List< GeofenceListItem> completeGeofenceList ) {
        this.completeGeofenceList = completeGeofenceList;
    }

    public void setDisturbState( final Boolean disturbState ) {
        this.disturbState = disturbState;
    }

    public void setHarshEventState( final Boolean harshEventState ) {
        this.harshEventState = harshEventState;
    }

    public void setIgnitionState( final Boolean ignitionState ) {
        this.ignitionState = ignitionState;
    }

    public void setInGeofenceList( final List< GeofenceListItem> inGeofenceList ) {
        this.inGeofenceList = inGeofenceList;
    }

    public void setMonitoringGeofenceList( final List< GeofenceListItem> monitoringGeofenceList ) {
        this.monitoringGeofenceList = monitoringGeofenceList;
    }

    public void setParkState( final Boolean parkState ) {
        this.parkState = parkState;
    }

    public void setTowingMode( final Boolean towingMode ) {
        this.towingMode = towingMode;
    }

    public void setVehicleName( final String vehicleName ) {
        this.vehicleName = vehicleName;
    }

    @Override
    public String toString( ) {
        // String.valueOf prints "null" for a list a setter set to null. The Device part from
        // super.toString is appended after the closing brace instead of inside it.
        return "VehicleDevice{" + "parkState=" + parkState + ", accidentState=" + accidentState + ", vehicleName='" + vehicleName + '\'' + ", inGeofenceList=" + String.valueOf( inGeofenceList ) + ", completeGeofenceList=" + String.valueOf( completeGeofenceList ) + ", monitoringGeofenceList=" + String.valueOf( monitoringGeofenceList ) + ", ignitionState=" + ignitionState + ", harshEventState=" + harshEventState + ", disturbState=" + disturbState + ", towingMode=" + towingMode + '}' + super.toString( );
    }
}
