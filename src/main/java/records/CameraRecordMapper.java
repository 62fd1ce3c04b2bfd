/*
 * Converts rows of the camera_records table to DeviceDetails objects and back. read takes values
 * by cursor position from index 1 through 21, so it depends on the column order of the query,
 * while toContentValues writes under column names. Most values travel as text; the timestamp is a
 * long, and the updatedAt value is stored as a string.
 */
package records;

import android.content.ContentValues;
import android.database.Cursor;

import app.database.device.EntityMapper;

import device.model.DeviceDetails;

import java.util.List;

public class CameraRecordMapper implements EntityMapper<DeviceDetails> {
    @Override
    public String getTableName() {
        return "camera_records";
    }

    @Override
    public DeviceDetails read(Cursor cursor) {
        // Index 0 is never read, and each other index feeds exactly one setter, so adding or
        // reordering columns shifts every later index.
        DeviceDetails record = new DeviceDetails();
        record.setCategory(cursor.getString(1));
        record.setDeviceName(cursor.getString(2));
        record.setTimestamp(cursor.getLong(3));
        record.setSerialNumber(cursor.getString(4));
        record.setMacAddress(cursor.getString(5));
        record.setFirmwareVersion(cursor.getString(6));
        record.setModelName(cursor.getString(7));
        record.setHardwareVersion(cursor.getString(8));
        record.setRoom(cursor.getString(9));
        record.setLocation(cursor.getString(10));
        record.setDeviceLabel(cursor.getString(11));
        record.setStatus(cursor.getString(12));

        record.setManufacturer(cursor.getString(13));
        record.setProductCode(cursor.getString(14));
        record.setModel(cursor.getString(15));
        record.setDescription(cursor.getString(16));
        record.setState(cursor.getString(17));

        record.setType(cursor.getString(18));
        record.setGroupId(cursor.getString(19));
        // Column 20 is read as text and parsed. A null value yields null; a non-numeric value
        // there throws instead of yielding a default.
        record.setUpdatedAt(cursor.isNull(20) ? null : Long.valueOf(cursor.getString(20)));
        record.setVersion(cursor.getString(21));
        return  record;
    }

    @Override
    public ContentValues toContentValues(DeviceDetails record) {
        ContentValues values = new ContentValues();
        // Property and column names differ, so a change to a column name means editing this list
        // and the matching read index. For example, getCategory fills name and getSerialNumber
        // fills url.
        values.put("name", record.getCategory());
        values.put("camera_folder", record.getDeviceName());
        // The timestamp is stored as a number, matching the getLong that read uses for it.
        values.put("date", record.getTimestamp());
        values.put("url", record.getSerialNumber());
        values.put("type", record.getMacAddress());
        values.put("triggerType", record.getFirmwareVersion());
        values.put("androidLink", record.getModelName());
        values.put("streamHeaderToken", record.getHardwareVersion());
        values.put("downloadHeaderToken", record.getLocation());
        values.put("downloadLink", record.getRoom());
        values.put("cameraId", record.getDeviceLabel());
        values.put("recordId", record.getStatus());

        values.put("download_header_key", record.getManufacturer());
        values.put("streaming_header_key", record.getProductCode());
        values.put("download_header_contenttype", record.getModel());

        values.put("record_thumbnail_url", record.getDescription());
        values.put("record_thumbnail_token", record.getState());

        values.put("record_thumbnail_key", record.getType());
        values.put("record_thumbnail_content_type", record.getGroupId());

        // Stored as text to match the string read in fromCursor. A null value is stored as SQL
        // NULL, which reads back as null.
        values.put("duration", record.getUpdatedAt() == null ? null : String.valueOf(record.getUpdatedAt()));
        values.put("videoTimestamp", record.getVersion());
        return values;
    }

    @Override
    public ContentValues toContentValuesWithFilter(DeviceDetails record, List<String> cameraIdList) {
        return null;
    }
}
