/*
 * Runs raw SQL statements against the app's singleton SmarthomeDatabaseHelper. It picks the
 * writable or readable database from the write flag and serializes statements by locking on the
 * helper.
 */
package de.meldalio.smarthomeb2c.commons.domain.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.device.SmarthomeDatabaseHelper;

import sqlstatements.SqlStatement;

public class QueryManager {
  private final SmarthomeDatabaseHelper database;

  public QueryManager() {
    database = SmarthomeDatabaseHelper.getInstance();
  }

  /**
   * Returns the open Cursor to the caller, who must close it; the lock covers only issuing the
   * query.
   */
  public Cursor query(SqlStatement sqlStatement, boolean write) {
    SQLiteDatabase db = null;
    if (write) {
      db = this.database.getWritableDatabase();
    } else {
      db = this.database.getReadableDatabase();
    }
    synchronized (database) {
      return db.rawQuery(sqlStatement.getSql(), sqlStatement.getArgs());
    }
  }

  public int queryForInt(SqlStatement sqlStatement, boolean write) {
    SQLiteDatabase db = null;
    if (write) {
      db = this.database.getWritableDatabase();
    } else {
      db = this.database.getReadableDatabase();
    }
    synchronized (database) {
      db.beginTransaction();
      try (Cursor countCursor = db.rawQuery(sqlStatement.getSql(), sqlStatement.getArgs())) {
        // Reads the first column of the first row as an int, or -1 when no row comes back.
        int result = countCursor.moveToFirst() ? countCursor.getInt(0) : -1;
        // Only write calls mark the transaction successful; otherwise endTransaction rolls it
        // back.
        if (write) {
          db.setTransactionSuccessful();
        }
        return result;
      } finally {
        db.endTransaction();
      }
    }
  }
}
