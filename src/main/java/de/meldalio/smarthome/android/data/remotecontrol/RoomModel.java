/*
 * Holds a room's name, temperature, uuid and user-defined index as a value object. equals and
 * hashCode both use name, uuid, temperature and the index clamped at zero, so equal models hash
 * alike and can serve as map or set keys. The index starts at -1, so a fresh model matches one
 * whose index was set to 0. toString still prints the raw index, for example -1.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

public class RoomModel {
    private String name;
    private String temperature;
    private String uuid;
    private int userDefinedIndex = -1;

    public String getName() {
        return this.name;
    }

    public String getTemperature() {
        return this.temperature;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RoomModel that = (RoomModel) o;
        String name = this.name;
        // Each string field is compared with null matching only null, and the first mismatch
        // returns false.
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        String uuid = this.uuid;
        if (uuid != null ? !uuid.equals(that.uuid) : that.uuid != null) {
            return false;
        }
        // A negative index matches any index of zero or below, so -1 and 0 are equal here; a
        // positive index must match exactly.
        int index = Math.max(this.userDefinedIndex, 0);
        if (index != Math.max(that.userDefinedIndex, 0)) {
            return false;
        }
        String temperature = this.temperature;
        String otherTemperature = that.temperature;
        if (temperature != null) {
            return temperature.equals(otherTemperature);
        }
        if (otherTemperature != null) {
            return false;
        }
        return true;
    }

    public void setUserDefinedIndex(int userDefinedIndex) {
        this.userDefinedIndex = userDefinedIndex;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Mixes in the index clamped at zero, since equals treats every index of zero or below as
     * equal, for example -1 and 0.
     */
    @Override
    public int hashCode() {
        // Hashes name, uuid and temperature in that order, each multiplied up by 31, and adds the
        // clamped index last. With all three strings null and index 5, result and result2 are both
        // 0 and the hash is 0 * 31 + 5 = 5. With index -1 the hash is 0, the same as with index 0.
        String name = this.name;
        int temperatureHash = 0;
        int result = (name != null ? name.hashCode() : 0) * 31;
        String uuid = this.uuid;
        int result2 = (result + (uuid != null ? uuid.hashCode() : 0)) * 31;
        String temperature = this.temperature;
        if (temperature != null) {
            temperatureHash = temperature.hashCode();
        }
        return ((result2 + temperatureHash) * 31) + Math.max(this.userDefinedIndex, 0);
    }

    @Override
    public String toString() {
        return "RoomModel{name='" + this.name + '\'' + ", uuid='" + this.uuid + '\'' + ", temperature='" + this.temperature + '\'' + ", userDefinedIndex='" + this.userDefinedIndex + '\'' + '}';
    }
}
