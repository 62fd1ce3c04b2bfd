/*
 * Builds an UPDATE that sets a device's value and marks it for sync with sync_flag=1, matching by
 * uuid and optionally by device type. getSql and getArgs both branch on deviceType being null,
 * which keeps the placeholder and argument counts equal: two without a type, three with one.
 */
package sqlstatements;

public class UpdateDeviceStatement extends SqlStatement {

    private String deviceValue;
    private String uuid;
    private String deviceType;
    /**
     * Read only when deviceType is non-null; true turns the type filter from equality into
     * exclusion.
     */
    private boolean excludeDeviceType;

    /**
     * The second parameter is stored as the uuid used in the WHERE clause.
     */
    public UpdateDeviceStatement(String deviceValue, String device, String deviceType, boolean excludeDeviceType) {

        this.deviceValue = deviceValue;
        this.uuid = device;
        this.deviceType = deviceType;
        this.excludeDeviceType = excludeDeviceType;
    }

    public String[] getArgs() {
        if (deviceType != null) {
            return new String[]{deviceValue, uuid, deviceType};
        } else {
            return new String[]{deviceValue, uuid};
        }
    }

    public String getSql() {
        if (deviceType != null) {
            if (excludeDeviceType) {
                return " UPDATE device" +
                        "  SET" + "  device_value=? , " + "sync_flag=1 " +
                        "  WHERE " + " uuid= ?" +
                        " AND device_type!= ?";
            } else {
                return " UPDATE device" +
                        "  SET" + "  device_value=? , " + "sync_flag=1 " +
                        "  WHERE " + " uuid= ?" +
                        " AND device_type = ?";
            }
        } else {
            return " UPDATE device" +
                    "  SET" + "  device_value=? , " + "sync_flag=1 " +
                    "  WHERE " + " uuid= ?";
        }
    }
}
