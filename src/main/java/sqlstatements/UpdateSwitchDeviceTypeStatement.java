/*
 * Sets device_type on switch rows whose parent_id appears in a grouped subquery over the same
 * table, storing the enum's ordinal.
 */
package sqlstatements;

import de.meldalio.networking.enums.DeviceType;

public class UpdateSwitchDeviceTypeStatement extends SqlStatement {

    private DeviceType deviceType;

    public UpdateSwitchDeviceTypeStatement(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public String[] getArgs() {
        // The value written is the enum's ordinal, so reordering the DeviceType constants changes
        // what is stored; deviceType must not be null.
        return new String[]{String.valueOf(deviceType.ordinal())};
    }

    public String getSql() {
        // The subquery yields one row per distinct parent_id in switch, and only its parent_id
        // column is used by the IN test.
        return " UPDATE switch" +
                "  SET"
                + " device_type= ? "
                +    " WHERE "
                + " parent_id" +
                " IN  (SELECT parent_id" +
                " FROM " +
                " (SELECT parent_id,uuid, count(parent_id)" +
                " FROM " +
                "switch GROUP BY parent_id))";
    }

}
