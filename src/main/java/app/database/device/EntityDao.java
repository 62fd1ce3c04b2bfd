/*
 * Generic SQLite access for one entity type; an EntityMapper supplies the table name and the row
 * conversion in both directions. Failures in insert and replace are reported to SentryHelper.
 * Reads and the bulk replace run inside a transaction while holding the shared database helper's
 * lock, so they do not interleave with each other. The single-row delete, insert and update calls
 * take no lock. getAll and find pass each cursor row through mapper.read and return a new list,
 * which is empty when no row matches.
 */
package app.database.device;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.device.model.DeviceBase;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EntityDao<E extends DeviceBase> {

    private final EntityMapper<E> mapper;
    /**
     * Taken from the helper singleton once per DAO; this same object is the lock for the
     * synchronized blocks below.
     */
    private final SmarthomeDatabaseHelper databaseHelper = SmarthomeDatabaseHelper.getInstance();
    private final SentryHelper sentryHelper;

    public EntityDao(EntityMapper<E> entityMapper, SentryHelper sentryHelper) {
        this.mapper = entityMapper;
        this.sentryHelper = sentryHelper;
    }

    public void deleteAll() {
        // A null where clause removes every row of the mapper's table.
        databaseHelper.getWritableDatabase().delete(mapper.getTableName(), null, null);
    }

    public void delete(String where, String[] params) {
        databaseHelper.getWritableDatabase().delete(mapper.getTableName(), where, params);
    }

    public void updateOrInsert(E entity, String where, String[] params) {
        // Runs as two separate statements without a transaction. If the update matches no row it
        // returns 0, and the entity is then inserted with all mapped columns.
        int rowsAffected = databaseHelper.getWritableDatabase().update(mapper.getTableName(),
                mapper.toContentValues(entity), where, params);

        if (rowsAffected <= 0) {
            insert(entity);
        }
    }

    public List<E> getAll() {
        List<E> entities = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        synchronized (databaseHelper) {
            db.beginTransaction();
            try (Cursor cursor = db.query(mapper.getTableName(), null, null, null, null, null, null)){
                // An empty result makes moveToFirst return false, so the method returns an empty
                // list.
                if (cursor.moveToFirst()) {
                    do {
                        E deviceEntity = mapper.read(cursor);
                        entities.add(deviceEntity);
                    } while (cursor.moveToNext());
                }
                // If mapper.read throws, this line is skipped and endTransaction rolls back;
                // try-with-resources has already closed the cursor by then.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        return entities;
    }

    public List<E> find(String[] whereArgs, String query) {
        List<E> entities = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        synchronized (databaseHelper) {
            db.beginTransaction();
            // A null query selects all rows, as getAll does; whereArgs fill the ? placeholders in
            // order.
            try (Cursor cursor = db.query(mapper.getTableName(), null, query, whereArgs, null, null, null)) {
                if (cursor.moveToFirst()) {
                    do {
                        E deviceEntity = mapper.read(cursor);
                        entities.add(deviceEntity);
                    } while (cursor.moveToNext());
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        return entities;
    }

    public void replace(Collection<E> entities, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        synchronized (databaseHelper) {
            db.beginTransaction();
            try {
                // The delete and all inserts share one transaction. If any insertOrThrow fails,
                // the exception is logged and the transaction is not marked successful, so the
                // deleted rows come back. An empty collection just deletes the matching rows.
                db.delete(mapper.getTableName(), whereClause, whereArgs);
                for (E entity : entities) {
                    db.insertOrThrow(mapper.getTableName(), null, mapper.toContentValues(entity));
                }
                db.setTransactionSuccessful();
            } catch (SQLException sqlException) {
                sentryHelper.captureExceptionWithMessage(sqlException, "save (List<E> entities)");
            } finally {
                db.endTransaction();
            }
        }
    }

    public void insert(E entity) {
        // Runs outside the helper lock and outside any transaction.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        try {
            ContentValues initialValues = mapper.toContentValues(entity);
            db.insert(mapper.getTableName(), null, initialValues);
        } catch (SQLException sqlException) {
            sentryHelper.captureExceptionWithMessage(sqlException, "save(E persistentEntity)");
        }
    }

    public void update(E entity, String where, String[] whereArgs) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues initialValues = mapper.toContentValues(entity);
        // Overwrites every column the mapper writes, in all rows matching where.
        db.update(mapper.getTableName(), initialValues, where, whereArgs);
    }

    /**
     * Updates the database based on the provided given column names.
     * @param entity the entity to update with.
     * @param where where clause
     * @param whereArgs where argument values.
     * @param columnNames the columns that are going to be updated.
     */
    public void updateWithColumns(E entity, String where, String[] whereArgs, List<String> columnNames) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // If none of the requested columns is mapped, the values are empty and
        // SQLiteDatabase.update throws IllegalArgumentException.
        ContentValues initialValues = mapper.toContentValuesWithFilter(entity, columnNames);
        db.update(mapper.getTableName(), initialValues, where, whereArgs);
    }
}
