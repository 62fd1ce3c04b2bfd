/*
 * Maps switch table rows to NetworkConfig objects returned as SmartDevice, storing the network
 * fields in columns with different names: host name in situation_id, MAC address in parent_id, IP
 * address in command_type, port in switch_order and the secure flag in active. Reading looks
 * columns up by name and always sets DeviceType.REMOTE, ignoring any stored device_type. Writing
 * casts the entity to NetworkConfig, so any other SmartDevice type fails with ClassCastException.
 */
package app.database.device;

import android.content.ContentValues;
import android.database.Cursor;

import app.device.model.NetworkConfig;
import app.device.model.SmartDevice;

import de.meldalio.networking.enums.DeviceType;

import java.util.List;

public class SwitchMapper implements EntityMapper<SmartDevice> {

    @Override
    public SmartDevice read(Cursor c) {

        NetworkConfig smartDevice = new NetworkConfig();
        // Fixed for every row; device_type is written below but never read here.
        smartDevice.setDeviceType(DeviceType.REMOTE);
        smartDevice.setHostName(c.getString(c.getColumnIndexOrThrow("situation_id")));
        smartDevice.setMacAddress(c.getString(c.getColumnIndexOrThrow("parent_id")));
        smartDevice.setIpAddress(c.getString(c.getColumnIndexOrThrow("command_type")));

        // For example, "8080" gives port 8080 and a non-numeric value such as "abc" gives 0. A
        // null value leaves setPort uncalled.
        String switchOrder = c.getString(c.getColumnIndexOrThrow("switch_order"));
        if (switchOrder != null) {
            try {
                smartDevice.setPort(Integer.parseInt(switchOrder));
            } catch (NumberFormatException | NullPointerException ignored) {
                smartDevice.setPort(0);
            }
        }
        // For example, "1", "true" and "TRUE" give true, while "0", "false" and null give false.
        String secure = c.getString(c.getColumnIndexOrThrow("active"));

        // the column is written as 1/0, older rows may hold "true"/"false"
        smartDevice.setSecure(Boolean.valueOf("1".equals(secure) || Boolean.parseBoolean(secure)));
        smartDevice.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
        smartDevice.setTitle(c.getString(c.getColumnIndexOrThrow("name")));
        smartDevice.setLabel(c.getString(c.getColumnIndexOrThrow("uuid")));
        smartDevice.setDescription(c.getString(c.getColumnIndexOrThrow("room_uuid")));
        // Only exactly 1 counts as active; toContentValues writes a Boolean, which SQLite stores
        // as 1 or 0.
        smartDevice.setActive(c.getInt(c.getColumnIndexOrThrow("device_status")) == 1);
        smartDevice.setLocation(c.getString(c.getColumnIndexOrThrow("semantic_type")));

        return smartDevice;
    }

    @Override
    public ContentValues toContentValues(SmartDevice smartDevice) {
        ContentValues values = new ContentValues();
        values.put("name", smartDevice.getTitle());
        values.put("uuid", smartDevice.getLabel());
        values.put("room_uuid", smartDevice.getDescription());
        values.put("device_status", smartDevice.isActive());
        values.put("semantic_type", smartDevice.getLocation());
        // Left out when the type is null, so an update keeps the stored value.
        if (smartDevice.getDeviceType() != null) values.put("device_type", smartDevice.getDeviceType().ordinal());

        NetworkConfig networkConfig = (NetworkConfig) smartDevice;

        values.put("situation_id", networkConfig.getHostName());
        values.put("parent_id", networkConfig.getMacAddress());
        values.put("switch_order", networkConfig.getPort());
        // Written as an int 1 or 0, which is the form read checks for first.
        values.put("active", networkConfig.isSecure()?1:0);
        values.put("command_type", networkConfig.getIpAddress());

        return values;
    }

    @Override
    public ContentValues toContentValuesWithFilter(SmartDevice persistentEntity, List<String> columnNames) {
        ContentValues values = new ContentValues();

        if (columnNames.contains("name")) values.put("name", persistentEntity.getTitle());
        if (columnNames.contains("uuid")) values.put("uuid", persistentEntity.getLabel());
        if (columnNames.contains("room_uuid")) values.put("room_uuid", persistentEntity.getDescription());

        // The null check comes before the column check, so device_type is skipped whenever the
        // type is null, even if it was requested.
        if (persistentEntity.getDeviceType() != null) {
            if (columnNames.contains("device_type")) values.put("device_type", persistentEntity.getDeviceType().ordinal());
        }

        if (columnNames.contains("device_status")) values.put("device_status", persistentEntity.isActive());
        if (columnNames.contains("semantic_type")) values.put("semantic_type", persistentEntity.getLocation());
        // The casts happen only for requested network columns, so a non-NetworkConfig entity can
        // still be filtered on the base columns.
        if (columnNames.contains("situation_id")) values.put("situation_id", ((NetworkConfig)persistentEntity).getHostName());
        if (columnNames.contains("parent_id")) values.put("parent_id", ((NetworkConfig)persistentEntity).getMacAddress());
        if (columnNames.contains("switch_order")) values.put("switch_order", ((NetworkConfig)persistentEntity).getPort());
        if (columnNames.contains("active")) values.put("active", ((NetworkConfig)persistentEntity).isSecure()?1:0);
        if (columnNames.contains("command_type")) values.put("command_type", ((NetworkConfig) persistentEntity).getIpAddress());

        return values;
    }

    @Override
    public String getTableName() {
        return "switch";
    }
}
