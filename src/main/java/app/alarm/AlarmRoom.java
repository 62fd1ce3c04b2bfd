/*
 * Holds a room's name, identifier and sensor list, built through the nested Builder, which takes
 * name and identifier up front and the list optionally. clone returns a copy with a new list of
 * cloned sensors, so toggling a sensor or editing the list in the copy leaves the original
 * unchanged.
 */
package app.alarm;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class AlarmRoom {

    private String name;
    private String uuid;
    private List<AlarmSensor> sensors;


    /**
     * Name and identifier strings are shared with the copy; only the list and the sensors in it
     * are new objects.
     */
    @Override
    public AlarmRoom clone() {
        Builder builder = new Builder(name, uuid);
        List<AlarmSensor> sensors = new ArrayList<>();

        // A room built without sensors keeps a null sensor list in the copy.
        if (this.sensors != null) {
            for (AlarmSensor sensor : this.sensors) {
                sensors.add(sensor.clone());
            }
            builder.setSensors(sensors);
        }

        return new AlarmRoom(builder);
    }

    public String getUuid() {
        return uuid;
    }

    public List<AlarmSensor> getSensors() {
        return sensors;
    }

    public String getName() {
        return name;
    }

    /**
     * Keeps the builder's list reference as is, so the room and whoever passed the list share one
     * list.
     */
    private AlarmRoom(Builder builder) {
        name = builder.name;
        uuid = builder.uuid;
        sensors = builder.sensors;
    }

    public static final class Builder {
        private String name;
        private String uuid;
        private List<AlarmSensor> sensors;

        public Builder(String name, String uuid) {
            this.name = name;
            this.uuid = uuid;
        }

        public AlarmRoom build() {
            return new AlarmRoom(this);
        }

        public Builder setSensors(List<AlarmSensor> sensors) {
            this.sensors = sensors;
            return this;
        }
    }
}
