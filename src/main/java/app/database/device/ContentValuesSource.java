/*
 * Converts a device model into ContentValues for database writes, either whole or filtered by a
 * list of strings.
 */
package app.database.device;

import android.content.ContentValues;

import java.util.List;

import app.device.model.DeviceBase;

public interface ContentValuesSource<E extends DeviceBase> {

	ContentValues toContentValues(E device);

	ContentValues toContentValuesWithFilter(E device, List<String> basicState);
}
