/*
 * Saves and reads `lesson_record` rows, each holding localUid, courseId, lessonId and ctime.
 * Writes go through one INSERT OR REPLACE adapter, for a single record or a list, each call inside
 * its own transaction. The read binds localUid into a pooled query, builds every LessonRecord
 * through its four-argument constructor, and closes the cursor and releases the query in finally.
 */
package com.zenletia.galtabex.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenletia.galtabex.database.entity.LessonRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LessonRecordDaoImpl implements LessonRecordDao {
  private final RoomDatabase __db;

  /**
   * Shared by both insert methods; its SQL and bind() fix the column order.
   */
  private final EntityInsertionAdapter<com.zenletia.galtabex.database.entity.LessonRecord> __insertionAdapterOfLessonRecord;

  public LessonRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLessonRecord = new EntityInsertionAdapter<com.zenletia.galtabex.database.entity.LessonRecord>(__db) {
      @Override
      public String createQuery() {
        // Which rows a new record replaces depends on the table's unique keys.
        return "INSERT OR REPLACE INTO `lesson_record` (`localUid`,`courseId`,`lessonId`,`ctime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.zenletia.galtabex.database.entity.LessonRecord value) {
        // localUid and ctime are bound with no null test; courseId and lessonId bind NULL when
        // absent.
        stmt.bindLong(1, value.getLocalUid());
        if (value.getCourseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseId());
        }
        if (value.getLessonId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLessonId());
        }
        stmt.bindLong(4, value.getCtime());
      }
    };
  }

  @Override
  public void insertLessonRecord(final com.zenletia.galtabex.database.entity.LessonRecord lessonRecord) {
    // Room throws here if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single insert reports no row id; a failure skips setTransactionSuccessful(), so
      // endTransaction() rolls it back.
      __insertionAdapterOfLessonRecord.insert(lessonRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<com.zenletia.galtabex.database.entity.LessonRecord> getLessonRecords(
      final long localUid) {
    // All records of the localUid in no stated order; an empty list when there are none.
    final String _sql = "SELECT * FROM `lesson_record` WHERE `localUid` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localUid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalUid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
      final List<com.zenletia.galtabex.database.entity.LessonRecord> _result = new ArrayList<com.zenletia.galtabex.database.entity.LessonRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.zenletia.galtabex.database.entity.LessonRecord _item;
        final long _tmpLocalUid;
        _tmpLocalUid = _cursor.getLong(_cursorIndexOfLocalUid);
        final String _tmpCourseId;
        // getString gives null for a NULL column, so courseId and lessonId can come back null.
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpLessonId;
        _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        final long _tmpCtime;
        _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
        // The constructor takes the values in column order: localUid, courseId, lessonId, ctime.
        _item = new com.zenletia.galtabex.database.entity.LessonRecord(_tmpLocalUid,_tmpCourseId,_tmpLessonId,_tmpCtime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The whole list shares one transaction, so if any insert throws, none of them are kept; an
   * empty list writes nothing.
   */
  @Override
  public void insertLessonRecords(final List<LessonRecord> lessonRecords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLessonRecord.insert(lessonRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
