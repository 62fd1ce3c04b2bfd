/*
 * Describes one sensor by name, identifier, parent identifier, device type and two flags, status
 * and activated; only activated can change after construction, through setActivated. Sensors come
 * from the nested Builder or from clone, which carries every field into a new object. equals and
 * hashCode both cover all six fields, so calling setActivated on a sensor held in a hash-based set
 * or map changes its hash code while it sits there.
 */
package app.alarm;

import de.meldalio.networking.enums.DeviceType;

@SuppressWarnings({"unused", "java:S3398", "java:S1448"})
public class AlarmSensor {

    private String name;
    private String uuid;
    private String parentUuid;
    private DeviceType type;
    private boolean status;
    private boolean activated;

    // The copy is equal to the original under equals, yet setActivated on one does not affect the
    // other.
    @Override
    public AlarmSensor clone() {
        Builder builder = new Builder(name, uuid);
        builder.setParentUuid(parentUuid);
        builder.setType(type);
        builder.setStatus(status);
        builder.setActivated(activated);

        return new AlarmSensor(builder);
    }

    public String getName() {
        return name;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public DeviceType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    // Only objects of exactly this class can match, not subclasses; the flags are compared first,
    // then the nullable strings, where two nulls count as equal, and finally the type with ==.
    @Override
    @SuppressWarnings({"java:S2128", "java:S1067", "java:S1126"})
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AlarmSensor that = (AlarmSensor) o;

        if (status != that.status) {
            return false;
        }
        if (activated != that.activated) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (uuid != null ? !uuid.equals(that.uuid) : that.uuid != null) {
            return false;
        }
        if (parentUuid != null ? !parentUuid.equals(that.parentUuid) : that.parentUuid != null) {
            return false;
        }
        return type == that.type;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    // Folds the same six fields as equals with the multiply-by-31 scheme, null counting as 0 and
    // each flag as 1 or 0; a sensor whose fields are all null or false hashes to 0.
    @Override
    @SuppressWarnings("java:S109")
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        result = 31 * result + (parentUuid != null ? parentUuid.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (status ? 1 : 0);
        result = 31 * result + (activated ? 1 : 0);
        return result;
    }

    // Null fields print as the text null, and the label shown is AlarmSystemSensor.
    @Override
    public String toString() {
        return "AlarmSystemSensor{" +
                "name=" + name +
                ", uuid=" + uuid +
                ", parentUuid=" + parentUuid +
                ", type=" + type +
                ", status=" + status +
                ", isActivated=" + activated +
                '}';
    }

    private AlarmSensor(Builder builder) {
        name = builder.name;
        uuid = builder.uuid;
        parentUuid = builder.parentUuid;
        type = builder.type;
        status = builder.status;
        activated = builder.activated;
    }

    // Only name and identifier go through the constructor; the other fields stay null or false
    // until set, and each setter returns the builder for chaining.
    public static final class Builder {
        private String name;
        private String uuid;
        private String parentUuid;
        private DeviceType type;
        private boolean status;
        private boolean activated;

        public Builder(String name, String uuid) {
            this.name = name;
            this.uuid = uuid;
        }

        public AlarmSensor build() {
            return new AlarmSensor(this);
        }

        public Builder setActivated(boolean activated) {
            this.activated = activated;
            return this;
        }

        public Builder setParentUuid(String parentUuid) {
            this.parentUuid = parentUuid;
            return this;
        }

        public Builder setStatus(boolean status) {
            this.status = status;
            return this;
        }

        public Builder setType(DeviceType type) {
            this.type = type;
            return this;
        }
    }
}
