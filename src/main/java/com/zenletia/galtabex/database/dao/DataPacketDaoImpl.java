package com.zenletia.galtabex.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.d0;
import androidx.room.j0;

import com.zenletia.galtabex.lesson.db.StringLongTypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the `data_packet` table. The entity's String `packetId` is stored as a Long column
 * through StringLongTypeConverter. The update and delete methods bind packet ids as text directly,
 * not through the converter.
 */
@SuppressWarnings("unchecked")
public final class DataPacketDaoImpl implements DataPacketDao {
  private final RoomDatabase __db;

  private final androidx.room.j<com.zenletia.galtabex.lesson.db.DataPacketDb> __insertionAdapterOfDataPacketDb;

  /**
   * This one converter instance serves both directions: writes in the insert adapter and reads in
   * every query.
   */
  private final StringLongTypeConverter __stringLongTypeConverter = new StringLongTypeConverter();

  /**
   * Each j0 holds one fixed SQL string. The methods bind fresh arguments on every use, then pass
   * the statement back to a(...) inside a finally block.
   */
  private final j0 __preparedStmtOfUpdatePacketCourse;

  private final j0 __preparedStmtOfUpdateUnread;

  private final j0 __preparedStmtOfUpdateCourse;

  private final j0 __preparedStmtOfUpdateState;

  private final j0 __preparedStmtOfDeletePacket;

  private final j0 __preparedStmtOfDeleteCoursePacket;

  private final j0 __preparedStmtOfDeleteLocalUid;

  public DataPacketDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataPacketDb = new androidx.room.j<com.zenletia.galtabex.lesson.db.DataPacketDb>(__db) {
      @Override
      public String c() {
        // nullif(?, 0) writes an `_id` of 0 as NULL, so an unsaved entity never stores 0 as its
        // key. Because this is OR REPLACE, a row that clashes on a unique key replaces the stored
        // row instead of failing.
        return "INSERT OR REPLACE INTO `data_packet` (`_id`,`packetId`,`localUid`,`name`,`intro`,`type`,`state`,`weight`,`ctime`,`utime`,`downloadStatus`,`downloadedCount`,`downloadedSize`,`courseId`,`unread`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(e.i.a.h_2 stmt, com.zenletia.galtabex.lesson.db.DataPacketDb value) {
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        // A null result from the converter is bound as NULL, not as 0.
        _tmp = __stringLongTypeConverter.convertToDatabaseValue(value.getPacketId());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // localUid, ctime, utime and downloadedSize come from primitive getters and are always
        // bound as numbers. Every other column writes NULL when its getter returns null.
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
    this.__preparedStmtOfUpdatePacketCourse = new j0(__db) {
      @Override
      public String c() {
        // Parameters run SET first, then WHERE: new packet id, course id, old packet id, uid.
        final String _query = "update `data_packet` SET `packetId` = ?, `courseId` = ? WHERE `packetId` = ? AND `localUid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnread = new j0(__db) {
      @Override
      public String c() {
        final String _query = "update `data_packet` SET `unread` = ? WHERE `courseId` = ? AND `packetId` = ? AND `localUid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCourse = new j0(__db) {
      @Override
      public String c() {
        final String _query = "update `data_packet` SET `courseId` = ? WHERE `packetId` = ? AND `localUid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new j0(__db) {
      @Override
      public String c() {
        final String _query = "update `data_packet` set `state` = ? where `localUid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePacket = new j0(__db) {
      @Override
      public String c() {
        final String _query = "delete from  `data_packet` where `localUid` = ? and packetId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCoursePacket = new j0(__db) {
      @Override
      public String c() {
        final String _query = "delete from  `data_packet` where `localUid` = ? and `courseId` = ? and `packetId` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocalUid = new j0(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM `data_packet` WHERE `localUid` = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one packet and returns what the adapter's b(...) yields. An entity whose
   * id is 0 is written with NULL in `_id`.
   */
  @Override
  public long insert(final com.zenletia.galtabex.lesson.db.DataPacketDb packet) {
    __db.b();
    __db.c();
    try {
      long _result = __insertionAdapterOfDataPacketDb.b(packet);
      __db.q();
      return _result;
    } finally {
      __db.g();
    }
  }

  /**
   * `replace` is the packet id being matched, and `packId` is the value written in its place; both
   * are bound as text. A null `replace` matches no row, because `packetId = NULL` is never true in
   * SQL.
   */
  @Override
  public void updatePacketIdAndCourseId(final long localUid, final String replace,
      final String courseId, final String packId) {
    __db.b();
    final e.i.a.h_2 _stmt = __preparedStmtOfUpdatePacketCourse.a();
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
    if (replace == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, replace);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, localUid);
    // Binding happens before c(). The statement goes back through a(_stmt) inside finally, so it
    // is released even when the update throws.
    __db.c();
    try {
      _stmt.executeUpdateDelete();
      __db.q();
    } finally {
      __db.g();
      __preparedStmtOfUpdatePacketCourse.a(_stmt);
    }
  }

  /**
   * Deletes a packet only if it sits under the given course for this user. A null courseId or
   * packetId deletes nothing, since equality with NULL never holds.
   */
  @Override
  public void deletePacketInCourse(final long localUid, final String courseId,
      final String packetId) {
    __db.b();
    final e.i.a.h_2 _stmt = __preparedStmtOfDeleteCoursePacket.a();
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
    __db.c();
    try {
      _stmt.executeUpdateDelete();
      __db.q();
    } finally {
      __db.g();
      __preparedStmtOfDeleteCoursePacket.a(_stmt);
    }
  }

  /**
   * `replace` is matched against `packetId`. Because unread is a plain int here, this path never
   * writes NULL, unlike the insert.
   */
  @Override
  public void updatePacketUnread(final long localUid, final String courseId, final String replace,
      final int unread) {
    __db.b();
    final e.i.a.h_2 _stmt = __preparedStmtOfUpdateUnread.a();
    int _argIndex = 1;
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
    __db.c();
    try {
      _stmt.executeUpdateDelete();
      __db.q();
    } finally {
      __db.g();
      __preparedStmtOfUpdateUnread.a(_stmt);
    }
  }

  /**
   * Returns every packet of one user in no declared order. The result is an empty list, never
   * null, when the user has none.
   */
  @Override
  public List<com.zenletia.galtabex.lesson.db.DataPacketDb> getAllPackets(final long localUid) {
    final String _sql = "select * from `data_packet` where `localUid` = ?";
    final d0 _statement = d0.b(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localUid);
    __db.b();
    final Cursor _cursor = androidx.room.s0.c.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.s0.b.b(_cursor, "_id");
      final int _cursorIndexOfPacketId = androidx.room.s0.b.b(_cursor, "packetId");
      final int _cursorIndexOfLocaluid = androidx.room.s0.b.b(_cursor, "localUid");
      final int _cursorIndexOfName = androidx.room.s0.b.b(_cursor, "name");
      final int _cursorIndexOfIntro = androidx.room.s0.b.b(_cursor, "intro");
      final int _cursorIndexOfType = androidx.room.s0.b.b(_cursor, "type");
      final int _cursorIndexOfState = androidx.room.s0.b.b(_cursor, "state");
      final int _cursorIndexOfWeight = androidx.room.s0.b.b(_cursor, "weight");
      final int _cursorIndexOfCtime = androidx.room.s0.b.b(_cursor, "ctime");
      final int _cursorIndexOfUtime = androidx.room.s0.b.b(_cursor, "utime");
      final int _cursorIndexOfDownloadStatus = androidx.room.s0.b.b(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadedCount = androidx.room.s0.b.b(_cursor, "downloadedCount");
      final int _cursorIndexOfDownloadedSize = androidx.room.s0.b.b(_cursor, "downloadedSize");
      final int _cursorIndexOfCourseId = androidx.room.s0.b.b(_cursor, "courseId");
      final int _cursorIndexOfUnread = androidx.room.s0.b.b(_cursor, "unread");
      final List<com.zenletia.galtabex.lesson.db.DataPacketDb> _result = new ArrayList<com.zenletia.galtabex.lesson.db.DataPacketDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.zenletia.galtabex.lesson.db.DataPacketDb _item;
        _item = new com.zenletia.galtabex.lesson.db.DataPacketDb();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmp;
        // packetId goes through the converter even when the column is NULL, so the converter
        // decides what a missing id becomes.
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
        // getString yields null for a NULL column, so text columns need no isNull check.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        final Integer _tmpType;
        // Nullable Integer columns are tested with isNull first, because getInt would read NULL as
        // 0 and lose the difference.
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
        // _id, localUid, ctime, utime and downloadedSize are read as primitive long; a NULL in any
        // of them comes back as 0.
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
      // Both calls run in finally, so a mapping failure still closes the cursor and calls c() on
      // the query.
      _cursor.close();
      _statement.c();
    }
  }

  /**
   * Moves one packet of this user to another course. A null courseId writes NULL, but a null
   * packetId matches no row.
   */
  @Override
  public void updatePacketCourseId(final long localUid, final String courseId,
      final String packetId) {
    __db.b();
    final e.i.a.h_2 _stmt = __preparedStmtOfUpdateCourse.a();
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
    __db.c();
    try {
      _stmt.executeUpdateDelete();
      __db.q();
    } finally {
      __db.g();
      __preparedStmtOfUpdateCourse.a(_stmt);
    }
  }

  /**
   * There is no packet or course filter: this sets `state` on every row belonging to the user.
   */
  @Override
  public void updatePacketState(final long localUid, final int state) {
    __db.b();
    final e.i.a.h_2 _stmt = __preparedStmtOfUpdateState.a();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, localUid);
    __db.c();
    try {
      _stmt.executeUpdateDelete();
      __db.q();
    } finally {
      __db.g();
      __preparedStmtOfUpdateState.a(_stmt);
    }
  }

  /**
   * Removes every packet of the user, with no course or packet filter.
   */
  @Override
  public void deleteAllPackets(final long localUid) {
    __db.b();
    final e.i.a.h_2 _stmt = __preparedStmtOfDeleteLocalUid.a();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, localUid);
    __db.c();
    try {
      _stmt.executeUpdateDelete();
      __db.q();
    } finally {
      __db.g();
      __preparedStmtOfDeleteLocalUid.a(_stmt);
    }
  }

  /**
   * Returns downloaded packets of one course, newest ctime first. Rows are left out when packetId
   * is -1 or NULL, or when downloadedCount is 0, negative or NULL, since comparisons with NULL are
   * not true. A null courseId gives an empty list.
   */
  @Override
  public List<com.zenletia.galtabex.lesson.db.DataPacketDb> getPacketsByCourse(final String courseId,
      final long localUid) {
    final String _sql = "select * from `data_packet` where `localUid` = ? and `courseId` = ? and `packetId` <> -1 and `downloadedCount` > 0 order by `ctime` desc";
    final d0 _statement = d0.b(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localUid);
    _argIndex = 2;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    __db.b();
    final Cursor _cursor = androidx.room.s0.c.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.s0.b.b(_cursor, "_id");
      final int _cursorIndexOfPacketId = androidx.room.s0.b.b(_cursor, "packetId");
      final int _cursorIndexOfLocaluid = androidx.room.s0.b.b(_cursor, "localUid");
      final int _cursorIndexOfName = androidx.room.s0.b.b(_cursor, "name");
      final int _cursorIndexOfIntro = androidx.room.s0.b.b(_cursor, "intro");
      final int _cursorIndexOfType = androidx.room.s0.b.b(_cursor, "type");
      final int _cursorIndexOfState = androidx.room.s0.b.b(_cursor, "state");
      final int _cursorIndexOfWeight = androidx.room.s0.b.b(_cursor, "weight");
      final int _cursorIndexOfCtime = androidx.room.s0.b.b(_cursor, "ctime");
      final int _cursorIndexOfUtime = androidx.room.s0.b.b(_cursor, "utime");
      final int _cursorIndexOfDownloadStatus = androidx.room.s0.b.b(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadedCount = androidx.room.s0.b.b(_cursor, "downloadedCount");
      final int _cursorIndexOfDownloadedSize = androidx.room.s0.b.b(_cursor, "downloadedSize");
      final int _cursorIndexOfCourseId = androidx.room.s0.b.b(_cursor, "courseId");
      final int _cursorIndexOfUnread = androidx.room.s0.b.b(_cursor, "unread");
      final List<com.zenletia.galtabex.lesson.db.DataPacketDb> _result = new ArrayList<com.zenletia.galtabex.lesson.db.DataPacketDb>(_cursor.getCount());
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
      _statement.c();
    }
  }

  /**
   * Returns at most one row, or null when none matches, including when packetId is null. If
   * several rows share uid and packetId, which one comes back is not defined, because there is no
   * ORDER BY.
   */
  @Override
  public com.zenletia.galtabex.lesson.db.DataPacketDb getPacket(final long localUid,
      final String packetId) {
    final String _sql = "select * from `data_packet` where `localUid` = ? and `packetId` = ? limit 1";
    final d0 _statement = d0.b(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localUid);
    _argIndex = 2;
    if (packetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packetId);
    }
    __db.b();
    final Cursor _cursor = androidx.room.s0.c.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.s0.b.b(_cursor, "_id");
      final int _cursorIndexOfPacketId = androidx.room.s0.b.b(_cursor, "packetId");
      final int _cursorIndexOfLocaluid = androidx.room.s0.b.b(_cursor, "localUid");
      final int _cursorIndexOfName = androidx.room.s0.b.b(_cursor, "name");
      final int _cursorIndexOfIntro = androidx.room.s0.b.b(_cursor, "intro");
      final int _cursorIndexOfType = androidx.room.s0.b.b(_cursor, "type");
      final int _cursorIndexOfState = androidx.room.s0.b.b(_cursor, "state");
      final int _cursorIndexOfWeight = androidx.room.s0.b.b(_cursor, "weight");
      final int _cursorIndexOfCtime = androidx.room.s0.b.b(_cursor, "ctime");
      final int _cursorIndexOfUtime = androidx.room.s0.b.b(_cursor, "utime");
      final int _cursorIndexOfDownloadStatus = androidx.room.s0.b.b(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadedCount = androidx.room.s0.b.b(_cursor, "downloadedCount");
      final int _cursorIndexOfDownloadedSize = androidx.room.s0.b.b(_cursor, "downloadedSize");
      final int _cursorIndexOfCourseId = androidx.room.s0.b.b(_cursor, "courseId");
      final int _cursorIndexOfUnread = androidx.room.s0.b.b(_cursor, "unread");
      final com.zenletia.galtabex.lesson.db.DataPacketDb _result;
      // When there is no first row the method returns null rather than an empty entity.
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
      _cursor.close();
      _statement.c();
    }
  }

  /**
   * `replace` is the packet id to remove for this user. A null value removes nothing.
   */
  @Override
  public void deletePacket(final long localUid, final String replace) {
    __db.b();
    final e.i.a.h_2 _stmt = __preparedStmtOfDeletePacket.a();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, localUid);
    _argIndex = 2;
    if (replace == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, replace);
    }
    __db.c();
    try {
      _stmt.executeUpdateDelete();
      __db.q();
    } finally {
      __db.g();
      __preparedStmtOfDeletePacket.a(_stmt);
    }
  }
}
