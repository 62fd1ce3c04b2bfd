/*
 * Owns the one SQLite helper for smarthome.db. It creates the schema on first open and rebuilds it
 * when an older database version is opened. init must be called with a Context before getInstance,
 * which otherwise returns null, and each init call replaces the previous instance. onCreate builds
 * the device, configuration, camera record, semantics, switch and widget tables and seeds one
 * configuration row. onUpgrade does no migration: it drops every known table and calls onCreate,
 * so all stored rows are lost when the version is raised.
 */
package app.database.device;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.provider.BaseColumns;

import app.device.model.ConfigurationValue;

import logging.Logger2;

public final class SmarthomeDatabaseHelper extends SQLiteOpenHelper {

	private static final Logger2 log = Logger2.getLogger(SmarthomeDatabaseHelper.class);

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, which wipes
	 * all tables. Lowering it goes to the framework's default downgrade handling, which throws,
	 * rather than to onUpgrade.
	 */
	private static final int		DATABASE_VERSION	= 50;
	private static final String		DATABASE_NAME		= "smarthome.db";
	private static SmarthomeDatabaseHelper instance;

	private SmarthomeDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static SmarthomeDatabaseHelper getInstance() {
		return instance;
	}

	public static void init(Context context) {
		instance = new SmarthomeDatabaseHelper(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createDeviceTable(db);
		createConfigurationValueTable(db);
		createCameraRecordsTable(db);
		createSemanticsAttributeTable(db);
		createSemanticsSubtypeTable(db);
		createSwitchTable(db);
		// This must run after createConfigurationValueTable, because it inserts into that table.
		insertDefaultConfiguration(db);
		createSmallWidgetDataTable(db);
	}

	// Stores magenta as the initial "last colour" configuration entry.
	private void insertDefaultConfiguration(SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		cv.put("type", ConfigurationValue.ConfigType.LAST_COLOR.ordinal());
		cv.put("value", Color.MAGENTA);
		db.insert("configuration_value", null, cv);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		log.info("Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
		// Every table is dropped and the schema is recreated from scratch.
		db.execSQL("DROP TABLE IF EXISTS room");
		db.execSQL("DROP TABLE IF EXISTS device");
		db.execSQL("DROP TABLE IF EXISTS configuration_value");
		db.execSQL("DROP TABLE IF EXISTS situation_device");
		db.execSQL("DROP TABLE IF EXISTS off_state_situation_device");
		db.execSQL("DROP TABLE IF EXISTS situation_order");
		db.execSQL("DROP TABLE IF EXISTS situation");
        db.execSQL("DROP TABLE IF EXISTS situation_rule_event_room");
        db.execSQL("DROP TABLE IF EXISTS timeline_situation");
        db.execSQL("DROP TABLE IF EXISTS custom_rule_device");
        db.execSQL("DROP TABLE IF EXISTS custom_rule");
        db.execSQL("DROP TABLE IF EXISTS situation_rule_event_type");
        db.execSQL("DROP TABLE IF EXISTS camera_records");
		db.execSQL("DROP TABLE IF EXISTS semantics_attribute");
		db.execSQL("DROP TABLE IF EXISTS semantics_subtype");
		db.execSQL("DROP TABLE IF EXISTS switch");
		db.execSQL("DROP TABLE IF EXISTS timeline_message");
		db.execSQL("DROP TABLE IF EXISTS favourite_situation");
		db.execSQL("DROP TABLE IF EXISTS small_widget_data");
		db.execSQL("DROP TABLE IF EXISTS sound_files");
		// onCreate then rebuilds the current schema and reinserts the default configuration row.
		// Tables dropped above but never created in onCreate, such as room or situation, stay
		// absent, and IF EXISTS keeps each drop from failing where a table was never made.
		onCreate(db);
	}

	private void createDeviceTable(SQLiteDatabase db) {
		// The UNIQUE(uuid, device_type) ON CONFLICT REPLACE clause makes an insert with an
		// existing pair delete the old row first. For example, a device with uuid "a" and type 3
		// is stored only once, the replacement row gets a new _id, and any column left out of the
		// insert falls back to its default, so sync_flag returns to 1.
		db.execSQL("CREATE TABLE device ( " +
			BaseColumns._ID + " integer primary key autoincrement, " +
			"uuid text not null, " +
			"name text , " +
			"device_type integer , " +
			"device_value text , " +
			"device_value_2 text, " +
			"device_value_3 text, " +
			"room_uuid text , " +
			"sync_flag integer NOT NULL DEFAULT 1 ," +
			"delay_time integer  NOT NULL DEFAULT 1, " +
            "device_status integer NOT NULL DEFAULT 1, " +
            "updated_timestamp real, " +
            "blob_value BLOB, " +
			"presence_simulated integer  NOT NULL DEFAULT 0, " +
			"semantic_type text, " +
			"alarm_flag integer  NOT NULL DEFAULT 0, " +
			"device_value_4 text, " +
			"device_value_5 text, " +
			"device_value_6 text, " +
			"device_flag_1 integer  NOT NULL DEFAULT 0, " +
			"device_flag_2 integer  NOT NULL DEFAULT 0, " +
			"device_vendor text, " +
		  	"parent_uuid text, " +
			"UNIQUE(uuid , device_type) ON CONFLICT REPLACE" +
			");");
	}

	private void createConfigurationValueTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE configuration_value ( " +
                BaseColumns._ID + " integer primary key autoincrement, " +
                "config_name text , " +
                "value text , " +
                "value2 text , " +
                "value3 text , " +
                "value4 text , " +
                "type integer , " +
                "sync_flag integer NOT NULL DEFAULT 1 " +
                ");");
    }

    private void createCameraRecordsTable(SQLiteDatabase db) {
        // Rows are unique by url and date, so a record with the same pair replaces the earlier
        // one. The declared type long gives the date column numeric affinity in SQLite.
        db.execSQL("CREATE TABLE camera_records ( " +
                BaseColumns._ID + " integer primary key autoincrement, " +
                "name text, camera_folder text, " +
                "date long, " +
                "url text, " +
                "type text, " +
                "triggerType text, " +
                "androidLink text, " +
                "streamHeaderToken text, " +
                "downloadLink text, " +
                "downloadHeaderToken text, " +
                "cameraId text, " +
                "recordId text " +
                ", download_header_key text " +
                ", streaming_header_key text " +
                ", download_header_contenttype text " +
                ", record_thumbnail_url text " +
                ", record_thumbnail_token text " +
                ", record_thumbnail_key text " +
                ", record_thumbnail_content_type text " +
                ", duration text " +
                ", videoTimestamp text " +
                ",  UNIQUE (url , date ) ON CONFLICT REPLACE);");

    }

	private void createSemanticsAttributeTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE semantics_attribute ( " +
				BaseColumns._ID + " integer primary key autoincrement, " +
				"uuid text, " +
				"attribute text ," +
				"UNIQUE(uuid , attribute) ON CONFLICT REPLACE );");
	}

	private void createSemanticsSubtypeTable(SQLiteDatabase db) {
		// Unlike semantics_attribute, this table has no UNIQUE constraint, so inserting the same
		// uuid and subtype twice stores two rows.
		db.execSQL("CREATE TABLE semantics_subtype ( " +
				BaseColumns._ID + " integer primary key autoincrement, " +
				"uuid text, " +
				"subtype text " +
				");");
	}

    private void createSwitchTable(SQLiteDatabase db) {
        // This uses the same uniqueness rule as device: a switch row whose uuid and device_type
        // pair already exists replaces the old row.
        db.execSQL("CREATE TABLE switch ( " +
                        BaseColumns._ID + " integer primary key autoincrement, " +
                        "uuid text not null, " +
                        "name text , " +
                        "device_type integer , " +
                        "room_uuid text , " +
                        "situation_id text , " +
                        "parent_id text, " +
                        "command_type text , " +
                        "active integer NOT NULL DEFAULT 0 ," +
                        "switch_order integer  NOT NULL DEFAULT 0, " +
                        "device_status integer NOT NULL DEFAULT 1, " +
                        "semantic_type text, " +
                        "UNIQUE(uuid , device_type) ON CONFLICT REPLACE " +
                        ");"
        );
    }

	private void createSmallWidgetDataTable(SQLiteDatabase db) {
		// Each widget_id holds at most one row, so saving a widget again replaces its earlier
		// situation_id and widget_type.
		db.execSQL("CREATE TABLE small_widget_data ( " +
				BaseColumns._ID + " integer primary key autoincrement, " +
				"widget_id integer, " +
				"situation_id text, " +
				"widget_type text, " +
				" UNIQUE(widget_id) ON CONFLICT REPLACE " +
				");"
		);
	}

}
