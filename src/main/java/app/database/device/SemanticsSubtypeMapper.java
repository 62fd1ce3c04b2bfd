/*
 * Maps rows of the semantics_subtype table to and from DeviceInfo objects. The firmware-version
 * field holds the row's uuid and the serial-number field holds its subtype, in both directions.
 */
package app.database.device;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.List;

import app.device.model.DeviceInfo;

public class SemanticsSubtypeMapper implements EntityMapper<DeviceInfo> {

    @Override
    public DeviceInfo read(Cursor cursor) {
        final DeviceInfo deviceInfo = new DeviceInfo();

        // Indexes 1 and 2 are uuid and subtype only if the cursor selects the table's columns in
        // creation order (_id, uuid, subtype).
        deviceInfo.setFirmwareVersion(cursor.getString(1));
        deviceInfo.setSerialNumber(cursor.getString(2));
        return deviceInfo;
    }

    @Override
    public String getTableName() {
        return "semantics_subtype";
    }

    @Override
    public ContentValues toContentValues(DeviceInfo deviceInfo) {

        final ContentValues cv = new ContentValues();
        cv.put("uuid", deviceInfo.getFirmwareVersion());
        cv.put("subtype", deviceInfo.getSerialNumber());
        return cv;
    }

    @Override
    public ContentValues toContentValuesWithFilter(DeviceInfo device, List<String> basicState) {
        return null;
    }

}
