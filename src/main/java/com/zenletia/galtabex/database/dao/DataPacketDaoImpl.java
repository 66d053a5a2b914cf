/*
 * Reads and writes rows of the `data_packet` table as DataPacketDb objects, on the Room database
 * handed to the constructor. The constructor builds one insertion adapter and seven shared
 * statements, each with a fixed SQL string. Every write method acquires one of those statements,
 * binds its arguments by position, runs it inside its own transaction and releases it in finally.
 * Every read method binds into a pooled RoomSQLiteQuery, copies each cursor row column by column
 * into a new entity, then closes the cursor and releases the query. packetId goes through
 * StringLongTypeConverter when the adapter writes it and when rows are read, while the update and
 * delete filters bind it as a string. Every query and change is scoped by localUid.
 */
package com.zenletia.galtabex.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenletia.galtabex.lesson.db.StringLongTypeConverter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DataPacketDaoImpl implements DataPacketDao {
  /**
   * The one database that every statement, query and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities; because its SQL is INSERT OR REPLACE, a row that clashes with an
   * existing key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<com.zenletia.galtabex.lesson.db.DataPacketDb> __insertionAdapterOfDataPacketDb;

  /**
   * One converter instance shared by the adapter's bind() and all three read methods. It turns the
   * entity's String packetId into the Long stored in the column, and back.
   */
  private final StringLongTypeConverter __stringLongTypeConverter = new StringLongTypeConverter();

  /**
   * Each SharedSQLiteStatement holds one fixed SQL string. The methods bind fresh arguments on every use, then pass
   * the statement back to bind(...) inside a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePacketCourse;

  /**
   * Sets `unread` on rows matched by courseId, packetId and localUid together.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUnread;

  /**
   * Sets `courseId` on rows matched by packetId and localUid.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCourse;

  /**
   * Sets `state` on every row of one localUid, whatever its packet.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  /**
   * Removes rows matched by localUid and packetId, in any course.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePacket;

  /**
   * Removes rows only when localUid, courseId and packetId all match.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCoursePacket;

  /**
   * Removes every row of one localUid.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalUid;

  /**
   * Only builds objects here; nothing touches the database until a method acquires a statement or
   * runs the adapter.
   */
  public DataPacketDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataPacketDb = new EntityInsertionAdapter<com.zenletia.galtabex.lesson.db.DataPacketDb>(__db) {
      @Override
      public String createQuery() {
        // The fifteen columns are listed in the same order bind() fills indexes 1 to 15, so adding
        // or moving a column means changing this list and bind() together.
        return "INSERT OR REPLACE INTO `data_packet` (`_id`,`packetId`,`localUid`,`name`,`intro`,`type`,`state`,`weight`,`ctime`,`utime`,`downloadStatus`,`downloadedCount`,`downloadedSize`,`courseId`,`unread`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.zenletia.galtabex.lesson.db.DataPacketDb value) {
        // Indexes 1, 3, 9, 10 and 13 are bound with no null test; every other value is tested and
        // written as NULL when absent.
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        // The converter's Long, not the String itself, reaches the column; a null from the
        // converter becomes NULL at index 2.
        _tmp = __stringLongTypeConverter.convertToDatabaseValue(value.getPacketId());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        stmt.bindLong(3, value.getLocaluid());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIntro());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getType());
        }
        if (value.getState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getState());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getWeight());
        }
        stmt.bindLong(9, value.getCtime());
        stmt.bindLong(10, value.getUtime());
        if (value.getDownloadStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDownloadStatus());
        }
        if (value.getDownloadedCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDownloadedCount());
        }
        stmt.bindLong(13, value.getDownloadedSize());
        if (value.getCourseId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCourseId());
        }
        if (value.getUnread() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getUnread());
        }
      }
    };
    // Placeholders in order: new packetId, new courseId, current packetId, localUid.
    // updatePacketIdAndCourseId fills them from its parameters in that order.
    this.__preparedStmtOfUpdatePacketCourse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update `data_packet` SET `packetId` = ?, `courseId` = ? WHERE `packetId` = ? AND `localUid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update `data_packet` SET `unread` = ? WHERE `courseId` = ? AND `packetId` = ? AND `localUid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCourse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update `data_packet` SET `courseId` = ? WHERE `packetId` = ? AND `localUid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No packetId filter, so one call changes the state of all packets that belong to the
        // localUid.
        final String _query = "update `data_packet` set `state` = ? where `localUid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePacket = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from  `data_packet` where `localUid` = ? and packetId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCoursePacket = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three conditions must hold; a row in another course keeps living even if localUid
        // and packetId match.
        final String _query = "delete from  `data_packet` where `localUid` = ? and `courseId` = ? and `packetId` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocalUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `data_packet` WHERE `localUid` = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one packet and returns what the adapter's insertAndReturnId(...) yields. An entity whose
   * id is 0 is written with NULL in `_id`.
   */
  @Override
  public long insertPacket(final com.zenletia.galtabex.lesson.db.DataPacketDb packet) {
    // Room throws here if the call runs inside a suspending transaction, where this blocking call
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful() is reached only when the insert returns normally; if it throws,
    // endTransaction() in finally rolls the write back.
    __db.beginTransaction();
    try {
      // The value is the SQLite row id of the written row, which the caller receives unchanged.
      long _result = __insertionAdapterOfDataPacketDb.insertAndReturnId(packet);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePacketIdAndCourseId(final long localUid, final String replace,
      final String packId, final String courseId) {
    // Maps parameters to placeholders: packId is the new packetId at 1, courseId at 2, replace is
    // the packetId matched in WHERE at 3, localUid at 4. For example localUid 7, replace "a",
    // packId "b", courseId "c" turns the rows with packetId "a" of user 7 into packetId "b" in
    // course "c".
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePacketCourse.acquire();
    int _argIndex = 1;
    if (packId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packId);
    }
    _argIndex = 2;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    _argIndex = 3;
    // A null replace binds NULL, and `packetId` = NULL is never true in SQL, so the update then
    // changes no row.
    if (replace == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, replace);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, localUid);
    // Binding happens before beginTransaction(). The statement goes back through release(_stmt) inside finally, so it
    // is released even when the update throws.
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped; matching zero rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release() runs after endTransaction() in the same finally, so the shared statement returns
      // even when the update throws.
      __preparedStmtOfUpdatePacketCourse.release(_stmt);
    }
  }

  /**
   * Deletes at most the rows with exactly this localUid, courseId and packetId; a null courseId or
   * packetId binds NULL and so matches nothing.
   */
  @Override
  public void deletePacketInCourse(final long localUid, final String courseId,
      final String packetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCoursePacket.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, localUid);
    _argIndex = 2;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    _argIndex = 3;
    if (packetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packetId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCoursePacket.release(_stmt);
    }
  }

  /**
   * Here replace is the packetId filter at index 3; unread goes to index 1 and localUid to index
   * 4.
   */
  @Override
  public void updatePacketUnread(final long localUid, final String courseId, final String replace,
      final int unread) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnread.acquire();
    int _argIndex = 1;
    // The int is widened to long for binding, so any int value is stored as is.
    _stmt.bindLong(_argIndex, unread);
    _argIndex = 2;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    _argIndex = 3;
    if (replace == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, replace);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, localUid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnread.release(_stmt);
    }
  }

  /**
   * Returns every row of the localUid in no stated order, or an empty list when it has none; it
   * never returns null.
   */
  @Override
  public List<com.zenletia.galtabex.lesson.db.DataPacketDb> getAllPackets(final long localUid) {
    final String _sql = "select * from `data_packet` where `localUid` = ?";
    // The 1 reserves one argument slot, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localUid);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory first, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once before the loop; a column missing from the result
      // makes this throw instead of reading wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packetId");
      final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
      final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedCount");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      // The list is sized to the cursor's row count, so it does not grow while filling.
      final List<com.zenletia.galtabex.lesson.db.DataPacketDb> _result = new ArrayList<com.zenletia.galtabex.lesson.db.DataPacketDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.zenletia.galtabex.lesson.db.DataPacketDb _item;
        _item = new com.zenletia.galtabex.lesson.db.DataPacketDb();
        final long _tmpId;
        // _id, localUid, ctime, utime and downloadedSize are read with getLong and no null test,
        // so a NULL in one of them becomes 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmp;
        // getLong on a NULL column gives 0, so isNull is checked first to hand the converter null
        // rather than 0.
        if (_cursor.isNull(_cursorIndexOfPacketId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfPacketId);
        }
        final String _tmpPacketId;
        _tmpPacketId = __stringLongTypeConverter.convertToEntityProperty(_tmp);
        _item.setPacketId(_tmpPacketId);
        final long _tmpLocaluid;
        _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
        _item.setLocaluid(_tmpLocaluid);
        final String _tmpName;
        // getString already returns null for a NULL column, so String columns need no isNull test.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        final Integer _tmpType;
        // Each nullable int column is tested the same way, so NULL stays null in the entity
        // instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final Integer _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        }
        _item.setWeight(_tmpWeight);
        final long _tmpCtime;
        _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
        _item.setCtime(_tmpCtime);
        final long _tmpUtime;
        _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
        _item.setUtime(_tmpUtime);
        final Integer _tmpDownloadStatus;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          _tmpDownloadStatus = null;
        } else {
          _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        }
        _item.setDownloadStatus(_tmpDownloadStatus);
        final Integer _tmpDownloadedCount;
        if (_cursor.isNull(_cursorIndexOfDownloadedCount)) {
          _tmpDownloadedCount = null;
        } else {
          _tmpDownloadedCount = _cursor.getInt(_cursorIndexOfDownloadedCount);
        }
        _item.setDownloadedCount(_tmpDownloadedCount);
        final long _tmpDownloadedSize;
        _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
        _item.setDownloadedSize(_tmpDownloadedSize);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        _item.setCourseId(_tmpCourseId);
        final Integer _tmpUnread;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmpUnread = null;
        } else {
          _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        }
        _item.setUnread(_tmpUnread);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls run in finally, so a mapping failure still closes the cursor and calls beginTransaction() on
      // the query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * courseId goes to index 1, packetId to index 2 and localUid to index 3; a null packetId binds
   * NULL and changes no row.
   */
  @Override
  public void updatePacketCourseId(final long localUid, final String packetId,
      final String courseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCourse.acquire();
    int _argIndex = 1;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    _argIndex = 2;
    if (packetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packetId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, localUid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCourse.release(_stmt);
    }
  }

  /**
   * Every row of the localUid gets the same state; the count of rows changed is not returned.
   */
  @Override
  public void updatePacketState(final long localUid, final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, localUid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  /**
   * Removes all packets of the localUid in one statement and one transaction; no rows is not an
   * error.
   */
  @Override
  public void deleteAllPackets(final long localUid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalUid.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, localUid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocalUid.release(_stmt);
    }
  }

  /**
   * Returns rows of the localUid in one course, newest ctime first, or an empty list; a null
   * courseId binds NULL and so returns no row.
   */
  @Override
  public List<com.zenletia.galtabex.lesson.db.DataPacketDb> getPacketsByCourse(final String courseId,
      final long localUid) {
    // Rows whose packetId is -1 are left out, and so are rows whose downloadedCount is 0, negative
    // or NULL, since NULL > 0 is not true.
    final String _sql = "select * from `data_packet` where `localUid` = ? and `courseId` = ? and `packetId` <> -1 and `downloadedCount` > 0 order by `ctime` desc";
    // Two argument slots: localUid at index 1 and courseId at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localUid);
    _argIndex = 2;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packetId");
      final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
      final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedCount");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final List<com.zenletia.galtabex.lesson.db.DataPacketDb> _result = new ArrayList<com.zenletia.galtabex.lesson.db.DataPacketDb>(_cursor.getCount());
      // Each row is mapped exactly as in getAllPackets, including the null tests for packetId and
      // the Integer columns.
      while(_cursor.moveToNext()) {
        final com.zenletia.galtabex.lesson.db.DataPacketDb _item;
        _item = new com.zenletia.galtabex.lesson.db.DataPacketDb();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfPacketId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfPacketId);
        }
        final String _tmpPacketId;
        _tmpPacketId = __stringLongTypeConverter.convertToEntityProperty(_tmp);
        _item.setPacketId(_tmpPacketId);
        final long _tmpLocaluid;
        _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
        _item.setLocaluid(_tmpLocaluid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final Integer _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        }
        _item.setWeight(_tmpWeight);
        final long _tmpCtime;
        _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
        _item.setCtime(_tmpCtime);
        final long _tmpUtime;
        _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
        _item.setUtime(_tmpUtime);
        final Integer _tmpDownloadStatus;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          _tmpDownloadStatus = null;
        } else {
          _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        }
        _item.setDownloadStatus(_tmpDownloadStatus);
        final Integer _tmpDownloadedCount;
        if (_cursor.isNull(_cursorIndexOfDownloadedCount)) {
          _tmpDownloadedCount = null;
        } else {
          _tmpDownloadedCount = _cursor.getInt(_cursorIndexOfDownloadedCount);
        }
        _item.setDownloadedCount(_tmpDownloadedCount);
        final long _tmpDownloadedSize;
        _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
        _item.setDownloadedSize(_tmpDownloadedSize);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        _item.setCourseId(_tmpCourseId);
        final Integer _tmpUnread;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmpUnread = null;
        } else {
          _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        }
        _item.setUnread(_tmpUnread);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row matching localUid and packetId, or null when none does; with no ORDER
   * BY, which row wins among duplicates is not fixed.
   */
  @Override
  public com.zenletia.galtabex.lesson.db.DataPacketDb getPacket(final long localUid,
      final String packetId) {
    final String _sql = "select * from `data_packet` where `localUid` = ? and `packetId` = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localUid);
    _argIndex = 2;
    if (packetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packetId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packetId");
      final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
      final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedCount");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final com.zenletia.galtabex.lesson.db.DataPacketDb _result;
      // moveToFirst() is false on an empty result, which sends control to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new com.zenletia.galtabex.lesson.db.DataPacketDb();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfPacketId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfPacketId);
        }
        final String _tmpPacketId;
        // The packetId read back is the converter's String form of the stored Long, not the string
        // passed in as the filter.
        _tmpPacketId = __stringLongTypeConverter.convertToEntityProperty(_tmp);
        _result.setPacketId(_tmpPacketId);
        final long _tmpLocaluid;
        _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
        _result.setLocaluid(_tmpLocaluid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _result.setIntro(_tmpIntro);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final Integer _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        }
        _result.setWeight(_tmpWeight);
        final long _tmpCtime;
        _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
        _result.setCtime(_tmpCtime);
        final long _tmpUtime;
        _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
        _result.setUtime(_tmpUtime);
        final Integer _tmpDownloadStatus;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          _tmpDownloadStatus = null;
        } else {
          _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        }
        _result.setDownloadStatus(_tmpDownloadStatus);
        final Integer _tmpDownloadedCount;
        if (_cursor.isNull(_cursorIndexOfDownloadedCount)) {
          _tmpDownloadedCount = null;
        } else {
          _tmpDownloadedCount = _cursor.getInt(_cursorIndexOfDownloadedCount);
        }
        _result.setDownloadedCount(_tmpDownloadedCount);
        final long _tmpDownloadedSize;
        _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
        _result.setDownloadedSize(_tmpDownloadedSize);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        _result.setCourseId(_tmpCourseId);
        final Integer _tmpUnread;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmpUnread = null;
        } else {
          _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        }
        _result.setUnread(_tmpUnread);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing run in finally, so they also happen when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * replace is the packetId at index 2; rows of that packet are removed in every course of the
   * localUid.
   */
  @Override
  public void deletePacket(final long localUid, final String replace) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePacket.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, localUid);
    _argIndex = 2;
    if (replace == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, replace);
    }
    __db.beginTransaction();
    try {
      // Deleting no row is not an error, and the count is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePacket.release(_stmt);
    }
  }
}
