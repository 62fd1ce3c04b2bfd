/*
 * Persists form payloads in one SQLite table so they can be sent again later, through a single
 * shared helper obtained from getInstance. add serialises a payload to JSON and replaces any
 * earlier row with the same id, markRetry overwrites a row's counter, remove deletes the row, and
 * getRetryable reads every row back into payload objects. The table is created by onCreate on
 * first open, under schema version 1.
 */
package com.lorrovia.sdk.ubform.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorrovia.sdk.ubform.net.PayloadPassiveForm;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;

public class RetryQueueDB extends SQLiteOpenHelper {

    private static final String QUEUE_DB = "ub_queue.db";
    private static final int DATABASE_VERSION = 1;
    private static final String QUEUE_TABLE = "queue";
    /**
     * Created lazily; getInstance is synchronized so two threads making the first call cannot
     * build two helpers.
     */
    private static RetryQueueDB sInstance;

    private RetryQueueDB(Context context) {
        super(context, QUEUE_DB, null, DATABASE_VERSION);
    }

    public static synchronized RetryQueueDB getInstance(Context context) {
        if (sInstance == null) {
            // Keeps the application context rather than the caller's, so this long-lived instance
            // does not hold on to an Activity.
            sInstance = new RetryQueueDB(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Formats the calendar's instant as yyyy-MM-dd HH:mm:ss text in UTC with an English locale, so
     * the stored value does not depend on the device's zone or language.
     */
    private static String toSQLDate(Calendar calendar) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("en"));
        sdf.setCalendar(calendar);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = calendar.getTime();
        return sdf.format(date);
    }

    public void add(PayloadPassiveForm payload) throws JSONException {
        SQLiteDatabase db = getWritableDatabase();
        String configId = payload.getId();
        // Deleting first leaves at most one row per id, so adding a payload again resets its
        // created time and sets retrycount back to 1.
        db.delete(QUEUE_TABLE, "id = ?", new String[]{configId});

        ContentValues values = new ContentValues();
        values.put("id", configId);
        values.put("created", toSQLDate(Calendar.getInstance()));
        values.put("retrycount", 1);
        values.put("data", payload.toJsonString());
        db.insert(QUEUE_TABLE, null, values);
    }

    public void remove(String configId) {
        getWritableDatabase().delete(QUEUE_TABLE, "id = ?", new String[]{configId});
    }

    public void markRetry(String configId, int retryCount) {
        ContentValues values = new ContentValues();
        values.put("retrycount", retryCount);
        getWritableDatabase().update(QUEUE_TABLE, values, "id = ?", new String[]{configId});
    }

    public List<PayloadPassiveForm> getRetryable() {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "SELECT id, data, retrycount FROM queue";
        Cursor cursor = db.rawQuery(sql, new String[] {});
        List<PayloadPassiveForm> payloads = new LinkedList<>();
        if (cursor.moveToFirst()) {
            do {
                try {
                    // Column 1 is data and column 0 is id, in the order of the SELECT; the stored
                    // id replaces whatever id the parsed JSON held.
                    PayloadPassiveForm payload = PayloadPassiveForm.fromJsonString(cursor.getString(1));
                    payload.setId(cursor.getString(0));
                    payloads.add(payload);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return payloads;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE queue (id VARCHAR(255), created DATETIME, last_try DATETIME, retrycount INT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
