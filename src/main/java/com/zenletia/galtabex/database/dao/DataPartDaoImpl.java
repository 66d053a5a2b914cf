/*
 * Stores, changes, queries and deletes rows of the `data_part` table through Room, turning each
 * row into a DataPartDb and each DataPartDb back into a row. The constructor builds one insertion
 * adapter and seven reusable statements. Each single-statement update or delete acquires one of
 * those statements, binds its arguments, runs it inside a transaction and releases it in a finally
 * block; the two IN-list deletes instead build and compile their SQL on every call. Every query,
 * update and delete filters first on `localUid`, which the methods receive as packetUid. partId
 * and packetId go through the shared StringLongTypeConverter whenever a whole entity is written or
 * read, while query arguments for those columns are bound as plain strings.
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

import com.zenletia.galtabex.lesson.db.DataPartDb;
import com.zenletia.galtabex.lesson.db.StringLongTypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DataPartDao over one RoomDatabase. Every field is set once in the constructor, and
 * the statements it builds are reused across calls, so instances hold no per-call state.
 */
public final class DataPartDaoImpl implements DataPartDao {
    /**
     * Binds all sixteen columns of a DataPartDb and runs INSERT OR REPLACE. Only insertPart and
     * insertParts use it.
     */
    private final EntityInsertionAdapter<DataPartDb> __insertionAdapterOfDataPartDb;
    /**
     * The database every method runs against. It supplies the transactions, the cursors and the
     * compiled statements.
     */
    private final RoomDatabase __roomDatabase;
    /**
     * Converts partId and packetId between the entity's values and the Long kept in the row. This
     * one instance serves the insertion adapter and every row mapping below, so both directions
     * must stay inverse for a part to read back as it was written.
     */
    private final StringLongTypeConverter __stringLongTypeConverter = new StringLongTypeConverter();
    /**
     * SharedSQLiteStatement hands out its cached compiled statement while it is free and compiles
     * a fresh one otherwise. That is why every method that calls acquire also calls release in its
     * finally block; skipping release keeps the cached statement marked as taken.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByCourse;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUid;
    private final SharedSQLiteStatement __preparedStmtOfUpdateCourseId;
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadStatus;
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadedSize;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePacket;
    private final SharedSQLiteStatement __preparedStmtOfUpdateUnread;

    /**
     * Only wires up the adapter and the statements. Room compiles their SQL when a statement is
     * first acquired, so building this object touches no table.
     */
    public DataPartDaoImpl(RoomDatabase database) {
        this.__roomDatabase = database;
        this.__insertionAdapterOfDataPartDb = new EntityInsertionAdapter<DataPartDb>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, DataPartDb value) {
                // Parameter 1 is `_id`. The SQL wraps it in nullif(?, 0), so an entity whose id is
                // 0 is written with NULL in that column rather than the key 0.
                stmt.bindLong(1, value.getId());
                // The converter decides how partId is stored. A null result binds NULL, so any
                // partId the converter maps to null leaves the column empty.
                Long _tmp = DataPartDaoImpl.this.__stringLongTypeConverter.convertToDatabaseValue(value.getPartId());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp.longValue());
                }
                // packetId follows the same rule as partId, through the same converter, into
                // parameter 3.
                Long _tmp_1 = DataPartDaoImpl.this.__stringLongTypeConverter.convertToDatabaseValue(value.getPacketId());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp_1.longValue());
                }
                // localUid is a primitive, so it is always bound as a number and never as NULL.
                stmt.bindLong(4, value.getLocaluid());
                // name, md5, url and courseId are nullable text. Each binds NULL when absent and
                // the string itself otherwise.
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getMd5() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMd5());
                }
                // size is bound as a number with no null case.
                stmt.bindLong(7, value.getSize());
                if (value.getUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUrl());
                }
                // weight is a boxed number unboxed with intValue. A null weight therefore throws
                // NullPointerException here, before any row is written.
                stmt.bindLong(9, value.getWeight().intValue());
                // atime, ctime, utime, downloadStatus and downloadedSize are primitives, bound
                // without null checks.
                stmt.bindLong(10, value.getAtime());
                stmt.bindLong(11, value.getCtime());
                stmt.bindLong(12, value.getUtime());
                stmt.bindLong(13, value.getDownloadStatus());
                stmt.bindLong(14, value.getDownloadedSize());
                if (value.getCourseId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getCourseId());
                }
                // unread is the one boxed field tested for null. A missing value is stored as
                // NULL, and the readers below restore it as null.
                if (value.getUnread() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getUnread().intValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The column order here fixes parameter numbers 1 to 16 in bind above, so adding a
                // column means changing both together. OR REPLACE means a row that clashes on the
                // primary key or a unique index is removed and this one is written in its place.
                return "INSERT OR REPLACE INTO `data_part` (`_id`,`partId`,`packetId`,`localUid`,`name`,`md5`,`size`,`url`,`weight`,`atime`,`ctime`,`utime`,`downloadStatus`,`downloadedSize`,`courseId`,`unread`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Parameters: 1 status, 2 utime, 3 localUid, 4 url. Unlike the other updates, the row is
        // found by url rather than partId.
        this.__preparedStmtOfUpdateDownloadStatus = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE `data_part` SET `downloadStatus` = ? , `utime` = ? WHERE `localUid` = ? AND `url` = ?";
            }
        };
        // Parameters: 1 courseId, 2 localUid, 3 partId.
        this.__preparedStmtOfUpdateCourseId = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE `data_part` SET `courseId` = ?  WHERE `localUid` = ? AND `partId` = ?";
            }
        };
        // Parameters: 1 new courseId, 2 new partId, 3 new packetId, 4 localUid, 5 old partId. The
        // WHERE clause compares against the row's old partId, so the row is found before its
        // partId is replaced.
        this.__preparedStmtOfUpdatePacket = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE `data_part` SET `courseId` = ? , `partId` = ?, `packetId` = ? WHERE `localUid` = ? AND `partId` = ?";
            }
        };
        // Parameters: 1 downloadedSize, 2 localUid, 3 partId.
        this.__preparedStmtOfUpdateDownloadedSize = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE `data_part` SET `downloadedSize` = ? WHERE `localUid` = ? AND `partId` = ?";
            }
        };
        // Parameters: 1 unread, then the four keys localUid, partId, courseId and packetId, all of
        // which must match.
        this.__preparedStmtOfUpdateUnread = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE `data_part` SET `unread` = ? WHERE `localUid` = ? AND `partId` = ? AND `courseId` = ? AND `packetId` = ?";
            }
        };
        // Parameters: 1 localUid, 2 courseId, 3 packetId.
        this.__preparedStmtOfDeleteByCourse = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `data_part` WHERE `localUid` = ? AND `courseId` = ? AND `packetId` = ?";
            }
        };
        // The single parameter is localUid, so this statement clears every row for that value.
        this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `data_part` WHERE `localUid` = ?";
            }
        };
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public long insertPart(DataPartDb part) {
        // Room checks the calling context before each database access. Every method here makes
        // this check, either before its transaction or before its query.
        this.__roomDatabase.assertNotSuspendingTransaction();
        // The transaction commits only if setTransactionSuccessful is reached. If the insert
        // throws, that call is skipped and endTransaction rolls the insert back.
        this.__roomDatabase.beginTransaction();
        try {
            long id = this.__insertionAdapterOfDataPartDb.insertAndReturnId(part);
            this.__roomDatabase.setTransactionSuccessful();
            // The return happens inside try, so the finally block still ends the transaction
            // before the id reaches the caller.
            return id;
        } finally {
            this.__roomDatabase.endTransaction();
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public void insertParts(List<? extends DataPartDb> parts) {
        this.__roomDatabase.assertNotSuspendingTransaction();
        this.__roomDatabase.beginTransaction();
        try {
            this.__insertionAdapterOfDataPartDb.insert(parts);
            this.__roomDatabase.setTransactionSuccessful();
        } finally {
            this.__roomDatabase.endTransaction();
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public int updatePartDownloadStatus(long packetUid, String url, int status, long utime) {
        this.__roomDatabase.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released only after it
        // closes. That order keeps the statement exclusive to this call for the whole update.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateDownloadStatus.acquire();
        // Values are bound in the order the SET and WHERE placeholders appear: status first, then
        // utime, localUid and url.
        _stmt.bindLong(1, status);
        _stmt.bindLong(2, utime);
        _stmt.bindLong(3, packetUid);
        // A null url binds NULL. Since `url = NULL` is never true in SQL, the update then changes
        // no rows and returns 0.
        if (url == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, url);
        }
        this.__roomDatabase.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the UPDATE changed, and that count
            // becomes the method's result.
            int _result = _stmt.executeUpdateDelete();
            this.__roomDatabase.setTransactionSuccessful();
            return _result;
        } finally {
            this.__roomDatabase.endTransaction();
            // Release comes after endTransaction, so it also runs when the update throws.
            this.__preparedStmtOfUpdateDownloadStatus.release(_stmt);
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public int updatePartCourseId(long packetUid, String courseId, String id) {
        this.__roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateCourseId.acquire();
        // A null courseId is written into the row as NULL. A null id, by contrast, matches nothing
        // and leaves the table unchanged.
        if (courseId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, courseId);
        }
        _stmt.bindLong(2, packetUid);
        if (id == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, id);
        }
        this.__roomDatabase.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__roomDatabase.setTransactionSuccessful();
            return _result;
        } finally {
            this.__roomDatabase.endTransaction();
            this.__preparedStmtOfUpdateCourseId.release(_stmt);
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public int updatePartCourseAndId(long packetUid, String newCourseId, String newId, String newPacketId, String id) {
        this.__roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdatePacket.acquire();
        // Each new value may be null and is then stored as NULL in its column.
        if (newCourseId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, newCourseId);
        }
        if (newId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, newId);
        }
        if (newPacketId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, newPacketId);
        }
        // localUid sits at parameter 4, between the new values and the old partId.
        _stmt.bindLong(4, packetUid);
        // `id` is the part's current partId. Passing null matches no row, so nothing moves.
        if (id == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindString(5, id);
        }
        this.__roomDatabase.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__roomDatabase.setTransactionSuccessful();
            return _result;
        } finally {
            this.__roomDatabase.endTransaction();
            this.__preparedStmtOfUpdatePacket.release(_stmt);
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public void updatePartDownloadedSize(long packetUid, String id, long downloadedSize) {
        this.__roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateDownloadedSize.acquire();
        // downloadedSize is parameter 1 because SET precedes WHERE in the SQL.
        _stmt.bindLong(1, downloadedSize);
        _stmt.bindLong(2, packetUid);
        if (id == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, id);
        }
        this.__roomDatabase.beginTransaction();
        try {
            // The count returned by executeUpdateDelete is ignored here.
            _stmt.executeUpdateDelete();
            this.__roomDatabase.setTransactionSuccessful();
        } finally {
            this.__roomDatabase.endTransaction();
            this.__preparedStmtOfUpdateDownloadedSize.release(_stmt);
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public List<DataPartDb> getDownloadedPartsInPacket(long packetUid, String packetId, String courseId) {
        // The 3 tells RoomSQLiteQuery how many arguments to hold and must equal the number of
        // placeholders in the SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  `data_part` WHERE `localUid` = ? AND `packetId` = ? AND `courseId` = ? AND `downloadStatus` = 1 ORDER BY `utime` DESC", 3);
        _statement.bindLong(1, packetUid);
        // A null packetId or courseId binds NULL, which no `=` comparison matches, so the result
        // is then empty.
        if (packetId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, packetId);
        }
        if (courseId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, courseId);
        }
        this.__roomDatabase.assertNotSuspendingTransaction();
        // false means the cursor is read directly instead of being copied first, and null means no
        // cancellation signal.
        Cursor _cursor = DBUtil.query(this.__roomDatabase, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A column missing from
            // the result makes getColumnIndexOrThrow throw IllegalArgumentException.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "partId");
            int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packetId");
            int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfAtime = CursorUtil.getColumnIndexOrThrow(_cursor, "atime");
            int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            // getCount sizes the list to the number of rows, so adding items never grows it.
            List<DataPartDb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each row becomes a fresh entity built with the no-argument constructor and
                // filled through setters.
                DataPartDb _item = new DataPartDb();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                // _tmp starts null and gets a value only when packetId is not NULL, so the
                // converter receives null for an empty column. partId makes the same test inline.
                Long _tmp = null;
                Long _tmp_1 = _cursor.isNull(_cursorIndexOfPartId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPartId));
                _item.setPartId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                if (!_cursor.isNull(_cursorIndexOfPacketId)) {
                    _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfPacketId));
                }
                _item.setPacketId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp));
                _item.setLocaluid(_cursor.getLong(_cursorIndexOfLocaluid));
                // Text columns are read with getString, while numeric columns go into primitive
                // fields with no null test.
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
                _item.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                _item.setAtime(_cursor.getLong(_cursorIndexOfAtime));
                _item.setCtime(_cursor.getLong(_cursorIndexOfCtime));
                _item.setUtime(_cursor.getLong(_cursorIndexOfUtime));
                _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
                _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
                _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                // unread alone keeps NULL as null, matching how the insertion adapter stores a
                // missing value.
                Integer _tmpUnread = _cursor.isNull(_cursorIndexOfUnread) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUnread));
                _item.setUnread(_tmpUnread);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released to Room's pool even when mapping throws.
            // Releasing first would hand out a query whose cursor is still open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public List<DataPartDb> getPartsOfCourse(long packetUid, String id) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `data_part` WHERE `localUid` = ? AND `courseId` = ?", 2);
        _statement.bindLong(1, packetUid);
        // A null id binds NULL and yields an empty list.
        if (id == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, id);
        }
        this.__roomDatabase.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "partId");
            int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packetId");
            int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfAtime = CursorUtil.getColumnIndexOrThrow(_cursor, "atime");
            int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            // The mapping from here on matches getDownloadedPartsInPacket column for column, so a
            // schema change must be applied to every reader.
            List<DataPartDb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DataPartDb _item = new DataPartDb();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                // As in the other readers, packetId reaches the converter as null only when its
                // column is NULL.
                Long _tmp = null;
                Long _tmp_1 = _cursor.isNull(_cursorIndexOfPartId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPartId));
                _item.setPartId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                if (!_cursor.isNull(_cursorIndexOfPacketId)) {
                    _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfPacketId));
                }
                _item.setPacketId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp));
                _item.setLocaluid(_cursor.getLong(_cursorIndexOfLocaluid));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
                _item.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                _item.setAtime(_cursor.getLong(_cursorIndexOfAtime));
                _item.setCtime(_cursor.getLong(_cursorIndexOfCtime));
                _item.setUtime(_cursor.getLong(_cursorIndexOfUtime));
                _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
                _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
                _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                Integer _tmpUnread = _cursor.isNull(_cursorIndexOfUnread) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUnread));
                _item.setUnread(_tmpUnread);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Close and release run on every exit, including an exception in the loop.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public void updatePartUnread(long packetUid, String partId, String courseId, String packetId, int unread) {
        this.__roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateUnread.acquire();
        // unread is bound as a plain int, so this method cannot store NULL even though the column
        // and entity allow it.
        _stmt.bindLong(1, unread);
        _stmt.bindLong(2, packetUid);
        if (partId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, partId);
        }
        if (courseId == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, courseId);
        }
        if (packetId == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindString(5, packetId);
        }
        this.__roomDatabase.beginTransaction();
        try {
            // The changed-row count is discarded, as in updatePartDownloadedSize.
            _stmt.executeUpdateDelete();
            this.__roomDatabase.setTransactionSuccessful();
        } finally {
            this.__roomDatabase.endTransaction();
            this.__preparedStmtOfUpdateUnread.release(_stmt);
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public void deletePartsByIds(long packetUid, String courseId, String packetId, String[] partIds) {
        this.__roomDatabase.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `data_part` WHERE `localUid` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `courseId` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `packetId` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `partId` IN (");
        // A null array throws NullPointerException here, before any statement is compiled.
        int _inputSize = partIds.length;
        // appendPlaceholders writes `?` once per item, separated by commas. With an empty array
        // the list is `()`, which SQLite accepts as an IN test that is never true, so nothing is
        // deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // A new statement is compiled for each call instead of using one of the shared ones,
        // because its text varies with the list length.
        SupportSQLiteStatement _stmt = this.__roomDatabase.compileStatement(_sql);
        _stmt.bindLong(1, packetUid);
        if (courseId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, courseId);
        }
        if (packetId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, packetId);
        }
        // The three fixed parameters occupy 1 to 3, so list items start at 4 and advance by one
        // per item, in array order.
        int _argIndex = 4;
        for (String _item : partIds) {
            // A null item binds NULL. `partId IN (NULL)` is never true, so such an item removes
            // nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The delete runs in a transaction like the other writes; if it throws, nothing is
        // removed.
        this.__roomDatabase.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__roomDatabase.setTransactionSuccessful();
        } finally {
            this.__roomDatabase.endTransaction();
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public void deletePartsOfPacket(long packetUid, String courseId, String packetId) {
        this.__roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByCourse.acquire();
        _stmt.bindLong(1, packetUid);
        if (courseId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, courseId);
        }
        if (packetId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, packetId);
        }
        this.__roomDatabase.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__roomDatabase.setTransactionSuccessful();
        } finally {
            this.__roomDatabase.endTransaction();
            this.__preparedStmtOfDeleteByCourse.release(_stmt);
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public void deleteAllParts(long packetUid) {
        this.__roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByUid.acquire();
        _stmt.bindLong(1, packetUid);
        this.__roomDatabase.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__roomDatabase.setTransactionSuccessful();
        } finally {
            this.__roomDatabase.endTransaction();
            this.__preparedStmtOfDeleteByUid.release(_stmt);
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public DataPartDb getNextPartToResume(long packetUid) {
        DataPartDb _result;
        // LIMIT 1 keeps at most one row, so moveToFirst alone decides between an entity and null.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  `data_part` WHERE `localUid` = ? AND `downloadStatus` = 3 ORDER BY `atime` LIMIT 1", 1);
        _statement.bindLong(1, packetUid);
        this.__roomDatabase.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "partId");
            int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packetId");
            int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfAtime = CursorUtil.getColumnIndexOrThrow(_cursor, "atime");
            int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            // moveToFirst is false on an empty result, which sends control to the branch that sets
            // null.
            if (_cursor.moveToFirst()) {
                DataPartDb dataPartDb = new DataPartDb();
                dataPartDb.setId(_cursor.getLong(_cursorIndexOfId));
                // The converter receives null for a NULL packetId, following the same rule as the
                // list readers.
                Long _tmp = null;
                Long _tmp_1 = _cursor.isNull(_cursorIndexOfPartId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPartId));
                dataPartDb.setPartId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                if (!_cursor.isNull(_cursorIndexOfPacketId)) {
                    _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfPacketId));
                }
                dataPartDb.setPacketId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp));
                dataPartDb.setLocaluid(_cursor.getLong(_cursorIndexOfLocaluid));
                dataPartDb.setName(_cursor.getString(_cursorIndexOfName));
                dataPartDb.setMd5(_cursor.getString(_cursorIndexOfMd5));
                dataPartDb.setSize(_cursor.getLong(_cursorIndexOfSize));
                dataPartDb.setUrl(_cursor.getString(_cursorIndexOfUrl));
                dataPartDb.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                dataPartDb.setAtime(_cursor.getLong(_cursorIndexOfAtime));
                dataPartDb.setCtime(_cursor.getLong(_cursorIndexOfCtime));
                dataPartDb.setUtime(_cursor.getLong(_cursorIndexOfUtime));
                dataPartDb.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
                dataPartDb.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
                dataPartDb.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                // unread is read directly into the setter, with the same null test as in the list
                // readers.
                dataPartDb.setUnread(_cursor.isNull(_cursorIndexOfUnread) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUnread)));
                _result = dataPartDb;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public DataPartDb getLatestFinishedPart(long packetUid) {
        DataPartDb _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  `data_part` WHERE `localUid` = ? AND `downloadStatus` = 4 ORDER BY `weight` DESC,`atime` DESC LIMIT 1", 1);
        _statement.bindLong(1, packetUid);
        this.__roomDatabase.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "partId");
            int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packetId");
            int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfAtime = CursorUtil.getColumnIndexOrThrow(_cursor, "atime");
            int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            // An empty result leaves the method returning null instead of an entity.
            if (_cursor.moveToFirst()) {
                DataPartDb dataPartDb = new DataPartDb();
                dataPartDb.setId(_cursor.getLong(_cursorIndexOfId));
                Long _tmp = null;
                Long _tmp_1 = _cursor.isNull(_cursorIndexOfPartId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPartId));
                dataPartDb.setPartId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                if (!_cursor.isNull(_cursorIndexOfPacketId)) {
                    _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfPacketId));
                }
                dataPartDb.setPacketId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp));
                dataPartDb.setLocaluid(_cursor.getLong(_cursorIndexOfLocaluid));
                dataPartDb.setName(_cursor.getString(_cursorIndexOfName));
                dataPartDb.setMd5(_cursor.getString(_cursorIndexOfMd5));
                dataPartDb.setSize(_cursor.getLong(_cursorIndexOfSize));
                dataPartDb.setUrl(_cursor.getString(_cursorIndexOfUrl));
                dataPartDb.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                dataPartDb.setAtime(_cursor.getLong(_cursorIndexOfAtime));
                dataPartDb.setCtime(_cursor.getLong(_cursorIndexOfCtime));
                dataPartDb.setUtime(_cursor.getLong(_cursorIndexOfUtime));
                dataPartDb.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
                dataPartDb.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
                dataPartDb.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                dataPartDb.setUnread(_cursor.isNull(_cursorIndexOfUnread) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUnread)));
                _result = dataPartDb;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public List<DataPartDb> getUnfinishedParts(long packetUid) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `data_part` WHERE `localUid` = ? AND `downloadStatus` != 1 ORDER BY `ctime`", 1);
        _statement.bindLong(1, packetUid);
        this.__roomDatabase.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "partId");
            int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packetId");
            int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfAtime = CursorUtil.getColumnIndexOrThrow(_cursor, "atime");
            int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            // An empty match gives an empty list, not null.
            List<DataPartDb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DataPartDb _item = new DataPartDb();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                Long _tmp = null;
                Long _tmp_1 = _cursor.isNull(_cursorIndexOfPartId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPartId));
                _item.setPartId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                if (!_cursor.isNull(_cursorIndexOfPacketId)) {
                    _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfPacketId));
                }
                _item.setPacketId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp));
                _item.setLocaluid(_cursor.getLong(_cursorIndexOfLocaluid));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
                _item.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                _item.setAtime(_cursor.getLong(_cursorIndexOfAtime));
                _item.setCtime(_cursor.getLong(_cursorIndexOfCtime));
                _item.setUtime(_cursor.getLong(_cursorIndexOfUtime));
                _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
                _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
                _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                Integer _tmpUnread = _cursor.isNull(_cursorIndexOfUnread) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUnread));
                _item.setUnread(_tmpUnread);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public List<DataPartDb> getPartsOfPacket(long packetUid, String packetId, String courseId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `data_part` WHERE `localUid` = ? AND `packetId` = ? AND `courseId` = ?", 3);
        _statement.bindLong(1, packetUid);
        // A null packetId or courseId binds NULL and makes the list empty.
        if (packetId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, packetId);
        }
        if (courseId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, courseId);
        }
        this.__roomDatabase.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "partId");
            int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packetId");
            int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfAtime = CursorUtil.getColumnIndexOrThrow(_cursor, "atime");
            int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            List<DataPartDb> _result = new ArrayList<>(_cursor.getCount());
            // The loop ends when moveToNext returns false, the same exit as the while (moveToNext)
            // loops in the other readers.
            while (true) {
                if (!_cursor.moveToNext()) {
                    break;
                }
                DataPartDb _item = new DataPartDb();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                Long _tmp = null;
                Long _tmp_1 = _cursor.isNull(_cursorIndexOfPartId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPartId));
                _item.setPartId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                if (!_cursor.isNull(_cursorIndexOfPacketId)) {
                    _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfPacketId));
                }
                _item.setPacketId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp));
                _item.setLocaluid(_cursor.getLong(_cursorIndexOfLocaluid));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
                _item.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                _item.setAtime(_cursor.getLong(_cursorIndexOfAtime));
                _item.setCtime(_cursor.getLong(_cursorIndexOfCtime));
                _item.setUtime(_cursor.getLong(_cursorIndexOfUtime));
                _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
                _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
                _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                Integer _tmpUnread = _cursor.isNull(_cursorIndexOfUnread) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUnread));
                _item.setUnread(_tmpUnread);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public void deletePartsInPacket(long packetUid, String packetId, String[] partIds) {
        this.__roomDatabase.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `data_part` WHERE `localUid` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `packetId` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `partId` IN (");
        // A null array throws NullPointerException at this point, and an empty one deletes nothing
        // for the reason given in deletePartsByIds.
        int _inputSize = partIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = this.__roomDatabase.compileStatement(_sql);
        _stmt.bindLong(1, packetUid);
        if (packetId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, packetId);
        }
        // Only two fixed parameters precede the list here, so list items start at 3 rather than 4.
        int _argIndex = 3;
        for (String _item : partIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__roomDatabase.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__roomDatabase.setTransactionSuccessful();
        } finally {
            this.__roomDatabase.endTransaction();
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public List<DataPartDb> getDownloadingPartsOfCourse(long packetUid, String courseId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `data_part` WHERE `localUid` = ? AND `courseId` = ?  AND `downloadStatus` = 1", 2);
        _statement.bindLong(1, packetUid);
        // A null courseId binds NULL and yields an empty list.
        if (courseId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, courseId);
        }
        this.__roomDatabase.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "partId");
            int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packetId");
            int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfAtime = CursorUtil.getColumnIndexOrThrow(_cursor, "atime");
            int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            List<DataPartDb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DataPartDb _item = new DataPartDb();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                Long _tmp = null;
                Long _tmp_1 = _cursor.isNull(_cursorIndexOfPartId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPartId));
                _item.setPartId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                if (!_cursor.isNull(_cursorIndexOfPacketId)) {
                    _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfPacketId));
                }
                _item.setPacketId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp));
                _item.setLocaluid(_cursor.getLong(_cursorIndexOfLocaluid));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
                _item.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                _item.setAtime(_cursor.getLong(_cursorIndexOfAtime));
                _item.setCtime(_cursor.getLong(_cursorIndexOfCtime));
                _item.setUtime(_cursor.getLong(_cursorIndexOfUtime));
                _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
                _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
                _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                Integer _tmpUnread = _cursor.isNull(_cursorIndexOfUnread) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUnread));
                _item.setUnread(_tmpUnread);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public int countPartsByStatus(long packetUid, int downloadStatus) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM `data_part` WHERE `localUid` = ? AND `downloadStatus` = ?", 2);
        _statement.bindLong(1, packetUid);
        _statement.bindLong(2, downloadStatus);
        this.__roomDatabase.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__roomDatabase, _statement, false, null);
        try {
            // The moveToFirst test also returns 0 if the cursor came back with no row at all.
            if (!_cursor.moveToFirst()) {
                return 0;
            }
            // Column 0 is the only column in the result, holding the count.
            int _result = _cursor.getInt(0);
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public DataPartDb getPart(long packetUid, String id) {
        DataPartDb _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `data_part` WHERE `localUid` = ? AND `partId` = ? LIMIT 1", 2);
        _statement.bindLong(1, packetUid);
        // A null id binds NULL and always yields null.
        if (id == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, id);
        }
        this.__roomDatabase.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "partId");
            int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packetId");
            int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfAtime = CursorUtil.getColumnIndexOrThrow(_cursor, "atime");
            int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            // The entity is built only when a row exists; otherwise the method returns null.
            if (_cursor.moveToFirst()) {
                DataPartDb dataPartDb = new DataPartDb();
                dataPartDb.setId(_cursor.getLong(_cursorIndexOfId));
                Long _tmp = null;
                Long _tmp_1 = _cursor.isNull(_cursorIndexOfPartId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPartId));
                dataPartDb.setPartId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                if (!_cursor.isNull(_cursorIndexOfPacketId)) {
                    _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfPacketId));
                }
                dataPartDb.setPacketId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp));
                dataPartDb.setLocaluid(_cursor.getLong(_cursorIndexOfLocaluid));
                dataPartDb.setName(_cursor.getString(_cursorIndexOfName));
                dataPartDb.setMd5(_cursor.getString(_cursorIndexOfMd5));
                dataPartDb.setSize(_cursor.getLong(_cursorIndexOfSize));
                dataPartDb.setUrl(_cursor.getString(_cursorIndexOfUrl));
                dataPartDb.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                dataPartDb.setAtime(_cursor.getLong(_cursorIndexOfAtime));
                dataPartDb.setCtime(_cursor.getLong(_cursorIndexOfCtime));
                dataPartDb.setUtime(_cursor.getLong(_cursorIndexOfUtime));
                dataPartDb.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
                dataPartDb.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
                dataPartDb.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                dataPartDb.setUnread(_cursor.isNull(_cursorIndexOfUnread) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUnread)));
                _result = dataPartDb;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.zenletia.galtabex.database.dao.DataPartDao
    public List<DataPartDb> getPartsByStatus(long packetUid, int downloadStatus) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  `data_part` WHERE `localUid` = ? AND `downloadStatus` = ? ORDER BY `weight` DESC,`utime` ASC", 2);
        // Both arguments are primitives, so neither can bind NULL; a status no row carries simply
        // gives an empty list.
        _statement.bindLong(1, packetUid);
        _statement.bindLong(2, downloadStatus);
        this.__roomDatabase.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "partId");
            int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packetId");
            int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfAtime = CursorUtil.getColumnIndexOrThrow(_cursor, "atime");
            int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            // The list is sized to the cursor's row count before mapping, as in the other list
            // readers.
            List<DataPartDb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DataPartDb _item = new DataPartDb();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                Long _tmp = null;
                Long _tmp_1 = _cursor.isNull(_cursorIndexOfPartId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPartId));
                _item.setPartId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                if (!_cursor.isNull(_cursorIndexOfPacketId)) {
                    _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfPacketId));
                }
                _item.setPacketId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp));
                _item.setLocaluid(_cursor.getLong(_cursorIndexOfLocaluid));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
                _item.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                _item.setAtime(_cursor.getLong(_cursorIndexOfAtime));
                _item.setCtime(_cursor.getLong(_cursorIndexOfCtime));
                _item.setUtime(_cursor.getLong(_cursorIndexOfUtime));
                _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
                _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
                _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                Integer _tmpUnread = _cursor.isNull(_cursorIndexOfUnread) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUnread));
                _item.setUnread(_tmpUnread);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Close and release run on every exit, including an exception while mapping.
            _cursor.close();
            _statement.release();
        }
    }
}
