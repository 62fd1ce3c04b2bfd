package app.database.device;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import app.device.model.ConfigurationValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class SmarthomeDatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void saveDevice(SQLiteDatabase db, String name) {
        ContentValues device = new ContentValues();
        device.put("uuid", "d1");
        device.put("device_type", 3);
        device.put("name", name);
        db.insert("device", null, device);
    }

    @Test
    public void theStartCreatesTheSchemaWithItsDefaultColourAndAnOlderSchemaIsWiped() {
        // as the Application's onCreate opens it
        SmarthomeDatabaseHelper.init(context);
        SQLiteDatabase db = SmarthomeDatabaseHelper.getInstance().getWritableDatabase();
        try (Cursor config = db.rawQuery("SELECT type, value FROM configuration_value", null)) {
            config.moveToFirst();
            assertEquals(1, config.getCount());
            assertEquals(ConfigurationValue.ConfigType.LAST_COLOR.ordinal(), config.getInt(0));
            assertEquals(String.valueOf(Color.MAGENTA), config.getString(1));
        }
        saveDevice(db, "Lamp");
        saveDevice(db, "Desk lamp");
        assertEquals("Desk lamp", DatabaseUtils.stringForQuery(db, "SELECT name FROM device WHERE uuid = 'd1'", null));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "device"));

        db.setVersion(49);
        SmarthomeDatabaseHelper.getInstance().close();
        SmarthomeDatabaseHelper.init(context);
        SQLiteDatabase upgraded = SmarthomeDatabaseHelper.getInstance().getWritableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(upgraded, "device"));
        assertEquals(1, DatabaseUtils.queryNumEntries(upgraded, "configuration_value"));
        SmarthomeDatabaseHelper.getInstance().close();
    }
}
