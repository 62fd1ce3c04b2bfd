/*
 * Turns the cursor's current row into one entity of type E.
 */
package app.database.device;

import android.database.Cursor;

import app.device.model.DeviceBase;

public interface CursorReader<E extends DeviceBase> {

    E read(Cursor cursor);
}
