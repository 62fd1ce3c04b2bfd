/*
 * Builds an UPDATE on one device that always sets sync_flag to 1 and sets only those of the five
 * value columns whose argument is non-null, matching by uuid and, when given, by device type.
 * getSql and getArgs must skip the same nulls in the same order (value1 to value5, then uuid, then
 * deviceType) so that each placeholder gets its argument.
 */
package sqlstatements;

import java.util.ArrayList;
import java.util.List;

public class UpdateDeviceValuesStatement extends SqlStatement {


    private String value1;
    private String value2;
    private String uuid;
    private String deviceType;

    private String value3;
    private String value4;
    private String value5;

    public UpdateDeviceValuesStatement(String deviceValue1, String deviceValue2, String deviceValue3, String deviceValue4, String deviceValue5, String uuid, String deviceType) {

        this.value1 = deviceValue1;
        this.value2 = deviceValue2;
        this.uuid = uuid;
        this.deviceType = deviceType;
        this.value3 = deviceValue3;
        this.value4 = deviceValue4;
        this.value5 = deviceValue5;
    }

    /**
     * Example: value1="on", value3="20", the other values null and no type gives ["on", "20",
     * uuid], matching SET sync_flag=1, device_value=?, device_value_3=? WHERE uuid=?.
     */
    public String[] getArgs() {
        List<String> args = new ArrayList<>();
        if (value1 != null) {
            args.add(value1);
        }
        if (value2 != null) {
            args.add(value2);
        }
        if (value3 != null) {
            args.add(value3);
        }
        if (value4 != null) {
            args.add(value4);
        }
        if (value5 != null) {
            args.add(value5);
        }
        // Added unconditionally because the WHERE clause always has a uuid placeholder.
        args.add(uuid);
        if (deviceType != null) {
            args.add(deviceType);
        }
        return args.toArray(new String[0]);
    }

    public String getSql() {
        // Starting with sync_flag=1 lets every optional column begin with a comma. If all five
        // values are null, only the flag is set.
        String sql = " UPDATE device SET sync_flag=1 " +
                (value1 != null ? ", device_value=?" : "") +
                (value2 != null ? ", device_value_2=?" : "") +
                (value3 != null ? ", device_value_3=?" : "") +
                (value4 != null ? ", device_value_4=?" : "") +
                (value5 != null ? ", device_value_5=?" : "") +
                " WHERE  uuid=?";

        if (deviceType != null) {
            sql += " AND device_type=?";
        }

        return sql;
    }
}
