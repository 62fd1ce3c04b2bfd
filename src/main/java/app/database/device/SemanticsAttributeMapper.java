/*
 * Maps DeviceIdentity to the semantics_attribute table. The software version is stored under
 * "uuid" and the hardware id under "attribute"; writing goes by column name, while reading goes by
 * position.
 */
package app.database.device;

import android.content.ContentValues;
import android.database.Cursor;

import app.device.model.DeviceIdentity;

import java.util.List;

public class SemanticsAttributeMapper implements EntityMapper<DeviceIdentity> {

    @Override
    public DeviceIdentity read(Cursor c) {
        DeviceIdentity semanticsAttr = new DeviceIdentity();
        // Reads positions 1 and 2 and skips column 0, so the row layout must keep these two fields
        // in this order.
        semanticsAttr.setSoftwareVersion(c.getString(1));
        semanticsAttr.setHardwareId(c.getString(2));

        return semanticsAttr;
    }

    @Override
    public ContentValues toContentValues(DeviceIdentity semanticsAttribute) {
        ContentValues values = new ContentValues();

        values.put("uuid", semanticsAttribute.getSoftwareVersion());
        values.put("attribute", semanticsAttribute.getHardwareId());

        return values;
    }

    @Override
    public ContentValues toContentValuesWithFilter(DeviceIdentity persistentEntity, List<String> columnNames) {
        return null;
    }

    @Override
    public String getTableName() {
        return "semantics_attribute";
    }
}
