/*
 * Exercises the SmarthomeDatabaseHelper singleton and EntityDao on Robolectric's SQLite. A fresh
 * schema holds exactly one configuration_value row: LAST_COLOR set to magenta. Saving the same
 * device uuid twice leaves one row, the later one. Reopening a database marked as version 49
 * empties the device table but seeds the configuration row again. A replace that fails is rolled
 * back, and a synced camera's code reads back unchanged. Each test calls init before using
 * getInstance and closes the singleton at its end.
 */
package app.database.device;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import app.device.model.ConfigurationValue;
import app.device.model.SmartDevice;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import device.model.DeviceSummary;

import java.lang.reflect.Proxy;
import java.util.List;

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
    /**
     * A dynamic proxy whose handler returns null for every call, so the DAO's error reporting goes
     * nowhere during these tests.
     */
    private final SentryHelper sentry = (SentryHelper) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SentryHelper.class}, (p, m, a) -> null);

    /**
     * Always writes uuid "d1" with type 3, so a second call targets the same device as the first.
     */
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
            // The type is stored as the enum's ordinal, and the value as the decimal string of
            // Color.MAGENTA's int.
            assertEquals(ConfigurationValue.ConfigType.LAST_COLOR.ordinal(), config.getInt(0));
            assertEquals(String.valueOf(Color.MAGENTA), config.getString(1));
        }
        saveDevice(db, "Lamp");
        saveDevice(db, "Desk lamp");
        assertEquals("Desk lamp", DatabaseUtils.stringForQuery(db, "SELECT name FROM device WHERE uuid = 'd1'", null));
        // Two saves under uuid "d1" leave one row holding the later name, "Desk lamp".
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "device"));

        // Marking the file as version 49 makes the next open treat it as an older schema.
        db.setVersion(49);
        // Closing before init forces the helper to reopen the file and read the changed version.
        SmarthomeDatabaseHelper.getInstance().close();
        SmarthomeDatabaseHelper.init(context);
        SQLiteDatabase upgraded = SmarthomeDatabaseHelper.getInstance().getWritableDatabase();
        // The upgrade drops the saved device but seeds the configuration row again, so the counts
        // are 0 and 1.
        assertEquals(0, DatabaseUtils.queryNumEntries(upgraded, "device"));
        assertEquals(1, DatabaseUtils.queryNumEntries(upgraded, "configuration_value"));
        SmarthomeDatabaseHelper.getInstance().close();
    }

    // a replace whose new device cannot be stored (no uuid) is rolled back: the device saved before is still there
    @Test
    public void aFailedReplaceKeepsTheDevicesSavedBefore() {
        SmarthomeDatabaseHelper.init(context);
        SQLiteDatabase db = SmarthomeDatabaseHelper.getInstance().getWritableDatabase();
        saveDevice(db, "Lamp");
        DeviceSummary noUuid = new DeviceSummary();
        noUuid.setDeviceType(DeviceType.CAMERA);
        noUuid.setLocked(false);
        // The summary has a type but no uuid, so it cannot be stored and the replace cannot
        // complete.
        new EntityDao<SmartDevice>(new DevicePersistenceMapper(), sentry).replace(List.of(noUuid), null, null);
        // The "Lamp" row saved before the replace is still there, which shows the whole replace
        // was undone.
        assertEquals("Lamp", DatabaseUtils.stringForQuery(db, "SELECT name FROM device WHERE uuid = 'd1'", null));
        SmarthomeDatabaseHelper.getInstance().close();
    }

    // a synced camera is stored and the camera list reads it back: its image code is the one the sync wrote
    @Test
    public void aStoredCameraReadsBackTheCodeItWasSavedWith() {
        SmarthomeDatabaseHelper.init(context);
        EntityDao<SmartDevice> devices = new EntityDao<>(new DevicePersistenceMapper(), sentry);
        DeviceSummary camera = new DeviceSummary();
        camera.setDeviceType(DeviceType.CAMERA);
        camera.setLabel("c1");
        camera.setCode("abc");
        camera.setLocked(false);
        // The label "c1" becomes the stored uuid: the find by "uuid=?" with "c1" below returns the
        // camera.
        devices.updateOrInsert(camera, "uuid=? AND device_type=?", new String[]{"c1", String.valueOf(DeviceType.CAMERA.ordinal())});
        List<SmartDevice> found = devices.find(new String[]{"c1"}, "uuid=?");
        assertEquals(1, found.size());
        assertEquals("abc", ((DeviceSummary) found.get(0)).getCode());
        SmarthomeDatabaseHelper.getInstance().close();
    }
}
