/*
 * Sets the status column of the device row with the given uuid.
 */
package sqlstatements;

public class UpdateDeviceStatusStatement extends SqlStatement {

    private int status;
    private String uuid;

    public UpdateDeviceStatusStatement(int status, String device) {
        this.status = status;
        this.uuid = device;
    }

    public String[] getArgs() {
        // The int status is passed as its decimal string (3 becomes "3") and comes first, matching
        // the SET placeholder.
        return new String[]{String.valueOf(status), uuid};
    }

    public String getSql() {
        return "UPDATE device SET device_status=? WHERE uuid=? ";
    }

}
