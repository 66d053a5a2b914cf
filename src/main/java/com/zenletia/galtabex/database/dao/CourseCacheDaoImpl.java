/*
 * Reads and writes the `course_cache` table through the Room database given to the constructor,
 * turning each row into a CourseDb object and back. The constructor builds two reusable write
 * helpers once: an insertion adapter that binds all nineteen columns under INSERT OR REPLACE, and
 * a shared DELETE statement keyed by localUid. Each write runs inside its own
 * beginTransaction/setTransactionSuccessful/endTransaction bracket. Each read binds its arguments
 * into a pooled query, opens a cursor, copies every column into new CourseDb objects, and closes
 * the cursor and releases the query in finally. Every read and the delete filter on localUid, so
 * rows with different localUid values never appear in one result.
 */
package com.zenletia.galtabex.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zenletia.galtabex.lesson.db.CourseDb;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method runs synchronously on the calling thread and blocks until SQLite finishes. The class
 * holds no per-call state beyond the two helpers, so the same instance serves every call.
 */
public final class CourseCacheDaoImpl implements CourseCacheDao {
    /**
     * This database supplies the transaction calls used by the writes and runs the cursors used by
     * the reads. Both helpers below are bound to it, so they must be used only with this instance.
     */
    private final RoomDatabase __db;

    /**
     * This adapter is built once and reused for both the single-row and list inserts. Its SQL text
     * and bind order are defined together below and must change together.
     */
    private final EntityInsertionAdapter<CourseDb> __insertionAdapterOfCourseDb;

    /**
     * This statement is compiled from the DELETE text below and shared between calls. Only
     * deleteAllCourses acquires and releases it.
     */
    private final SharedSQLiteStatement __deleteAdapterOfCourseDb;

    /**
     * The database must already be open or openable, because the helpers only keep a reference
     * here and prepare their SQL when they are first used.
     */
    public CourseCacheDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCourseDb = new EntityInsertionAdapter<CourseDb>(__db) {
            @Override
            public String createQuery() {
                // The placeholders follow the column list left to right, and bind() fills them in
                // that order. nullif(?, 0) stores NULL instead of 0 in `_id`. For example, a
                // CourseDb whose getId() returns 0 writes NULL for `_id`, while an id of 7 writes
                // 7. With OR REPLACE, a row that collides with an existing key replaces that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `course_cache` (`_id`,`localUid`,`courseId`,`type`,`lessonCount`,`downloadedCount`,`downloadedSize`,`downloadStatus`,`utime`,`ctime`,`title`,`pic`,`courseBegin`,`courseFinish`,`expirationDate`,`qqGroup`,`disabled`,`wsType`,`needPersonTrainer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CourseDb value) {
                // Index 1 is the `_id` slot wrapped in nullif, so binding 0 here is how a caller
                // asks for no explicit id.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getLocalUid());
                statement.bindLong(3, value.getCourseId());
                statement.bindLong(4, value.getType());
                statement.bindLong(5, value.getLessonCount());
                statement.bindLong(6, value.getDownloadedCount());
                statement.bindLong(7, value.getDownloadedSize());
                statement.bindLong(8, value.getDownloadStatus());
                statement.bindLong(9, value.getUtime());
                statement.bindLong(10, value.getCtime());
                // title, pic and qqGroup are the only nullable object columns. A null value is
                // bound as SQL NULL, and any other value is bound as text.
                if (value.getTitle() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getTitle());
                }
                if (value.getPic() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getPic());
                }
                // Slots 13 to 15 take the three long values in the same order as courseBegin,
                // courseFinish and expirationDate in the column list.
                statement.bindLong(13, value.getCourseBegin());
                statement.bindLong(14, value.getCourseFinish());
                statement.bindLong(15, value.getExpirationDate());
                if (value.getQqGroup() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getQqGroup());
                }
                final int _tmp;
                // The boolean is stored as an integer: true writes 1 and false writes 0. The
                // readers below map any non-zero value back to true.
                _tmp = value.getDisabled() ? 1 : 0;
                statement.bindLong(17, _tmp);
                // Slots 18 and 19 close the list. Adding a column means adding a placeholder above
                // and a bind here with the next index.
                statement.bindLong(18, value.getWsType());
                statement.bindLong(19, value.getNeedPersonTrainer());
            }
        };
        // Binding one localUid and running this statement removes every cached course row for that
        // value in one statement.
        this.__deleteAdapterOfCourseDb = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `course_cache` WHERE `localUid` = ?";
            }
        };
    }

    /**
     * Stores or replaces a single row. The write commits only when the insert returns normally.
     */
    @Override
    public void insertCourse(CourseDb courseDb) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // If the insert throws, setTransactionSuccessful() is skipped while endTransaction() still runs in finally.
        try {
            __insertionAdapterOfCourseDb.insert(courseDb);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every row for localUid, newest ctime first. If nothing matches, the result is an
     * empty list, never null. For example, rows with ctime 100, 300 and 200 come back in the order
     * 300, 200, 100.
     */
    @Override
    public List<CourseDb> getCourses(long localUid) {
        final String _sql = "SELECT * FROM `course_cache` WHERE localUid = ? ORDER BY `ctime` DESC";
        // The query object is taken from a shared pool and sized for one argument. It must be
        // released once the cursor is done, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        // Room checks here that this blocking call is not made from inside a suspending
        // transaction before it touches the database.
        __db.assertNotSuspendingTransaction();
        // This read runs without the beginTransaction(), setTransactionSuccessful(), endTransaction() bracket used by the writes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are located by name, not by position, so a reordered table still maps
            // correctly. If any named column is missing, an exception is thrown before any row is
            // read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocalUid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLessonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonCount");
            final int _cursorIndexOfDownloadedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedCount");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
            final int _cursorIndexOfCourseBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "courseBegin");
            final int _cursorIndexOfCourseFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "courseFinish");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
            final int _cursorIndexOfQqGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "qqGroup");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            // The list is sized to the cursor's row count up front, so adding rows never forces it
            // to grow.
            final List<CourseDb> _result = new ArrayList<CourseDb>(_cursor.getCount());
            // Each iteration builds a new CourseDb and copies all nineteen columns into it through
            // its setters. No object is shared between rows.
            while(_cursor.moveToNext()) {
                final CourseDb _item;
                _item = new CourseDb();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpLocalUid;
                _tmpLocalUid = _cursor.getLong(_cursorIndexOfLocalUid);
                _item.setLocalUid(_tmpLocalUid);
                final int _tmpCourseId;
                _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
                _item.setCourseId(_tmpCourseId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpLessonCount;
                _tmpLessonCount = _cursor.getInt(_cursorIndexOfLessonCount);
                _item.setLessonCount(_tmpLessonCount);
                final int _tmpDownloadedCount;
                _tmpDownloadedCount = _cursor.getInt(_cursorIndexOfDownloadedCount);
                _item.setDownloadedCount(_tmpDownloadedCount);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _item.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _item.setDownloadStatus(_tmpDownloadStatus);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _item.setUtime(_tmpUtime);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _item.setCtime(_tmpCtime);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpPic;
                _tmpPic = _cursor.getString(_cursorIndexOfPic);
                _item.setPic(_tmpPic);
                final long _tmpCourseBegin;
                _tmpCourseBegin = _cursor.getLong(_cursorIndexOfCourseBegin);
                _item.setCourseBegin(_tmpCourseBegin);
                final long _tmpCourseFinish;
                _tmpCourseFinish = _cursor.getLong(_cursorIndexOfCourseFinish);
                _item.setCourseFinish(_tmpCourseFinish);
                final long _tmpExpirationDate;
                _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                _item.setExpirationDate(_tmpExpirationDate);
                final String _tmpQqGroup;
                _tmpQqGroup = _cursor.getString(_cursorIndexOfQqGroup);
                _item.setQqGroup(_tmpQqGroup);
                // This reverses the write-side encoding: 0 reads as false and any other value
                // reads as true. For example, a stored 2 becomes true.
                final boolean _tmpDisabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDisabled);
                _tmpDisabled = _tmp != 0;
                _item.setDisabled(_tmpDisabled);
                final int _tmpWsType;
                _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                _item.setWsType(_tmpWsType);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _item.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool. This runs even when a
            // column lookup or getter throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same mapping and newest-first order as getCourses, but rows whose downloadedCount is 0 or
     * less are excluded. For example, rows with downloadedCount 0, 3 and 1 give two results.
     */
    @Override
    public List<CourseDb> getDownloadedCourses(long localUid) {
        // The filter lives in SQL, so excluded rows are never read into memory.
        final String _sql = "SELECT * FROM `course_cache` WHERE localUid = ? AND `downloadedCount` > 0 ORDER BY `ctime` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocalUid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLessonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonCount");
            final int _cursorIndexOfDownloadedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedCount");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
            final int _cursorIndexOfCourseBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "courseBegin");
            final int _cursorIndexOfCourseFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "courseFinish");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
            final int _cursorIndexOfQqGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "qqGroup");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final List<CourseDb> _result = new ArrayList<CourseDb>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CourseDb _item;
                _item = new CourseDb();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpLocalUid;
                _tmpLocalUid = _cursor.getLong(_cursorIndexOfLocalUid);
                _item.setLocalUid(_tmpLocalUid);
                final int _tmpCourseId;
                _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
                _item.setCourseId(_tmpCourseId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpLessonCount;
                _tmpLessonCount = _cursor.getInt(_cursorIndexOfLessonCount);
                _item.setLessonCount(_tmpLessonCount);
                final int _tmpDownloadedCount;
                _tmpDownloadedCount = _cursor.getInt(_cursorIndexOfDownloadedCount);
                _item.setDownloadedCount(_tmpDownloadedCount);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _item.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _item.setDownloadStatus(_tmpDownloadStatus);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _item.setUtime(_tmpUtime);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _item.setCtime(_tmpCtime);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpPic;
                _tmpPic = _cursor.getString(_cursorIndexOfPic);
                _item.setPic(_tmpPic);
                final long _tmpCourseBegin;
                _tmpCourseBegin = _cursor.getLong(_cursorIndexOfCourseBegin);
                _item.setCourseBegin(_tmpCourseBegin);
                final long _tmpCourseFinish;
                _tmpCourseFinish = _cursor.getLong(_cursorIndexOfCourseFinish);
                _item.setCourseFinish(_tmpCourseFinish);
                final long _tmpExpirationDate;
                _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                _item.setExpirationDate(_tmpExpirationDate);
                final String _tmpQqGroup;
                _tmpQqGroup = _cursor.getString(_cursorIndexOfQqGroup);
                _item.setQqGroup(_tmpQqGroup);
                final boolean _tmpDisabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDisabled);
                _tmpDisabled = _tmp != 0;
                _item.setDisabled(_tmpDisabled);
                final int _tmpWsType;
                _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                _item.setWsType(_tmpWsType);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _item.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes the whole list as one unit, so a failure partway through leaves none of these rows
     * committed. An empty list still opens and commits a transaction with no rows.
     */
    @Override
    public void insertCourses(List<CourseDb> courseDbs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes through one call inside a single beginTransaction(), setTransactionSuccessful(), endTransaction() bracket. Either
            // setTransactionSuccessful() is reached after every row has been handed over, or an exception skips it for
            // all of them.
            __insertionAdapterOfCourseDb.insert(courseDbs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes all rows for localUid and returns nothing. If no row matches, the call still
     * succeeds and commits an empty change.
     */
    @Override
    public void deleteAllCourses(long localUid) {
        __db.assertNotSuspendingTransaction();
        // The statement is checked out of the shared helper for the duration of this call. The
        // release in finally makes it available to the next call.
        final SupportSQLiteStatement _stmt = __deleteAdapterOfCourseDb.acquire();
        int _argIndex = 1;
        // The value is bound before beginTransaction() is called. The statement is passed back to
        // __deleteAdapterOfCourseDb in finally, whether or not the delete throws.
        _stmt.bindLong(_argIndex, localUid);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteAdapterOfCourseDb.release(_stmt);
        }
    }

    /**
     * Returns how many rows have this exact localUid and courseId pair. Because courseId is an int
     * here, it is bound as a number. count(*) always yields one row, so the 0 fallback below is
     * reached only if the cursor is unexpectedly empty.
     */
    @Override
    public int countCourse(long localUid, int courseId) {
        final String _sql = "SELECT count(*) FROM `course_cache` WHERE localUid = ? AND `courseId` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        _argIndex = 2;
        _statement.bindLong(_argIndex, courseId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // For example, two cached rows with localUid 5 and courseId 12 make the single result
            // column read 2.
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

    /**
     * Returns the first matching row, or null when none matches. Unlike countCourse, courseId
     * arrives as a String here and is bound as text.
     */
    @Override
    public CourseDb getCourse(long localUid, String courseId) {
        // LIMIT 1 with no ORDER BY means that if several rows share the pair, which one is
        // returned is not fixed by this query.
        final String _sql = "SELECT * FROM `course_cache` WHERE localUid = ? AND `courseId` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        _argIndex = 2;
        // A null courseId is bound as SQL NULL. Because `courseId` = NULL never evaluates to true
        // in SQL, the query then matches no row and the method returns null.
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocalUid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLessonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonCount");
            final int _cursorIndexOfDownloadedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedCount");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
            final int _cursorIndexOfCourseBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "courseBegin");
            final int _cursorIndexOfCourseFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "courseFinish");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
            final int _cursorIndexOfQqGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "qqGroup");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final CourseDb _result;
            // Only the first row is read. The column mapping is the same as in the list readers,
            // but it fills _result directly instead of adding to a list.
            if(_cursor.moveToFirst()) {
                _result = new CourseDb();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpLocalUid;
                _tmpLocalUid = _cursor.getLong(_cursorIndexOfLocalUid);
                _result.setLocalUid(_tmpLocalUid);
                final int _tmpCourseId;
                _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
                _result.setCourseId(_tmpCourseId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final int _tmpLessonCount;
                _tmpLessonCount = _cursor.getInt(_cursorIndexOfLessonCount);
                _result.setLessonCount(_tmpLessonCount);
                final int _tmpDownloadedCount;
                _tmpDownloadedCount = _cursor.getInt(_cursorIndexOfDownloadedCount);
                _result.setDownloadedCount(_tmpDownloadedCount);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _result.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _result.setDownloadStatus(_tmpDownloadStatus);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _result.setUtime(_tmpUtime);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _result.setCtime(_tmpCtime);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpPic;
                _tmpPic = _cursor.getString(_cursorIndexOfPic);
                _result.setPic(_tmpPic);
                final long _tmpCourseBegin;
                _tmpCourseBegin = _cursor.getLong(_cursorIndexOfCourseBegin);
                _result.setCourseBegin(_tmpCourseBegin);
                final long _tmpCourseFinish;
                _tmpCourseFinish = _cursor.getLong(_cursorIndexOfCourseFinish);
                _result.setCourseFinish(_tmpCourseFinish);
                final long _tmpExpirationDate;
                _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                _result.setExpirationDate(_tmpExpirationDate);
                final String _tmpQqGroup;
                _tmpQqGroup = _cursor.getString(_cursorIndexOfQqGroup);
                _result.setQqGroup(_tmpQqGroup);
                final boolean _tmpDisabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDisabled);
                _tmpDisabled = _tmp != 0;
                _result.setDisabled(_tmpDisabled);
                final int _tmpWsType;
                _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                _result.setWsType(_tmpWsType);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _result.setNeedPersonTrainer(_tmpNeedPersonTrainer);
            } else {
                // A null return is the signal that nothing matched. Callers must check for it
                // before using the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row for localUid whose downloadStatus differs from the given value. For
     * example, with downloadStatus 2, rows holding 0, 1 and 3 are returned and rows holding 2 are
     * not.
     */
    @Override
    public List<CourseDb> getCoursesNotInState(long localUid, int downloadStatus) {
        // There is no ORDER BY here, unlike getCourses, so the order of the returned rows is
        // whatever SQLite produces.
        final String _sql = "SELECT * FROM `course_cache` WHERE localUid =? AND `downloadStatus` != ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        _argIndex = 2;
        _statement.bindLong(_argIndex, downloadStatus);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocalUid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLessonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonCount");
            final int _cursorIndexOfDownloadedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedCount");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
            final int _cursorIndexOfCourseBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "courseBegin");
            final int _cursorIndexOfCourseFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "courseFinish");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
            final int _cursorIndexOfQqGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "qqGroup");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            // An empty match gives an empty list, never null, so callers can iterate over the
            // result directly.
            final List<CourseDb> _result = new ArrayList<CourseDb>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CourseDb _item;
                _item = new CourseDb();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpLocalUid;
                _tmpLocalUid = _cursor.getLong(_cursorIndexOfLocalUid);
                _item.setLocalUid(_tmpLocalUid);
                final int _tmpCourseId;
                _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
                _item.setCourseId(_tmpCourseId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpLessonCount;
                _tmpLessonCount = _cursor.getInt(_cursorIndexOfLessonCount);
                _item.setLessonCount(_tmpLessonCount);
                final int _tmpDownloadedCount;
                _tmpDownloadedCount = _cursor.getInt(_cursorIndexOfDownloadedCount);
                _item.setDownloadedCount(_tmpDownloadedCount);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _item.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _item.setDownloadStatus(_tmpDownloadStatus);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _item.setUtime(_tmpUtime);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _item.setCtime(_tmpCtime);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpPic;
                _tmpPic = _cursor.getString(_cursorIndexOfPic);
                _item.setPic(_tmpPic);
                final long _tmpCourseBegin;
                _tmpCourseBegin = _cursor.getLong(_cursorIndexOfCourseBegin);
                _item.setCourseBegin(_tmpCourseBegin);
                final long _tmpCourseFinish;
                _tmpCourseFinish = _cursor.getLong(_cursorIndexOfCourseFinish);
                _item.setCourseFinish(_tmpCourseFinish);
                final long _tmpExpirationDate;
                _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                _item.setExpirationDate(_tmpExpirationDate);
                final String _tmpQqGroup;
                _tmpQqGroup = _cursor.getString(_cursorIndexOfQqGroup);
                _item.setQqGroup(_tmpQqGroup);
                final boolean _tmpDisabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDisabled);
                _tmpDisabled = _tmp != 0;
                _item.setDisabled(_tmpDisabled);
                final int _tmpWsType;
                _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                _item.setWsType(_tmpWsType);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _item.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                _result.add(_item);
            }
            // The list is returned before finally runs, so the caller receives fully built objects
            // and no longer depends on the cursor being open.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
