/*
 * Adds the table name EntityDao needs to the mapper's write and read contracts.
 */
package app.database.device;

import app.device.model.DeviceBase;

public interface EntityMapper<E extends DeviceBase> extends ContentValuesSource<E>, CursorReader<E> {

    String getTableName();
}
