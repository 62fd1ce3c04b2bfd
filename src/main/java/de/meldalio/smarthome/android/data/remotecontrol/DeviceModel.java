/*
 * Abstract base for device state objects. It holds the fields every device shares: uuid, name,
 * room, vendor, parent, sort index, and the connection, battery, sync and presence flags.
 * Subclasses supply getType and stateEquals. The final equals first checks for the same class and
 * the same uuid, then delegates to stateEquals. hashCode uses the uuid alone, so objects that are
 * equal always share a hash. A per-instance, per-thread flag turns re-entry into equals on the
 * same object into a logged true result. The nested comparator sorts by index and then by type.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DeviceModel implements RemoteDevice, Device2 {

    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceModel.class);

    private String uuid;
    private String name = "";
    private String roomId;
    private String roomName;
    private String vendor;
    private String parentUuid;

    /**
     * Starts at Integer.MAX_VALUE, so a device that never had an index set sorts after the indexed
     * ones in DeviceModelComparator.
     */
    private Integer index = Integer.MAX_VALUE;

    private boolean isDeviceConnected;
    private boolean isBatteryLow;
    private boolean synced;
    private boolean presenceSimulated;

    private String setupConfigUid;

    /**
     * Is true only while this object's stateEquals runs on the current thread; initialValue makes
     * every new thread start at false.
     */
    private final ThreadLocal<Boolean> callingStateEquals = new ThreadLocal<Boolean>() {

        @Override
        protected Boolean initialValue() {
            return false;
        }
    };

    /**
     * Implementations compare only their own fields. The argument already has this exact class and
     * the same uuid, so casting it to the subclass cannot fail.
     */
    protected abstract boolean stateEquals(final DeviceModel o);

    public abstract DeviceType getType();

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getVendor() {
        return vendor;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public Integer getIndex() {
        return index;
    }

    public boolean isDeviceConnected() {
        return isDeviceConnected;
    }

    public boolean isBatteryLow() {
        return isBatteryLow;
    }

    public boolean isSynced() {
        return synced;
    }

    public boolean isPresenceSimulated() {
        return presenceSimulated;
    }

    public String getSetupConfigUid() {
        return setupConfigUid;
    }

    public void setBatteryLow(boolean batteryLow) {
        isBatteryLow = batteryLow;
    }

    public void setDeviceConnected(boolean deviceConnected) {
        isDeviceConnected = deviceConnected;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public void setPresenceSimulated(boolean presenceSimulated) {
        this.presenceSimulated = presenceSimulated;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSetupConfigUid(String setupConfigUid) {
        this.setupConfigUid = setupConfigUid;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    @Override
    public String toString() {
        return "DeviceModel{" +
                "uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", vendor='" + vendor + '\'' +
                ", parentUuid='" + parentUuid + '\'' +
                ", isDeviceConnected=" + isDeviceConnected +
                ", synced=" + synced +
                ", presenceSimulated=" + presenceSimulated +
                '}';
    }

    public DeviceModel() {
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final DeviceModel that = (DeviceModel) o;

        // Two null uuids count as equal.
        if (uuid == null ? that.uuid != null : !uuid.equals(that.uuid)) {
            return false;
        }

        // A set flag means this object's stateEquals is already on this thread's stack and has led
        // back into equals. The call is logged and answered true instead of recursing without end.
        // Because the check uses !Boolean.FALSE.equals, a null flag is treated as set as well.
        final Boolean isRecursiveCall = callingStateEquals.get();

        if (!Boolean.FALSE.equals(isRecursiveCall)) {
            LOGGER.error("recursive calls to " + getClass().getName() + ".equals()");
            return true;
        }

        try {
            // The flag is cleared in finally, so an exception thrown from stateEquals cannot leave
            // it stuck at true for this thread.
            callingStateEquals.set(true);
            return stateEquals(that);
        } finally {
            callingStateEquals.set(false);
        }

    }

    @Override
    public final int hashCode() {
        // Only the uuid feeds the hash, which matches equals requiring equal uuids; every object
        // with a null uuid hashes to 0.
        return uuid == null ? 0 : uuid.hashCode();
    }

    /**
     * Returns the raw field, which is null if setIndex was called with null.
     */
    static Integer getIndexValue(final DeviceModel deviceModel) {
        return deviceModel.index;
    }

    /**
     * Sorts by ascending index; when indices tie, it sorts by the type's string form in reverse
     * order. Example: indices 2 and 5 put the first device first, and at equal indices type
     * strings "B" and "A" put "B" first.
     */
    public static class DeviceModelComparator implements Comparator<DeviceModel> {

        @Override
        public int compare(final DeviceModel o1, final DeviceModel o2) {
            // Indices are compared without subtraction, and a null index sorts last.
            final int indexDiff = Integer.compare(indexOrLast(o1), indexOrLast(o2));

            if (indexDiff == 0) {
                // The operands are swapped, o2 before o1, which reverses the natural string order.
                return o2.getType().toString().compareTo(o1.getType().toString());
            } else {
                return indexDiff;
            }
        }

        private static int indexOrLast(final DeviceModel deviceModel) {
            final Integer index = DeviceModel.getIndexValue(deviceModel);
            // A null index maps to the same value as the default index, so a device with a null
            // index and one with no index set tie and are then ordered by type.
            return index == null ? Integer.MAX_VALUE : index;
        }
    }

    /**
     * Copies every common field through its getter, uuid included, so a copy equals its source as
     * long as the subclass copies its own state fields too.
     */
    public DeviceModel(DeviceModel deviceModel) {
        this.uuid = deviceModel.getUuid();
        this.name = deviceModel.getName();
        this.roomId = deviceModel.getRoomId();
        this.roomName = deviceModel.getRoomName();
        this.vendor = deviceModel.getVendor();
        this.parentUuid = deviceModel.getParentUuid();
        this.index = deviceModel.getIndex();
        this.isDeviceConnected = deviceModel.isDeviceConnected();
        this.isBatteryLow = deviceModel.isBatteryLow();
        this.synced = deviceModel.isSynced();
        this.presenceSimulated = deviceModel.isPresenceSimulated();
        this.setupConfigUid = deviceModel.getSetupConfigUid();
    }
}
