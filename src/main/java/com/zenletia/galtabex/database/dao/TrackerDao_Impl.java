/*
 * Manages rows of `app_tracker`, each holding an id, a status string and a data string, through
 * one Room database handle. Rows are added with an INSERT OR REPLACE adapter. They are read by
 * status, either all of them, newest first, or a limited batch. A row's status can be changed by
 * id, and rows can be deleted by id or all at once when their status is 3. The statements that
 * take an id array are rebuilt on every call, because their placeholder count depends on the array
 * length. Every method asserts that no suspending transaction is active, and each write runs in
 * its own transaction.
 */
package com.zenletia.galtabex.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenletia.galtabex.database.entity.TrackerDb;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackerDao_Impl implements TrackerDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<TrackerDb> insertAdapter;

  // One compiled delete reused across calls. Each acquire must be matched by a release, done in
  // deleteAllUploaded's finally block.
  private final SharedSQLiteStatement deleteStatement;

  public TrackerDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<TrackerDb>(database) {
      @Override
      public String createQuery() {
        // A tracker id of 0 becomes NULL through nullif, so a new row is not stored with key 0. A
        // non-zero id replaces the row with that key.
        return "INSERT OR REPLACE INTO `app_tracker` (`_id`,`dataStatus`,`data`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackerDb value) {
        stmt.bindLong(1, value.getTrackerId());
        // Null status or data strings are bound with bindNull, because bindString rejects null.
        if (value.getDataStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDataStatus());
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row whose status is 3, the value a caller can set through
        // updateDataStatus.
        final String _query = "delete from `app_tracker` where `dataStatus` = 3";
        return _query;
      }
    };
  }

  @Override
  public void insertTracker(TrackerDb trackerDb) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Runs in its own transaction, and a throw skips setTransactionSuccessful so the insert
      // rolls back.
      this.insertAdapter.insert(trackerDb);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<TrackerDb> getAllDataDESC(int status) {
    // Rows come back newest key first because of the descending order on _id.
    final String _sql = "select * from `app_tracker` where `dataStatus` = ? order by `_id` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The status is bound as an integer, and the entity's status string is filled from the cursor
    // as text.
    _statement.bindLong(_argIndex, status);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfTrackerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dataStatus");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // Empty list, not null, when no row has that status.
      final List<TrackerDb> _result = new ArrayList<TrackerDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackerDb _item;
        final long _tmpTrackerId;
        _tmpTrackerId = _cursor.getLong(_cursorIndexOfTrackerId);
        final String _tmpDataStatus;
        _tmpDataStatus = _cursor.getString(_cursorIndexOfDataStatus);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        // TrackerDb is built through its three-argument constructor in the order id, status, data,
        // not through setters.
        _item = new TrackerDb(_tmpTrackerId,_tmpDataStatus,_tmpData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteAllUploaded() {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and handed back only after
    // endTransaction, so it is never released while still in use.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    this.database.beginTransaction();
    // Starts at 0 so the method has a value to return even though the assignment sits inside the
    // try.
    int _result = 0;
    try {
      // Returns the number of rows removed, which is 0 when no row has status 3.
      _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteStatement.release(_stmt);
    }
    return _result;
  }

  @Override
  public List<TrackerDb> getAllData(int status) {
    // Same mapping as getAllDataDESC but with no ORDER BY, so SQLite decides the row order.
    final String _sql = "select * from `app_tracker` where `dataStatus` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfTrackerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dataStatus");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final List<TrackerDb> _result = new ArrayList<TrackerDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackerDb _item;
        final long _tmpTrackerId;
        _tmpTrackerId = _cursor.getLong(_cursorIndexOfTrackerId);
        final String _tmpDataStatus;
        _tmpDataStatus = _cursor.getString(_cursorIndexOfDataStatus);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item = new TrackerDb(_tmpTrackerId,_tmpDataStatus,_tmpData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUnUploadCount() {
    // Counts rows with status 1. The query has no parameters, so the pooled query is acquired with
    // 0 arguments.
    final String _sql = "select count(*) from `app_tracker` where `dataStatus` = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TrackerDb> getAllDataWithCount(int status, int limit) {
    // Returns at most limit rows with the given status. For example, status 1 with limit 50 gives
    // up to 50 rows. With no ORDER BY, SQLite decides which matching rows are taken.
    final String _sql = "select * from `app_tracker` where `dataStatus` = ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfTrackerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dataStatus");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final List<TrackerDb> _result = new ArrayList<TrackerDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackerDb _item;
        final long _tmpTrackerId;
        _tmpTrackerId = _cursor.getLong(_cursorIndexOfTrackerId);
        final String _tmpDataStatus;
        _tmpDataStatus = _cursor.getString(_cursorIndexOfDataStatus);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item = new TrackerDb(_tmpTrackerId,_tmpDataStatus,_tmpData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteUploaded(long[] ids) {
    this.database.assertNotSuspendingTransaction();
    // The SQL is built per call because the placeholder count equals ids.length. For example, ids
    // {4, 7, 9} give "where _id in (?,?,?)" with 4, 7 and 9 bound at positions 1 to 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from `app_tracker` where _id in (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly on the database for this call rather than taken from a shared statement,
    // since its text changes with the array size.
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    this.database.beginTransaction();
    try {
      // Counts only the rows actually deleted; ids that match no row add nothing.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int updateDataStatus(int dataStatus, long[] ids) {
    this.database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update app_tracker set dataStatus=");
    _stringBuilder.append("?");
    _stringBuilder.append(" where _id in (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, dataStatus);
    _argIndex = 2;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    this.database.beginTransaction();
    try {
      // Returns how many rows matched the ids and were updated.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }
}
