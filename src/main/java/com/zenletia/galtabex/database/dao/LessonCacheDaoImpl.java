/*
 * Stores LessonDb objects in the SQLite table lesson_cache and reads them back, using Room's
 * runtime helpers. All shared state is the RoomDatabase passed to the constructor, one
 * StringLongTypeConverter, and the insert, delete and statement holders built once at
 * construction. Writes go through an OR REPLACE insert adapter, through fixed UPDATE and DELETE
 * statements taken from a holder, or, in one case, through a statement compiled per call; each
 * write runs inside beginTransaction, setTransactionSuccessful and endTransaction. Reads take a
 * pooled RoomSQLiteQuery, bind arguments by position and open a cursor with DBUtil.query. They
 * copy every column of each row into a new LessonDb, then close the cursor before releasing the
 * query. Most statements are scoped by localUid, a few address a row by _id alone, lessonId and
 * courseId pass through the converter in both directions, and the nullable Boolean columns are
 * stored as 1, 0 or NULL.
 */
package com.zenletia.galtabex.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.zenletia.galtabex.lesson.db.LessonDb;
import com.zenletia.galtabex.lesson.db.StringLongTypeConverter;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Room DAO implementation for the lesson_cache table.
@SuppressWarnings("unchecked")
public final class LessonCacheDaoImpl implements LessonCacheDao {
    /**
     * Single database handle for the whole DAO. The adapters and statement holders built in the
     * constructor are tied to this same instance. Every method calls
     * assertNotSuspendingTransaction, beginTransaction, compileStatement or DBUtil.query on it, so
     * all reads and writes of this class go through one database chosen at construction.
     */
    private final RoomDatabase __db;

    /**
     * Writes all 32 columns of a LessonDb in one statement. The SQL text and the bind indexes in
     * its bind(...) override must stay in step.
     */
    private final EntityInsertionAdapter<LessonDb> __insertionAdapterOfLessonDb;

    /**
     * One converter instance is shared by the insert binder and by all row-mapping code. On write
     * it turns the entity's lessonId and courseId into the Long bound to those columns. On read it
     * turns the stored Long, or null for a NULL column, back into the value passed to setLessonId
     * and setCourseId. The two directions must agree, or a lesson written and read back will not
     * carry the same ids.
     */
    private final StringLongTypeConverter __stringLongTypeConverter = new StringLongTypeConverter();

    /**
     * Adapter whose statement deletes by _id alone and ignores localUid. Its bind writes the
     * entity's _id into the single placeholder. A null _id binds NULL, and `_id = NULL` is never
     * true in SQL, so an entity without an _id deletes no row.
     */
    private final EntityDeletionOrUpdateAdapter<LessonDb> __deletionAdapterOfLessonDb;

    /**
     * Each SharedSQLiteStatement carries one fixed SQL string. Every update or delete method takes a statement
     * from its holder and hands it back in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateLessonDownloadStatus;

    /**
     * Holds the unread update, which is keyed on _id only, so it reaches a row whichever localUid
     * owns it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateLessonUnreadById;

    /**
     * Holds the downloadedSize update keyed on localUid together with lessonId. It changes only
     * that one column, on every row of that user with that lessonId.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateLessonDownloadedSize;

    /**
     * Holds the lessonPosition update, keyed like the downloadedSize update on localUid plus
     * lessonId and touching every matching row.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateLessonPosition;

    /**
     * Holds the delete that removes all rows of one localUid that carry a single courseId.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteLessonsOfCourse;

    /**
     * Holds the delete that clears every row of one localUid; rows stored under other localUid
     * values stay.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllLessons;

    /**
     * Builds every reusable SQL object once, each bound to the given database. No statement runs
     * here. Each createQuery text is read only when the adapter or holder first needs a compiled
     * statement, so an error in that SQL surfaces on first use, not when the DAO is constructed.
     */
    public LessonCacheDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: createQuery supplies the column list and bind(...) fills the 32
        // positions from one LessonDb. When a list or collection is inserted, the adapter reuses
        // its compiled statement and calls bind once per element before each execution, so bind
        // must set every position on every call.
        this.__insertionAdapterOfLessonDb = new EntityInsertionAdapter<LessonDb>(__db) {
            @Override
            public String createQuery() {
                // Columns and the 32 `?` marks are positional. Bind index 1 is `_id`, 2 is
                // `localUid`, and so on up to 32 for `unread`. Adding, removing or reordering a
                // column means editing this list and every index in bind(...) together. OR REPLACE
                // means a row that collides on a uniqueness constraint is removed and the new row
                // is written whole, so fields are overwritten, not merged.
                return "INSERT OR REPLACE INTO `lesson_cache` (`_id`,`localUid`,`lessonId`,`courseId`,`liveType`,`_index`,`size`,`downloadedSize`,`downloadStatus`,`title`,`teacherName`,`classId`,`begin`,`finish`,`ctime`,`utime`,`lessonUrl`,`lessonPosition`,`md5`,`lessonType`,`disabled`,`shared`,`wsType`,`groupId`,`groupName`,`groupIndex`,`stageGroupId`,`stageGroupName`,`stageGroupIndex`,`needPersonTrainer`,`subClassId`,`unread`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills all 32 positions in the order of the column list. Boxed fields that may be
            // null get an explicit check and bindNull, while primitive getters are bound directly
            // and so never produce NULL. For example, a lesson with _id null, title "Intro" and
            // disabled false binds NULL at 1, "Intro" at 10 and 0 at 21.
            @Override
            public void bind(SupportSQLiteStatement stmt, LessonDb value) {
                // A null _id binds SQL NULL rather than a number; a non-null one is unboxed and
                // bound as an integer.
                if (value.get_id() == null) {
                    stmt.bindNull(1);
                } else {
                    // Unboxing happens only after the null check, which keeps a lesson that has no
                    // _id yet from throwing a NullPointerException here.
                    stmt.bindLong(1, value.get_id());
                }
                // localUid comes from a primitive getter, so position 2 always holds an integer
                // and is never NULL. Every query and update scoped by user compares against this
                // value.
                stmt.bindLong(2, value.getLocaluid());
                final Long _tmp;
                // lessonId is stored as the Long the converter produces, not as the entity's own
                // value. When the converter yields null, position 3 becomes NULL.
                _tmp = __stringLongTypeConverter.convertToDatabaseValue(value.getLessonId());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                final Long _tmp_1;
                // courseId follows the same converter path as lessonId and lands at position 4, or
                // NULL when the converter returns null.
                _tmp_1 = __stringLongTypeConverter.convertToDatabaseValue(value.getCourseId());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                // Positions 5 to 9 come from primitive getters. int values such as liveType,
                // _index and downloadStatus are widened to long for bindLong, so -1 is stored as
                // -1 and 3 as 3.
                stmt.bindLong(5, value.getLiveType());
                stmt.bindLong(6, value.getIndex());
                stmt.bindLong(7, value.getSize());
                // downloadedSize is written whole on every insert. The separate downloadedSize
                // update changes only this column without rewriting the rest of the row.
                stmt.bindLong(8, value.getDownloadedSize());
                // downloadStatus is the column most reads filter on: the literals 1, 2, 3 and 4
                // appear in their WHERE clauses. Because it comes from a primitive, it is never
                // NULL in rows written by this binder.
                stmt.bindLong(9, value.getDownloadStatus());
                // The text columns (title, teacherName, classId, lessonUrl, md5, groupName,
                // stageGroupName and subClassId) each check for null before bindString. A null
                // field is stored as NULL, while an empty string stays an empty string.
                if (value.getTitle() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTitle());
                }
                if (value.getTeacherName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTeacherName());
                }
                if (value.getClassId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getClassId());
                }
                // The four time-like longs begin, finish, ctime and utime are bound as integers.
                // ctime and utime later drive the ORDER BY clauses of several reads, so their
                // values decide list order there.
                stmt.bindLong(13, value.getBegin());
                stmt.bindLong(14, value.getFinish());
                stmt.bindLong(15, value.getCtime());
                stmt.bindLong(16, value.getUtime());
                // lessonUrl is also the key, together with localUid, for the download-status
                // update. A lesson stored with a null URL holds NULL here, and that update's
                // `lessonUrl = ?` can never match it.
                if (value.getLessonUrl() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getLessonUrl());
                }
                // lessonPosition is a long on the entity, while the position update takes an int.
                // Only values within int range can therefore be written through that update; this
                // insert stores the full long.
                stmt.bindLong(18, value.getLessonPosition());
                if (value.getMd5() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getMd5());
                }
                // lessonType comes from a primitive int getter and is bound unconditionally.
                stmt.bindLong(20, value.getLessonType());
                // disabled is a nullable Boolean turned into an Integer first: true gives 1, false
                // gives 0, and null gives null. The read mapping reverses this with `!= 0`, so
                // true, false and null survive a write and read unchanged.
                final Integer _tmp_2;
                if (value.getDisabled() == null) {
                    _tmp_2 = null;
                } else {
                    // The ternary maps true to 1 and false to 0, the same integers the read code
                    // later turns back into true and false.
                    _tmp_2 = value.getDisabled() ? 1 : 0;
                }
                // The intermediate Integer is null only when the Boolean was null, and in that
                // case position 21 gets NULL.
                if (_tmp_2 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, _tmp_2);
                }
                // shared gets the same three-way encoding as disabled, at position 22: 1, 0 or
                // NULL.
                final Integer _tmp_3;
                if (value.getShared() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.getShared() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, _tmp_3);
                }
                // wsType is a nullable Integer, so unlike liveType or lessonType it can be stored
                // as NULL.
                if (value.getWsType() == null) {
                    stmt.bindNull(23);
                } else {
                    // Unboxed only after the null check, so a null wsType never throws here.
                    stmt.bindLong(23, value.getWsType());
                }
                // groupId, groupIndex, stageGroupId, stageGroupIndex and needPersonTrainer come
                // from primitive ints and are always bound as numbers, never NULL.
                stmt.bindLong(24, value.getGroupId());
                if (value.getGroupName() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getGroupName());
                }
                stmt.bindLong(26, value.getGroupIndex());
                stmt.bindLong(27, value.getStageGroupId());
                if (value.getStageGroupName() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getStageGroupName());
                }
                stmt.bindLong(29, value.getStageGroupIndex());
                // needPersonTrainer is an int rather than a Boolean, so whatever integer the
                // entity holds is stored unchanged and read back with getInt.
                stmt.bindLong(30, value.getNeedPersonTrainer());
                if (value.getSubClassId() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getSubClassId());
                }
                // unread is a nullable Integer bound at the last position, 32. The unread update
                // can later change it alone, addressing the row by _id.
                if (value.getUnread() == null) {
                    stmt.bindNull(32);
                } else {
                    // The null check before unboxing keeps a lesson whose unread was never set
                    // from throwing here.
                    stmt.bindLong(32, value.getUnread());
                }
            }
        };
        // Delete adapter whose query and bind use only the _id of the entity passed in; every
        // other field of that entity is ignored.
        this.__deletionAdapterOfLessonDb = new EntityDeletionOrUpdateAdapter<LessonDb>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `lesson_cache` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LessonDb value) {
                // Same null handling as the insert binder's _id: a null binds NULL, which matches
                // no row.
                if (value.get_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.get_id());
                }
            }
        };
        // Statement holder for the download-status update. The four placeholders are, in order,
        // downloadStatus, utime, localUid and lessonUrl, and updateLessonDownloadStatus binds them
        // in exactly that order.
        this.__preparedStmtOfUpdateLessonDownloadStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Two columns change together, so a row's status and its utime are always written
                // in the same statement. Every row of that user sharing the URL is changed, which
                // may be none, one or several.
                final String _query = "update `lesson_cache` SET `downloadStatus` = ?,`utime` = ? WHERE `localUid` = ? AND `lessonUrl` = ?";
                return _query;
            }
        };
        // Holder for the unread update; placeholder 1 is the new value and placeholder 2 is the
        // _id.
        this.__preparedStmtOfUpdateLessonUnreadById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update `lesson_cache` SET `unread` = ? WHERE `_id` = ?";
                return _query;
            }
        };
        // Holder for the downloadedSize update: placeholder 1 is the size, 2 the localUid and 3
        // the lessonId.
        this.__preparedStmtOfUpdateLessonDownloadedSize = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE `lesson_cache` SET `downloadedSize` = ? WHERE `localUid` = ? AND `lessonId` = ?";
                return _query;
            }
        };
        // Holder for the lessonPosition update, with the same placeholder layout as the
        // downloadedSize one: value, localUid, lessonId.
        this.__preparedStmtOfUpdateLessonPosition = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE `lesson_cache` SET `lessonPosition` = ? WHERE `localUid` = ? AND `lessonId` = ?";
                return _query;
            }
        };
        // Holder for the per-course delete; placeholder 1 is localUid and placeholder 2 is
        // courseId.
        this.__preparedStmtOfDeleteLessonsOfCourse = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM `lesson_cache` WHERE `localUid` = ? AND `courseId` = ?";
                return _query;
            }
        };
        // Holder for the per-user delete, with a single placeholder for localUid.
        this.__preparedStmtOfDeleteAllLessons = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM `lesson_cache` WHERE `localUid` = ?";
                return _query;
            }
        };
    }

    /**
     * Writes one lesson through the OR REPLACE insert. setTransactionSuccessful() is reached only when the insert returns
     * normally, while endTransaction() in finally runs on every path.
     */
    @Override
    public void insertLesson(final LessonDb lesson) {
        // Room's guard that throws when this blocking method is called from inside a suspending
        // transaction. It runs before any transaction is opened, so a misuse fails without leaving
        // one open.
        __db.assertNotSuspendingTransaction();
        // beginTransaction is called before the try, so the finally block runs only once the
        // transaction is open, and endTransaction is never called without a matching begin.
        __db.beginTransaction();
        try {
            // A single OR REPLACE insert. If the new row collides with an existing one on a
            // uniqueness constraint, the old row is deleted and this one written in full. A field
            // left null on the entity therefore becomes NULL in the table even if the old row held
            // a value.
            __insertionAdapterOfLessonDb.insert(lesson);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The whole list is written between one beginTransaction() and one endTransaction(). An exception on any element skips setTransactionSuccessful()
     * for the entire batch.
     */
    @Override
    public void insertLessonList(final List<? extends LessonDb> lessonList) {
        // Same guard as in every method here. It comes before beginTransaction, which sits outside
        // the try, so a failure at this point leaves no transaction open.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter walks the list in order and rebinds its one compiled statement for each
            // element. An empty list inserts nothing and the transaction still commits. When two
            // elements collide, for example both with _id 7, the later one replaces the earlier,
            // so the last occurrence in the list is what stays stored.
            __insertionAdapterOfLessonDb.insert(lessonList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertLessonCollection(final Collection<? extends LessonDb> lessonCollection) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Behaves like the list variant, but which of two colliding elements wins depends on
            // the collection's iteration order; with a HashSet that order is not the order of
            // insertion. A failure on any element rolls back every element of this call.
            __insertionAdapterOfLessonDb.insert(lessonCollection);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets downloadStatus and utime on the rows of one localUid whose lessonUrl equals the given
     * URL. The affected-row count from executeUpdateDelete is not returned, so a caller cannot
     * tell whether any row matched.
     */
    @Override
    public void updateLessonDownloadStatus(final long localUid, final String lessonUrl,
            final int downloadStatus, final long utime) {
        __db.assertNotSuspendingTransaction();
        // The statement taken from the holder is handed back in the finally block after endTransaction(). That
        // happens even when executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLessonDownloadStatus.acquire();
        // Arguments are bound before the transaction opens, in the placeholder order of the
        // holder's SQL; reordering either side writes values into the wrong columns without any
        // error. For example, downloadStatus 2 and utime 1700 go to positions 1 and 2, and
        // swapping them would store a status of 1700.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, downloadStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, utime);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, localUid);
        _argIndex = 4;
        // A null URL binds NULL, and `lessonUrl = NULL` is never true in SQL, so a null lessonUrl
        // updates no row.
        if (lessonUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lessonUrl);
        }
        // Only the execute runs inside the transaction. If it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction and hands the statement back to its holder, so
            // the next acquire can reuse it rather than compile a new one.
            __preparedStmtOfUpdateLessonDownloadStatus.release(_stmt);
        }
    }

    /**
     * Changes one column of the row whose _id equals lessonKey, with no localUid filter. The new
     * value is a primitive int, so this method can set unread to any number but never back to
     * NULL, although the insert binder can store NULL there.
     */
    @Override
    public void updateLessonUnreadById(final long lessonKey, final int unread) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLessonUnreadById.acquire();
        int _argIndex = 1;
        // Position 1 is the new unread value and position 2 the _id, matching `SET unread = ?
        // WHERE _id = ?`. For unread 0 and lessonKey 15, the row with _id 15 gets 0.
        _stmt.bindLong(_argIndex, unread);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, lessonKey);
        // Same begin, mark, end order as the other updates. Without setTransactionSuccessful,
        // endTransaction would roll back the update even when it ran without error.
        __db.beginTransaction();
        try {
            // An _id that matches no row changes nothing and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateLessonUnreadById.release(_stmt);
        }
    }

    /**
     * Writes only downloadedSize for the rows of this user whose lessonId equals the given string.
     * Other columns, including downloadStatus and utime, keep their values. The parameter spelled
     * localUId is the value bound to the localUid column.
     */
    @Override
    public void updateLessonDownloadedSize(final long localUId, final String lessonId,
            final long downloadedSize) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLessonDownloadedSize.acquire();
        int _argIndex = 1;
        // Placeholder order is size, then localUid, then lessonId. For example, size 5120 for user
        // 9 and lesson "42" binds 5120, 9 and "42".
        _stmt.bindLong(_argIndex, downloadedSize);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, localUId);
        _argIndex = 3;
        // lessonId is bound as text with bindString. A null binds NULL, and then no row can match.
        if (lessonId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lessonId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateLessonDownloadedSize.release(_stmt);
        }
    }

    /**
     * Same shape as the downloadedSize update, except that lessonId arrives as an int and is bound
     * with bindLong, and the stored lessonPosition is replaced by an int value widened to long.
     */
    @Override
    public void updateLessonPosition(final long localUid, final int lessonId,
            final int lessonPosition) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLessonPosition.acquire();
        int _argIndex = 1;
        // lessonPosition goes to 1, localUid to 2 and lessonId to 3. With position 300, user 9 and
        // lesson 42, rows of user 9 with lessonId 42 get lessonPosition 300.
        _stmt.bindLong(_argIndex, lessonPosition);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, localUid);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, lessonId);
        __db.beginTransaction();
        try {
            // executeUpdateDelete changes every matching row, possibly none; the count it returns
            // is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateLessonPosition.release(_stmt);
        }
    }

    /**
     * Removes every row of this localUid whose courseId equals the given string, whatever their
     * downloadStatus. Rows of the same course stored under another localUid are kept.
     */
    @Override
    public void deleteLessonsOfCourse(final long localUid, final String courseId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLessonsOfCourse.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localUid);
        _argIndex = 2;
        // A null courseId binds NULL; `courseId = NULL` matches no row, so nothing is deleted.
        if (courseId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, courseId);
        }
        __db.beginTransaction();
        try {
            // On failure the transaction rolls back and no row of the course is removed, so the
            // delete is all or nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteLessonsOfCourse.release(_stmt);
        }
    }

    /**
     * Clears the whole cache of one localUid with a single statement in a single transaction. A
     * second call right after the first deletes zero rows.
     */
    @Override
    public void deleteAllLessons(final long localUid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLessons.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localUid);
        // The delete and its success mark share one transaction. If endTransaction is reached
        // without the mark, the delete is undone.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllLessons.release(_stmt);
        }
    }

    /**
     * Returns every row of this localUid whose courseId is in courseIds, in no defined order. The
     * length of the IN list changes per call, so the SQL text is built here instead of being held
     * in a holder. courseIds must not be null, because size() is read from it.
     */
    @Override
    public List<LessonDb> getLessonsOfCourses(final long localUid, final List<String> courseIds) {
        // StringUtil's builder collects the fixed prefix, a run of placeholders and the closing
        // bracket, in that order.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM `lesson_cache` WHERE `localUid` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `courseId` IN (");
        // The number of placeholders equals the list size. With three course ids the text ends in
        // `IN (?,?,?)`; with none, appendPlaceholders adds nothing and the text ends in `IN ()`.
        final int _inputSize = courseIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One slot for localUid plus one per course id, so three ids give a query acquired for 4
        // arguments.
        final int _argCount = 1 + _inputSize;
        // RoomSQLiteQuery.acquire takes a query object from Room's shared pool, sized for
        // _argCount arguments. It must be released after use, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        _argIndex = 2;
        // Ids are bound in list order starting at position 2. A null entry binds NULL, which never
        // equals a courseId, so it matches nothing without raising an error. A duplicated id still
        // returns each matching row once, since IN only tests membership.
        for (String _item : courseIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The suspending-transaction guard sits after binding and before the query runs.
        __db.assertNotSuspendingTransaction();
        // The false argument tells DBUtil not to copy the cursor, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once by name before the loop and reused for every row.
            // getColumnIndexOrThrow throws if a name is missing, so a table lacking any of the 32
            // columns fails here instead of returning half-filled objects.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveType");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfLessonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUrl");
            final int _cursorIndexOfLessonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonPosition");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
            final int _cursorIndexOfStageGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupId");
            final int _cursorIndexOfStageGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupName");
            final int _cursorIndexOfStageGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupIndex");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final int _cursorIndexOfSubClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassId");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            // getCount presizes the list so that adding rows does not regrow it. With no matches
            // the list is empty, never null.
            final List<LessonDb> _result = new ArrayList<LessonDb>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop body runs exactly once per
            // returned row.
            while(_cursor.moveToNext()) {
                final LessonDb _item_1;
                // A fresh LessonDb is built for each row, so no object is shared between entries
                // of the result.
                _item_1 = new LessonDb();
                final Long _tmp;
                // _id is checked with isNull first, so a NULL stays null on the entity instead of
                // turning into a number.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }
                _item_1.set_id(_tmp);
                final long _tmpLocaluid;
                // localUid is read with a plain getLong and no NULL check, matching the primitive
                // the insert binder always writes.
                _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
                _item_1.setLocaluid(_tmpLocaluid);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLessonId);
                }
                // The stored lessonId Long, or null for a NULL column, goes back through the
                // converter before reaching setLessonId, the reverse of the conversion in the
                // insert binder.
                _item_1.setLessonId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCourseId);
                }
                // courseId also passes through the converter, so the entity receives the
                // converter's output, not the raw stored Long.
                _item_1.setCourseId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_2));
                final int _tmpLiveType;
                _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
                _item_1.setLiveType(_tmpLiveType);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item_1.setIndex(_tmpIndex);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item_1.setSize(_tmpSize);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _item_1.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _item_1.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpTitle;
                // Text columns are passed through getString with no null check, so a NULL column
                // reaches the setter as whatever the cursor's getString returns for it.
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item_1.setTitle(_tmpTitle);
                final String _tmpTeacherName;
                _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _item_1.setTeacherName(_tmpTeacherName);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _item_1.setClassId(_tmpClassId);
                final long _tmpBegin;
                // Time fields are copied as raw longs; no unit conversion happens anywhere in this
                // class.
                _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
                _item_1.setBegin(_tmpBegin);
                final long _tmpFinish;
                _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
                _item_1.setFinish(_tmpFinish);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _item_1.setCtime(_tmpCtime);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _item_1.setUtime(_tmpUtime);
                final String _tmpLessonUrl;
                _tmpLessonUrl = _cursor.getString(_cursorIndexOfLessonUrl);
                _item_1.setLessonUrl(_tmpLessonUrl);
                final long _tmpLessonPosition;
                _tmpLessonPosition = _cursor.getLong(_cursorIndexOfLessonPosition);
                _item_1.setLessonPosition(_tmpLessonPosition);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item_1.setMd5(_tmpMd5);
                final int _tmpLessonType;
                _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
                _item_1.setLessonType(_tmpLessonType);
                final Integer _tmp_3;
                // disabled is read in two steps. A NULL column gives null; otherwise the integer
                // is compared with 0. A stored 1 gives true, 0 gives false, and any other nonzero
                // value such as 2 also gives true.
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Boolean _tmpDisabled;
                if (_tmp_3 == null) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _tmp_3 != 0;
                }
                // setDisabled receives a Boolean, so all three states — true, false and null —
                // reach the entity.
                _item_1.setDisabled(_tmpDisabled);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShared)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
                }
                final Boolean _tmpShared;
                if (_tmp_4 == null) {
                    _tmpShared = null;
                } else {
                    _tmpShared = _tmp_4 != 0;
                }
                _item_1.setShared(_tmpShared);
                // wsType keeps NULL as null through isNull, unlike the primitive int columns,
                // which are read directly.
                final Integer _tmpWsType;
                if (_cursor.isNull(_cursorIndexOfWsType)) {
                    _tmpWsType = null;
                } else {
                    _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                }
                _item_1.setWsType(_tmpWsType);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item_1.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item_1.setGroupName(_tmpGroupName);
                final int _tmpGroupIndex;
                _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                _item_1.setGroupIndex(_tmpGroupIndex);
                final int _tmpStageGroupId;
                _tmpStageGroupId = _cursor.getInt(_cursorIndexOfStageGroupId);
                _item_1.setStageGroupId(_tmpStageGroupId);
                final String _tmpStageGroupName;
                _tmpStageGroupName = _cursor.getString(_cursorIndexOfStageGroupName);
                _item_1.setStageGroupName(_tmpStageGroupName);
                final int _tmpStageGroupIndex;
                _tmpStageGroupIndex = _cursor.getInt(_cursorIndexOfStageGroupIndex);
                _item_1.setStageGroupIndex(_tmpStageGroupIndex);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _item_1.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                final String _tmpSubClassId;
                _tmpSubClassId = _cursor.getString(_cursorIndexOfSubClassId);
                _item_1.setSubClassId(_tmpSubClassId);
                final Integer _tmpUnread;
                // unread likewise keeps NULL apart from 0, so a NULL and a stored 0 can still be
                // told apart after the read.
                if (_cursor.isNull(_cursorIndexOfUnread)) {
                    _tmpUnread = null;
                } else {
                    _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
                }
                _item_1.setUnread(_tmpUnread);
                _result.add(_item_1);
            }
            // The list is returned from inside the try, so the finally block still closes the
            // cursor and releases the query before the caller receives it.
            return _result;
        } finally {
            // The cursor is closed before _statement.release(). Both run whether mapping finishes or
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows of one user and one courseId sorted by ctime, then _index, then utime, all
     * ascending. For rows with (ctime, _index) of (5, 2), (5, 1) and (3, 9), the order is (3, 9),
     * (5, 1), (5, 2). utime decides only among rows equal on both earlier keys.
     */
    @Override
    public List<LessonDb> getLessonsOfCourseOrdered(final long localUid, final String courseId) {
        final String _sql = "SELECT * FROM `lesson_cache` WHERE `localUid` = ? AND `courseId` = ? ORDER BY `ctime`,`_index`,`utime`";
        // The SQL is fixed, so the pooled query is acquired for exactly 2 arguments: localUid at 1
        // and courseId at 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        _argIndex = 2;
        // A null courseId binds NULL, and the result is an empty list, since `courseId = NULL`
        // matches nothing.
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is consumed entirely inside this method; nothing that holds it reaches the
        // caller.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Same name-based index lookup as the other reads. SELECT * returns columns in table
            // order, but looking them up by name keeps the mapping correct even if that order
            // changes.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveType");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfLessonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUrl");
            final int _cursorIndexOfLessonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonPosition");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
            final int _cursorIndexOfStageGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupId");
            final int _cursorIndexOfStageGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupName");
            final int _cursorIndexOfStageGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupIndex");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final int _cursorIndexOfSubClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassId");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            // Presized to the row count for this course; the list is empty when the user has no
            // rows for it.
            final List<LessonDb> _result = new ArrayList<LessonDb>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LessonDb _item;
                _item = new LessonDb();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }
                _item.set_id(_tmp);
                final long _tmpLocaluid;
                _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
                _item.setLocaluid(_tmpLocaluid);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLessonId);
                }
                _item.setLessonId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCourseId);
                }
                _item.setCourseId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_2));
                final int _tmpLiveType;
                _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
                _item.setLiveType(_tmpLiveType);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _item.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _item.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpTeacherName;
                _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _item.setTeacherName(_tmpTeacherName);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _item.setClassId(_tmpClassId);
                final long _tmpBegin;
                _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
                _item.setBegin(_tmpBegin);
                final long _tmpFinish;
                _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
                _item.setFinish(_tmpFinish);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _item.setCtime(_tmpCtime);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _item.setUtime(_tmpUtime);
                final String _tmpLessonUrl;
                _tmpLessonUrl = _cursor.getString(_cursorIndexOfLessonUrl);
                _item.setLessonUrl(_tmpLessonUrl);
                final long _tmpLessonPosition;
                _tmpLessonPosition = _cursor.getLong(_cursorIndexOfLessonPosition);
                _item.setLessonPosition(_tmpLessonPosition);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                final int _tmpLessonType;
                _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
                _item.setLessonType(_tmpLessonType);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Boolean _tmpDisabled;
                if (_tmp_3 == null) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _tmp_3 != 0;
                }
                // setDisabled gets null, true or false. A NULL column gives null, not false, so a
                // caller can still tell an unset flag from a cleared one.
                _item.setDisabled(_tmpDisabled);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShared)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
                }
                final Boolean _tmpShared;
                if (_tmp_4 == null) {
                    _tmpShared = null;
                } else {
                    _tmpShared = _tmp_4 != 0;
                }
                _item.setShared(_tmpShared);
                final Integer _tmpWsType;
                if (_cursor.isNull(_cursorIndexOfWsType)) {
                    _tmpWsType = null;
                } else {
                    _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                }
                _item.setWsType(_tmpWsType);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.setGroupName(_tmpGroupName);
                final int _tmpGroupIndex;
                _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                _item.setGroupIndex(_tmpGroupIndex);
                final int _tmpStageGroupId;
                _tmpStageGroupId = _cursor.getInt(_cursorIndexOfStageGroupId);
                _item.setStageGroupId(_tmpStageGroupId);
                final String _tmpStageGroupName;
                _tmpStageGroupName = _cursor.getString(_cursorIndexOfStageGroupName);
                _item.setStageGroupName(_tmpStageGroupName);
                final int _tmpStageGroupIndex;
                _tmpStageGroupIndex = _cursor.getInt(_cursorIndexOfStageGroupIndex);
                _item.setStageGroupIndex(_tmpStageGroupIndex);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _item.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                final String _tmpSubClassId;
                _tmpSubClassId = _cursor.getString(_cursorIndexOfSubClassId);
                _item.setSubClassId(_tmpSubClassId);
                final Integer _tmpUnread;
                if (_cursor.isNull(_cursorIndexOfUnread)) {
                    _tmpUnread = null;
                } else {
                    _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
                }
                _item.setUnread(_tmpUnread);
                // Rows are appended in cursor order, so the list keeps the ORDER BY of the SQL.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first and the query released after it, so the query object goes
            // back to Room's pool only once nothing reads from it.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows of one user and course whose downloadStatus equals 1, newest utime first.
     * With utimes 10, 30 and 20 the list comes back as 30, 20, 10. Rows with equal utimes come
     * back in no fixed order, because there is no second sort key.
     */
    @Override
    public List<LessonDb> getFinishedLessonsOfCourse(final long localUid, final String courseId) {
        final String _sql = "SELECT * FROM `lesson_cache` WHERE `localUid` = ? AND `courseId` = ? AND  `downloadStatus` = 1 ORDER BY `utime` DESC";
        // Two arguments. The status value 1 is part of the SQL text, not a bound argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        _argIndex = 2;
        // As in the other course queries, a null courseId yields an empty list.
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All 32 columns are looked up even though the WHERE clause already fixes
            // downloadStatus, so each returned object is complete.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveType");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfLessonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUrl");
            final int _cursorIndexOfLessonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonPosition");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
            final int _cursorIndexOfStageGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupId");
            final int _cursorIndexOfStageGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupName");
            final int _cursorIndexOfStageGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupIndex");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final int _cursorIndexOfSubClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassId");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            // Empty list, not null, when the course has no row with status 1.
            final List<LessonDb> _result = new ArrayList<LessonDb>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LessonDb _item;
                _item = new LessonDb();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }
                _item.set_id(_tmp);
                final long _tmpLocaluid;
                _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
                _item.setLocaluid(_tmpLocaluid);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLessonId);
                }
                _item.setLessonId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCourseId);
                }
                _item.setCourseId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_2));
                final int _tmpLiveType;
                _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
                _item.setLiveType(_tmpLiveType);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _item.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                // downloadStatus is still read from the row; with this query it is 1 on every
                // returned object.
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _item.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpTeacherName;
                _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _item.setTeacherName(_tmpTeacherName);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _item.setClassId(_tmpClassId);
                final long _tmpBegin;
                _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
                _item.setBegin(_tmpBegin);
                final long _tmpFinish;
                _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
                _item.setFinish(_tmpFinish);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _item.setCtime(_tmpCtime);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _item.setUtime(_tmpUtime);
                final String _tmpLessonUrl;
                _tmpLessonUrl = _cursor.getString(_cursorIndexOfLessonUrl);
                _item.setLessonUrl(_tmpLessonUrl);
                final long _tmpLessonPosition;
                _tmpLessonPosition = _cursor.getLong(_cursorIndexOfLessonPosition);
                _item.setLessonPosition(_tmpLessonPosition);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                final int _tmpLessonType;
                _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
                _item.setLessonType(_tmpLessonType);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Boolean _tmpDisabled;
                if (_tmp_3 == null) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _tmp_3 != 0;
                }
                _item.setDisabled(_tmpDisabled);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShared)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
                }
                final Boolean _tmpShared;
                if (_tmp_4 == null) {
                    _tmpShared = null;
                } else {
                    _tmpShared = _tmp_4 != 0;
                }
                _item.setShared(_tmpShared);
                final Integer _tmpWsType;
                if (_cursor.isNull(_cursorIndexOfWsType)) {
                    _tmpWsType = null;
                } else {
                    _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                }
                _item.setWsType(_tmpWsType);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.setGroupName(_tmpGroupName);
                final int _tmpGroupIndex;
                _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                _item.setGroupIndex(_tmpGroupIndex);
                final int _tmpStageGroupId;
                _tmpStageGroupId = _cursor.getInt(_cursorIndexOfStageGroupId);
                _item.setStageGroupId(_tmpStageGroupId);
                final String _tmpStageGroupName;
                _tmpStageGroupName = _cursor.getString(_cursorIndexOfStageGroupName);
                _item.setStageGroupName(_tmpStageGroupName);
                final int _tmpStageGroupIndex;
                _tmpStageGroupIndex = _cursor.getInt(_cursorIndexOfStageGroupIndex);
                _item.setStageGroupIndex(_tmpStageGroupIndex);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _item.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                final String _tmpSubClassId;
                _tmpSubClassId = _cursor.getString(_cursorIndexOfSubClassId);
                _item.setSubClassId(_tmpSubClassId);
                final Integer _tmpUnread;
                if (_cursor.isNull(_cursorIndexOfUnread)) {
                    _tmpUnread = null;
                } else {
                    _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
                }
                _item.setUnread(_tmpUnread);
                _result.add(_item);
            }
            // The list keeps the cursor's utime-descending order.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of this user, across all courses, whose downloadStatus is anything other
     * than 1, oldest ctime first. Rows written by the insert binder always hold a number in
     * downloadStatus, so none are dropped by a NULL comparison. A status of 0, 2, 3 or 4 is
     * included.
     */
    @Override
    public List<LessonDb> getUnfinishedLessons(final long localUid) {
        final String _sql = "SELECT * FROM `lesson_cache` WHERE `localUid` = ? AND `downloadStatus` != 1 ORDER BY `ctime`";
        // Only localUid is bound; the status comparison is literal SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveType");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfLessonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUrl");
            final int _cursorIndexOfLessonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonPosition");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
            final int _cursorIndexOfStageGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupId");
            final int _cursorIndexOfStageGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupName");
            final int _cursorIndexOfStageGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupIndex");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final int _cursorIndexOfSubClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassId");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            // The list may mix several courses; each object's courseId shows which course it
            // belongs to.
            final List<LessonDb> _result = new ArrayList<LessonDb>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LessonDb _item;
                _item = new LessonDb();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }
                _item.set_id(_tmp);
                final long _tmpLocaluid;
                _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
                _item.setLocaluid(_tmpLocaluid);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLessonId);
                }
                _item.setLessonId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCourseId);
                }
                // courseId is converted back in the same way as lessonId. This matters more here,
                // because the list spans several courses.
                _item.setCourseId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_2));
                final int _tmpLiveType;
                _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
                _item.setLiveType(_tmpLiveType);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _item.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                // downloadStatus on each returned object is whatever value other than 1 the row
                // holds, so callers can still tell the statuses apart.
                _item.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpTeacherName;
                _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _item.setTeacherName(_tmpTeacherName);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _item.setClassId(_tmpClassId);
                final long _tmpBegin;
                _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
                _item.setBegin(_tmpBegin);
                final long _tmpFinish;
                _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
                _item.setFinish(_tmpFinish);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _item.setCtime(_tmpCtime);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _item.setUtime(_tmpUtime);
                final String _tmpLessonUrl;
                _tmpLessonUrl = _cursor.getString(_cursorIndexOfLessonUrl);
                _item.setLessonUrl(_tmpLessonUrl);
                final long _tmpLessonPosition;
                _tmpLessonPosition = _cursor.getLong(_cursorIndexOfLessonPosition);
                _item.setLessonPosition(_tmpLessonPosition);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                final int _tmpLessonType;
                _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
                _item.setLessonType(_tmpLessonType);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Boolean _tmpDisabled;
                if (_tmp_3 == null) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _tmp_3 != 0;
                }
                _item.setDisabled(_tmpDisabled);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShared)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
                }
                final Boolean _tmpShared;
                if (_tmp_4 == null) {
                    _tmpShared = null;
                } else {
                    _tmpShared = _tmp_4 != 0;
                }
                _item.setShared(_tmpShared);
                final Integer _tmpWsType;
                if (_cursor.isNull(_cursorIndexOfWsType)) {
                    _tmpWsType = null;
                } else {
                    _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                }
                _item.setWsType(_tmpWsType);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.setGroupName(_tmpGroupName);
                final int _tmpGroupIndex;
                _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                _item.setGroupIndex(_tmpGroupIndex);
                final int _tmpStageGroupId;
                _tmpStageGroupId = _cursor.getInt(_cursorIndexOfStageGroupId);
                _item.setStageGroupId(_tmpStageGroupId);
                final String _tmpStageGroupName;
                _tmpStageGroupName = _cursor.getString(_cursorIndexOfStageGroupName);
                _item.setStageGroupName(_tmpStageGroupName);
                final int _tmpStageGroupIndex;
                _tmpStageGroupIndex = _cursor.getInt(_cursorIndexOfStageGroupIndex);
                _item.setStageGroupIndex(_tmpStageGroupIndex);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _item.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                final String _tmpSubClassId;
                _tmpSubClassId = _cursor.getString(_cursorIndexOfSubClassId);
                _item.setSubClassId(_tmpSubClassId);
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
     * Returns every row of this localUid with no ORDER BY. The list order is whatever SQLite
     * yields and may differ between calls or after inserts, so callers that need an order must
     * sort the list themselves.
     */
    @Override
    public List<LessonDb> getAllLessons(final long localUid) {
        final String _sql = "SELECT * FROM `lesson_cache` WHERE `localUid` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // localUid is the only argument, so lessons of other users never appear.
        _statement.bindLong(_argIndex, localUid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveType");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfLessonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUrl");
            final int _cursorIndexOfLessonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonPosition");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
            final int _cursorIndexOfStageGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupId");
            final int _cursorIndexOfStageGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupName");
            final int _cursorIndexOfStageGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupIndex");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final int _cursorIndexOfSubClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassId");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            // Sized to the full row count of the user, which for this query is every cached lesson
            // they have.
            final List<LessonDb> _result = new ArrayList<LessonDb>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LessonDb _item;
                _item = new LessonDb();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }
                _item.set_id(_tmp);
                final long _tmpLocaluid;
                _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
                _item.setLocaluid(_tmpLocaluid);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLessonId);
                }
                _item.setLessonId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCourseId);
                }
                _item.setCourseId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_2));
                final int _tmpLiveType;
                _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
                _item.setLiveType(_tmpLiveType);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _item.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _item.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpTeacherName;
                _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _item.setTeacherName(_tmpTeacherName);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _item.setClassId(_tmpClassId);
                final long _tmpBegin;
                _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
                _item.setBegin(_tmpBegin);
                final long _tmpFinish;
                _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
                _item.setFinish(_tmpFinish);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _item.setCtime(_tmpCtime);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _item.setUtime(_tmpUtime);
                final String _tmpLessonUrl;
                _tmpLessonUrl = _cursor.getString(_cursorIndexOfLessonUrl);
                _item.setLessonUrl(_tmpLessonUrl);
                final long _tmpLessonPosition;
                _tmpLessonPosition = _cursor.getLong(_cursorIndexOfLessonPosition);
                _item.setLessonPosition(_tmpLessonPosition);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                final int _tmpLessonType;
                _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
                _item.setLessonType(_tmpLessonType);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Boolean _tmpDisabled;
                if (_tmp_3 == null) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _tmp_3 != 0;
                }
                _item.setDisabled(_tmpDisabled);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShared)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
                }
                final Boolean _tmpShared;
                if (_tmp_4 == null) {
                    _tmpShared = null;
                } else {
                    _tmpShared = _tmp_4 != 0;
                }
                _item.setShared(_tmpShared);
                final Integer _tmpWsType;
                if (_cursor.isNull(_cursorIndexOfWsType)) {
                    _tmpWsType = null;
                } else {
                    _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                }
                _item.setWsType(_tmpWsType);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.setGroupName(_tmpGroupName);
                final int _tmpGroupIndex;
                _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                _item.setGroupIndex(_tmpGroupIndex);
                final int _tmpStageGroupId;
                _tmpStageGroupId = _cursor.getInt(_cursorIndexOfStageGroupId);
                _item.setStageGroupId(_tmpStageGroupId);
                final String _tmpStageGroupName;
                _tmpStageGroupName = _cursor.getString(_cursorIndexOfStageGroupName);
                _item.setStageGroupName(_tmpStageGroupName);
                final int _tmpStageGroupIndex;
                _tmpStageGroupIndex = _cursor.getInt(_cursorIndexOfStageGroupIndex);
                _item.setStageGroupIndex(_tmpStageGroupIndex);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _item.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                final String _tmpSubClassId;
                _tmpSubClassId = _cursor.getString(_cursorIndexOfSubClassId);
                _item.setSubClassId(_tmpSubClassId);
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
     * Returns the rows of this user with downloadStatus 2, oldest utime first. With utimes 300,
     * 100 and 200 the list comes back as 100, 200, 300.
     */
    @Override
    public List<LessonDb> getPausedLessons(final long localUid) {
        final String _sql = "SELECT * FROM `lesson_cache` WHERE `localUid` = ? AND `downloadStatus` = 2 ORDER BY `utime`";
        // One argument; the 2 in the WHERE clause is literal SQL text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveType");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfLessonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUrl");
            final int _cursorIndexOfLessonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonPosition");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
            final int _cursorIndexOfStageGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupId");
            final int _cursorIndexOfStageGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupName");
            final int _cursorIndexOfStageGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupIndex");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final int _cursorIndexOfSubClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassId");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            // Empty list when no row has status 2.
            final List<LessonDb> _result = new ArrayList<LessonDb>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LessonDb _item;
                _item = new LessonDb();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }
                _item.set_id(_tmp);
                final long _tmpLocaluid;
                _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
                _item.setLocaluid(_tmpLocaluid);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLessonId);
                }
                _item.setLessonId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCourseId);
                }
                _item.setCourseId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_2));
                final int _tmpLiveType;
                _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
                _item.setLiveType(_tmpLiveType);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _item.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                // Every object in this list carries downloadStatus 2, read from the row itself.
                _item.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpTeacherName;
                _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _item.setTeacherName(_tmpTeacherName);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _item.setClassId(_tmpClassId);
                final long _tmpBegin;
                _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
                _item.setBegin(_tmpBegin);
                final long _tmpFinish;
                _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
                _item.setFinish(_tmpFinish);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _item.setCtime(_tmpCtime);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _item.setUtime(_tmpUtime);
                final String _tmpLessonUrl;
                _tmpLessonUrl = _cursor.getString(_cursorIndexOfLessonUrl);
                _item.setLessonUrl(_tmpLessonUrl);
                final long _tmpLessonPosition;
                _tmpLessonPosition = _cursor.getLong(_cursorIndexOfLessonPosition);
                _item.setLessonPosition(_tmpLessonPosition);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                final int _tmpLessonType;
                _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
                _item.setLessonType(_tmpLessonType);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Boolean _tmpDisabled;
                if (_tmp_3 == null) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _tmp_3 != 0;
                }
                _item.setDisabled(_tmpDisabled);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShared)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
                }
                final Boolean _tmpShared;
                if (_tmp_4 == null) {
                    _tmpShared = null;
                } else {
                    _tmpShared = _tmp_4 != 0;
                }
                _item.setShared(_tmpShared);
                final Integer _tmpWsType;
                if (_cursor.isNull(_cursorIndexOfWsType)) {
                    _tmpWsType = null;
                } else {
                    _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                }
                _item.setWsType(_tmpWsType);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.setGroupName(_tmpGroupName);
                final int _tmpGroupIndex;
                _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                _item.setGroupIndex(_tmpGroupIndex);
                final int _tmpStageGroupId;
                _tmpStageGroupId = _cursor.getInt(_cursorIndexOfStageGroupId);
                _item.setStageGroupId(_tmpStageGroupId);
                final String _tmpStageGroupName;
                _tmpStageGroupName = _cursor.getString(_cursorIndexOfStageGroupName);
                _item.setStageGroupName(_tmpStageGroupName);
                final int _tmpStageGroupIndex;
                _tmpStageGroupIndex = _cursor.getInt(_cursorIndexOfStageGroupIndex);
                _item.setStageGroupIndex(_tmpStageGroupIndex);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _item.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                final String _tmpSubClassId;
                _tmpSubClassId = _cursor.getString(_cursorIndexOfSubClassId);
                _item.setSubClassId(_tmpSubClassId);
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
     * Selects downloadStatus 4. The sort is descending on utime and then ascending on _index, with
     * LIMIT 1, so the row returned has the largest utime, and the smallest _index among ties. With
     * utimes 100 and 200 stored, the row with 200 comes back.
     */
    @Override
    public LessonDb getLatestFinishedLesson(final long localUid) {
        final String _sql = "SELECT * FROM `lesson_cache` WHERE `localUid` = ? AND `downloadStatus` = 4 ORDER BY `utime` DESC,`_index` LIMIT 1";
        // The LIMIT 1 in the SQL means the cursor holds at most one row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveType");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfLessonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUrl");
            final int _cursorIndexOfLessonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonPosition");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
            final int _cursorIndexOfStageGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupId");
            final int _cursorIndexOfStageGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupName");
            final int _cursorIndexOfStageGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupIndex");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final int _cursorIndexOfSubClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassId");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            final LessonDb _result;
            // moveToFirst is false when no row matched. The method then returns null rather than
            // an empty object, so callers must check for null.
            if(_cursor.moveToFirst()) {
                _result = new LessonDb();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }
                // Fields are set directly on _result, because only one object is built.
                _result.set_id(_tmp);
                final long _tmpLocaluid;
                _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
                _result.setLocaluid(_tmpLocaluid);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLessonId);
                }
                _result.setLessonId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCourseId);
                }
                _result.setCourseId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_2));
                final int _tmpLiveType;
                _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
                _result.setLiveType(_tmpLiveType);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _result.setIndex(_tmpIndex);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setSize(_tmpSize);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _result.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _result.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpTeacherName;
                _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _result.setTeacherName(_tmpTeacherName);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _result.setClassId(_tmpClassId);
                final long _tmpBegin;
                _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
                _result.setBegin(_tmpBegin);
                final long _tmpFinish;
                _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
                _result.setFinish(_tmpFinish);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _result.setCtime(_tmpCtime);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _result.setUtime(_tmpUtime);
                final String _tmpLessonUrl;
                _tmpLessonUrl = _cursor.getString(_cursorIndexOfLessonUrl);
                _result.setLessonUrl(_tmpLessonUrl);
                final long _tmpLessonPosition;
                _tmpLessonPosition = _cursor.getLong(_cursorIndexOfLessonPosition);
                _result.setLessonPosition(_tmpLessonPosition);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _result.setMd5(_tmpMd5);
                final int _tmpLessonType;
                _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
                _result.setLessonType(_tmpLessonType);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Boolean _tmpDisabled;
                if (_tmp_3 == null) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _tmp_3 != 0;
                }
                _result.setDisabled(_tmpDisabled);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShared)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
                }
                final Boolean _tmpShared;
                if (_tmp_4 == null) {
                    _tmpShared = null;
                } else {
                    _tmpShared = _tmp_4 != 0;
                }
                _result.setShared(_tmpShared);
                final Integer _tmpWsType;
                if (_cursor.isNull(_cursorIndexOfWsType)) {
                    _tmpWsType = null;
                } else {
                    _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                }
                _result.setWsType(_tmpWsType);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _result.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _result.setGroupName(_tmpGroupName);
                final int _tmpGroupIndex;
                _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                _result.setGroupIndex(_tmpGroupIndex);
                final int _tmpStageGroupId;
                _tmpStageGroupId = _cursor.getInt(_cursorIndexOfStageGroupId);
                _result.setStageGroupId(_tmpStageGroupId);
                final String _tmpStageGroupName;
                _tmpStageGroupName = _cursor.getString(_cursorIndexOfStageGroupName);
                _result.setStageGroupName(_tmpStageGroupName);
                final int _tmpStageGroupIndex;
                _tmpStageGroupIndex = _cursor.getInt(_cursorIndexOfStageGroupIndex);
                _result.setStageGroupIndex(_tmpStageGroupIndex);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _result.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                final String _tmpSubClassId;
                _tmpSubClassId = _cursor.getString(_cursorIndexOfSubClassId);
                _result.setSubClassId(_tmpSubClassId);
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
            // Either the single mapped row or null.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Like getLessonsOfCourses, but limited to rows whose downloadStatus is 1. The SQL is built
     * per call for the variable IN list, and there is no ORDER BY, so rows come back in no defined
     * order.
     */
    @Override
    public List<LessonDb> getDownloadedLessonsByCourses(final long localUid,
            final List<String> courseIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM `lesson_cache` WHERE `localUid` = ");
        _stringBuilder.append("?");
        // The status test is fixed text placed before the IN list, so the first placeholder still
        // belongs to localUid.
        _stringBuilder.append(" AND `downloadStatus` = 1 AND `courseId` IN (");
        final int _inputSize = courseIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument for localUid plus one per id. With courseIds ["c1", "c2"], the query takes
        // 3 arguments and ends in `IN (?,?)`.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        _argIndex = 2;
        // Ids take positions 2 onward in list order; a null id binds NULL and adds no match.
        for (String _item : courseIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveType");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfLessonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUrl");
            final int _cursorIndexOfLessonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonPosition");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
            final int _cursorIndexOfStageGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupId");
            final int _cursorIndexOfStageGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupName");
            final int _cursorIndexOfStageGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupIndex");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final int _cursorIndexOfSubClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassId");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            // Presized to the match count; the list is empty, never null, when no listed course
            // has a row with status 1.
            final List<LessonDb> _result = new ArrayList<LessonDb>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LessonDb _item_1;
                _item_1 = new LessonDb();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }
                _item_1.set_id(_tmp);
                final long _tmpLocaluid;
                _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
                _item_1.setLocaluid(_tmpLocaluid);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLessonId);
                }
                _item_1.setLessonId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCourseId);
                }
                _item_1.setCourseId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_2));
                final int _tmpLiveType;
                _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
                _item_1.setLiveType(_tmpLiveType);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item_1.setIndex(_tmpIndex);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item_1.setSize(_tmpSize);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _item_1.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _item_1.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item_1.setTitle(_tmpTitle);
                final String _tmpTeacherName;
                _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _item_1.setTeacherName(_tmpTeacherName);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _item_1.setClassId(_tmpClassId);
                final long _tmpBegin;
                _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
                _item_1.setBegin(_tmpBegin);
                final long _tmpFinish;
                _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
                _item_1.setFinish(_tmpFinish);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _item_1.setCtime(_tmpCtime);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _item_1.setUtime(_tmpUtime);
                final String _tmpLessonUrl;
                _tmpLessonUrl = _cursor.getString(_cursorIndexOfLessonUrl);
                _item_1.setLessonUrl(_tmpLessonUrl);
                final long _tmpLessonPosition;
                _tmpLessonPosition = _cursor.getLong(_cursorIndexOfLessonPosition);
                _item_1.setLessonPosition(_tmpLessonPosition);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item_1.setMd5(_tmpMd5);
                final int _tmpLessonType;
                _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
                _item_1.setLessonType(_tmpLessonType);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Boolean _tmpDisabled;
                if (_tmp_3 == null) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _tmp_3 != 0;
                }
                _item_1.setDisabled(_tmpDisabled);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShared)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
                }
                final Boolean _tmpShared;
                if (_tmp_4 == null) {
                    _tmpShared = null;
                } else {
                    _tmpShared = _tmp_4 != 0;
                }
                _item_1.setShared(_tmpShared);
                final Integer _tmpWsType;
                if (_cursor.isNull(_cursorIndexOfWsType)) {
                    _tmpWsType = null;
                } else {
                    _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                }
                _item_1.setWsType(_tmpWsType);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item_1.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item_1.setGroupName(_tmpGroupName);
                final int _tmpGroupIndex;
                _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                _item_1.setGroupIndex(_tmpGroupIndex);
                final int _tmpStageGroupId;
                _tmpStageGroupId = _cursor.getInt(_cursorIndexOfStageGroupId);
                _item_1.setStageGroupId(_tmpStageGroupId);
                final String _tmpStageGroupName;
                _tmpStageGroupName = _cursor.getString(_cursorIndexOfStageGroupName);
                _item_1.setStageGroupName(_tmpStageGroupName);
                final int _tmpStageGroupIndex;
                _tmpStageGroupIndex = _cursor.getInt(_cursorIndexOfStageGroupIndex);
                _item_1.setStageGroupIndex(_tmpStageGroupIndex);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _item_1.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                final String _tmpSubClassId;
                _tmpSubClassId = _cursor.getString(_cursorIndexOfSubClassId);
                _item_1.setSubClassId(_tmpSubClassId);
                final Integer _tmpUnread;
                if (_cursor.isNull(_cursorIndexOfUnread)) {
                    _tmpUnread = null;
                } else {
                    _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
                }
                _item_1.setUnread(_tmpUnread);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one row of this user with the given lessonId and downloadStatus 1. SQLite treats
     * `==` as the same equality test as `=`. There is no LIMIT or ORDER BY, so if several rows
     * match, the row mapped is simply the first the cursor yields.
     */
    @Override
    public LessonDb getFinishedLesson(final long localUid, final String lessonId) {
        final String _sql = "SELECT * FROM `lesson_cache` WHERE `localUid` = ? AND `lessonId` = ?  AND `downloadStatus` == 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        _argIndex = 2;
        // lessonId is bound as text. A null binds NULL, and the result is then null.
        if (lessonId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lessonId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveType");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfLessonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUrl");
            final int _cursorIndexOfLessonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonPosition");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
            final int _cursorIndexOfStageGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupId");
            final int _cursorIndexOfStageGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupName");
            final int _cursorIndexOfStageGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupIndex");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final int _cursorIndexOfSubClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassId");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            final LessonDb _result;
            // Only the first row is read; any further matching rows are ignored.
            if(_cursor.moveToFirst()) {
                _result = new LessonDb();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }
                _result.set_id(_tmp);
                final long _tmpLocaluid;
                _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
                _result.setLocaluid(_tmpLocaluid);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLessonId);
                }
                _result.setLessonId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCourseId);
                }
                _result.setCourseId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_2));
                final int _tmpLiveType;
                _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
                _result.setLiveType(_tmpLiveType);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _result.setIndex(_tmpIndex);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setSize(_tmpSize);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _result.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _result.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpTeacherName;
                _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _result.setTeacherName(_tmpTeacherName);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _result.setClassId(_tmpClassId);
                final long _tmpBegin;
                _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
                _result.setBegin(_tmpBegin);
                final long _tmpFinish;
                _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
                _result.setFinish(_tmpFinish);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _result.setCtime(_tmpCtime);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _result.setUtime(_tmpUtime);
                final String _tmpLessonUrl;
                _tmpLessonUrl = _cursor.getString(_cursorIndexOfLessonUrl);
                _result.setLessonUrl(_tmpLessonUrl);
                final long _tmpLessonPosition;
                _tmpLessonPosition = _cursor.getLong(_cursorIndexOfLessonPosition);
                _result.setLessonPosition(_tmpLessonPosition);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _result.setMd5(_tmpMd5);
                final int _tmpLessonType;
                _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
                _result.setLessonType(_tmpLessonType);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Boolean _tmpDisabled;
                if (_tmp_3 == null) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _tmp_3 != 0;
                }
                _result.setDisabled(_tmpDisabled);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShared)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
                }
                final Boolean _tmpShared;
                if (_tmp_4 == null) {
                    _tmpShared = null;
                } else {
                    _tmpShared = _tmp_4 != 0;
                }
                _result.setShared(_tmpShared);
                final Integer _tmpWsType;
                if (_cursor.isNull(_cursorIndexOfWsType)) {
                    _tmpWsType = null;
                } else {
                    _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                }
                _result.setWsType(_tmpWsType);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _result.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _result.setGroupName(_tmpGroupName);
                final int _tmpGroupIndex;
                _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                _result.setGroupIndex(_tmpGroupIndex);
                final int _tmpStageGroupId;
                _tmpStageGroupId = _cursor.getInt(_cursorIndexOfStageGroupId);
                _result.setStageGroupId(_tmpStageGroupId);
                final String _tmpStageGroupName;
                _tmpStageGroupName = _cursor.getString(_cursorIndexOfStageGroupName);
                _result.setStageGroupName(_tmpStageGroupName);
                final int _tmpStageGroupIndex;
                _tmpStageGroupIndex = _cursor.getInt(_cursorIndexOfStageGroupIndex);
                _result.setStageGroupIndex(_tmpStageGroupIndex);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _result.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                final String _tmpSubClassId;
                _tmpSubClassId = _cursor.getString(_cursorIndexOfSubClassId);
                _result.setSubClassId(_tmpSubClassId);
                final Integer _tmpUnread;
                if (_cursor.isNull(_cursorIndexOfUnread)) {
                    _tmpUnread = null;
                } else {
                    _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
                }
                _result.setUnread(_tmpUnread);
            } else {
                // Null when there is no row with that lessonId and status 1.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one row of this user whose downloadStatus is not 1, or null when there is none. With
     * no ORDER BY, the row chosen among several is not fixed; getUnfinishedLessons returns all of
     * them sorted by ctime.
     */
    @Override
    public LessonDb getUnfinishedLesson(final long localUid) {
        final String _sql = "SELECT * FROM `lesson_cache` WHERE `localUid` = ? AND `downloadStatus` != 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveType");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfLessonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUrl");
            final int _cursorIndexOfLessonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonPosition");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
            final int _cursorIndexOfStageGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupId");
            final int _cursorIndexOfStageGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupName");
            final int _cursorIndexOfStageGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupIndex");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final int _cursorIndexOfSubClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassId");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            final LessonDb _result;
            // Maps only the first row of a cursor that may hold many.
            if(_cursor.moveToFirst()) {
                _result = new LessonDb();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }
                _result.set_id(_tmp);
                final long _tmpLocaluid;
                _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
                _result.setLocaluid(_tmpLocaluid);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLessonId);
                }
                _result.setLessonId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCourseId);
                }
                _result.setCourseId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_2));
                final int _tmpLiveType;
                _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
                _result.setLiveType(_tmpLiveType);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _result.setIndex(_tmpIndex);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setSize(_tmpSize);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _result.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _result.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpTeacherName;
                _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _result.setTeacherName(_tmpTeacherName);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _result.setClassId(_tmpClassId);
                final long _tmpBegin;
                _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
                _result.setBegin(_tmpBegin);
                final long _tmpFinish;
                _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
                _result.setFinish(_tmpFinish);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _result.setCtime(_tmpCtime);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _result.setUtime(_tmpUtime);
                final String _tmpLessonUrl;
                _tmpLessonUrl = _cursor.getString(_cursorIndexOfLessonUrl);
                _result.setLessonUrl(_tmpLessonUrl);
                final long _tmpLessonPosition;
                _tmpLessonPosition = _cursor.getLong(_cursorIndexOfLessonPosition);
                _result.setLessonPosition(_tmpLessonPosition);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _result.setMd5(_tmpMd5);
                final int _tmpLessonType;
                _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
                _result.setLessonType(_tmpLessonType);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Boolean _tmpDisabled;
                if (_tmp_3 == null) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _tmp_3 != 0;
                }
                _result.setDisabled(_tmpDisabled);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShared)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
                }
                final Boolean _tmpShared;
                if (_tmp_4 == null) {
                    _tmpShared = null;
                } else {
                    _tmpShared = _tmp_4 != 0;
                }
                _result.setShared(_tmpShared);
                final Integer _tmpWsType;
                if (_cursor.isNull(_cursorIndexOfWsType)) {
                    _tmpWsType = null;
                } else {
                    _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                }
                _result.setWsType(_tmpWsType);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _result.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _result.setGroupName(_tmpGroupName);
                final int _tmpGroupIndex;
                _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                _result.setGroupIndex(_tmpGroupIndex);
                final int _tmpStageGroupId;
                _tmpStageGroupId = _cursor.getInt(_cursorIndexOfStageGroupId);
                _result.setStageGroupId(_tmpStageGroupId);
                final String _tmpStageGroupName;
                _tmpStageGroupName = _cursor.getString(_cursorIndexOfStageGroupName);
                _result.setStageGroupName(_tmpStageGroupName);
                final int _tmpStageGroupIndex;
                _tmpStageGroupIndex = _cursor.getInt(_cursorIndexOfStageGroupIndex);
                _result.setStageGroupIndex(_tmpStageGroupIndex);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _result.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                final String _tmpSubClassId;
                _tmpSubClassId = _cursor.getString(_cursorIndexOfSubClassId);
                _result.setSubClassId(_tmpSubClassId);
                final Integer _tmpUnread;
                if (_cursor.isNull(_cursorIndexOfUnread)) {
                    _tmpUnread = null;
                } else {
                    _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
                }
                _result.setUnread(_tmpUnread);
            } else {
                // Null when every row of the user has status 1, or when the user has no rows at
                // all.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches a row by its _id alone, with no localUid filter, so a row of any user can be
     * returned.
     */
    @Override
    public LessonDb getLessonById(final long lessonKey) {
        final String _sql = "SELECT * FROM `lesson_cache` WHERE `_id` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // lessonKey is bound to `_id`; it is not compared with the lessonId column.
        _statement.bindLong(_argIndex, lessonKey);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveType");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfLessonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUrl");
            final int _cursorIndexOfLessonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonPosition");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
            final int _cursorIndexOfStageGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupId");
            final int _cursorIndexOfStageGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupName");
            final int _cursorIndexOfStageGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupIndex");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final int _cursorIndexOfSubClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassId");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            final LessonDb _result;
            // At most one row is expected for a given _id; if none matches, null is returned.
            if(_cursor.moveToFirst()) {
                _result = new LessonDb();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }
                _result.set_id(_tmp);
                final long _tmpLocaluid;
                _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
                _result.setLocaluid(_tmpLocaluid);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLessonId);
                }
                _result.setLessonId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCourseId);
                }
                _result.setCourseId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_2));
                final int _tmpLiveType;
                _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
                _result.setLiveType(_tmpLiveType);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _result.setIndex(_tmpIndex);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setSize(_tmpSize);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _result.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _result.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpTeacherName;
                _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _result.setTeacherName(_tmpTeacherName);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _result.setClassId(_tmpClassId);
                final long _tmpBegin;
                _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
                _result.setBegin(_tmpBegin);
                final long _tmpFinish;
                _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
                _result.setFinish(_tmpFinish);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _result.setCtime(_tmpCtime);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _result.setUtime(_tmpUtime);
                final String _tmpLessonUrl;
                _tmpLessonUrl = _cursor.getString(_cursorIndexOfLessonUrl);
                _result.setLessonUrl(_tmpLessonUrl);
                final long _tmpLessonPosition;
                _tmpLessonPosition = _cursor.getLong(_cursorIndexOfLessonPosition);
                _result.setLessonPosition(_tmpLessonPosition);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _result.setMd5(_tmpMd5);
                final int _tmpLessonType;
                _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
                _result.setLessonType(_tmpLessonType);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Boolean _tmpDisabled;
                if (_tmp_3 == null) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _tmp_3 != 0;
                }
                _result.setDisabled(_tmpDisabled);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShared)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
                }
                final Boolean _tmpShared;
                if (_tmp_4 == null) {
                    _tmpShared = null;
                } else {
                    _tmpShared = _tmp_4 != 0;
                }
                _result.setShared(_tmpShared);
                final Integer _tmpWsType;
                if (_cursor.isNull(_cursorIndexOfWsType)) {
                    _tmpWsType = null;
                } else {
                    _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                }
                _result.setWsType(_tmpWsType);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _result.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _result.setGroupName(_tmpGroupName);
                final int _tmpGroupIndex;
                _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                _result.setGroupIndex(_tmpGroupIndex);
                final int _tmpStageGroupId;
                _tmpStageGroupId = _cursor.getInt(_cursorIndexOfStageGroupId);
                _result.setStageGroupId(_tmpStageGroupId);
                final String _tmpStageGroupName;
                _tmpStageGroupName = _cursor.getString(_cursorIndexOfStageGroupName);
                _result.setStageGroupName(_tmpStageGroupName);
                final int _tmpStageGroupIndex;
                _tmpStageGroupIndex = _cursor.getInt(_cursorIndexOfStageGroupIndex);
                _result.setStageGroupIndex(_tmpStageGroupIndex);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _result.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                final String _tmpSubClassId;
                _tmpSubClassId = _cursor.getString(_cursorIndexOfSubClassId);
                _result.setSubClassId(_tmpSubClassId);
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
            _statement.release();
        }
    }

    /**
     * Counts the rows of one user with a given downloadStatus. Both values are bound arguments, so
     * any status can be counted; countLessonsByStatus(9, 2), for example, counts user 9's rows
     * with status 2.
     */
    @Override
    public int countLessonsByStatus(final long localUid, final int status) {
        final String _sql = "SELECT count(*) FROM `lesson_cache` WHERE `localUid` = ? AND `downloadStatus` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        _argIndex = 2;
        // status is an int, widened to long by bindLong.
        _statement.bindLong(_argIndex, status);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) yields one row even when nothing matches, so this branch normally reads a
            // value of 0 or more; the else branch returning 0 covers a cursor that has no row.
            if(_cursor.moveToFirst()) {
                // Read by position 0, because the only result column is the unnamed count(*), not
                // one of the table's columns.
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
     * Returns the row of this user with downloadStatus 3 and the smallest ctime, or null. With
     * ctimes 50, 20 and 40, the row with 20 is returned. If two rows share the smallest ctime,
     * there is no second key, so which one comes back is not fixed.
     */
    @Override
    public LessonDb getNextPendingLesson(final long localUid) {
        final String _sql = "SELECT * FROM `lesson_cache` WHERE `localUid` = ? AND `downloadStatus` = 3 ORDER BY `ctime` LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveType");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfLessonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUrl");
            final int _cursorIndexOfLessonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonPosition");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
            final int _cursorIndexOfStageGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupId");
            final int _cursorIndexOfStageGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupName");
            final int _cursorIndexOfStageGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupIndex");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final int _cursorIndexOfSubClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassId");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            final LessonDb _result;
            // LIMIT 1 means there is at most one row to map.
            if(_cursor.moveToFirst()) {
                _result = new LessonDb();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }
                _result.set_id(_tmp);
                final long _tmpLocaluid;
                _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
                _result.setLocaluid(_tmpLocaluid);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLessonId);
                }
                _result.setLessonId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCourseId);
                }
                _result.setCourseId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_2));
                final int _tmpLiveType;
                _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
                _result.setLiveType(_tmpLiveType);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _result.setIndex(_tmpIndex);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setSize(_tmpSize);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _result.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _result.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpTeacherName;
                _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _result.setTeacherName(_tmpTeacherName);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _result.setClassId(_tmpClassId);
                final long _tmpBegin;
                _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
                _result.setBegin(_tmpBegin);
                final long _tmpFinish;
                _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
                _result.setFinish(_tmpFinish);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _result.setCtime(_tmpCtime);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _result.setUtime(_tmpUtime);
                final String _tmpLessonUrl;
                _tmpLessonUrl = _cursor.getString(_cursorIndexOfLessonUrl);
                _result.setLessonUrl(_tmpLessonUrl);
                final long _tmpLessonPosition;
                _tmpLessonPosition = _cursor.getLong(_cursorIndexOfLessonPosition);
                _result.setLessonPosition(_tmpLessonPosition);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _result.setMd5(_tmpMd5);
                final int _tmpLessonType;
                _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
                _result.setLessonType(_tmpLessonType);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Boolean _tmpDisabled;
                if (_tmp_3 == null) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _tmp_3 != 0;
                }
                _result.setDisabled(_tmpDisabled);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShared)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
                }
                final Boolean _tmpShared;
                if (_tmp_4 == null) {
                    _tmpShared = null;
                } else {
                    _tmpShared = _tmp_4 != 0;
                }
                _result.setShared(_tmpShared);
                final Integer _tmpWsType;
                if (_cursor.isNull(_cursorIndexOfWsType)) {
                    _tmpWsType = null;
                } else {
                    _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                }
                _result.setWsType(_tmpWsType);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _result.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _result.setGroupName(_tmpGroupName);
                final int _tmpGroupIndex;
                _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                _result.setGroupIndex(_tmpGroupIndex);
                final int _tmpStageGroupId;
                _tmpStageGroupId = _cursor.getInt(_cursorIndexOfStageGroupId);
                _result.setStageGroupId(_tmpStageGroupId);
                final String _tmpStageGroupName;
                _tmpStageGroupName = _cursor.getString(_cursorIndexOfStageGroupName);
                _result.setStageGroupName(_tmpStageGroupName);
                final int _tmpStageGroupIndex;
                _tmpStageGroupIndex = _cursor.getInt(_cursorIndexOfStageGroupIndex);
                _result.setStageGroupIndex(_tmpStageGroupIndex);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _result.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                final String _tmpSubClassId;
                _tmpSubClassId = _cursor.getString(_cursorIndexOfSubClassId);
                _result.setSubClassId(_tmpSubClassId);
                final Integer _tmpUnread;
                if (_cursor.isNull(_cursorIndexOfUnread)) {
                    _tmpUnread = null;
                } else {
                    _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
                }
                _result.setUnread(_tmpUnread);
            } else {
                // Null when the user has no row with status 3.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row matching both localUid and lessonId, in no defined order; getLesson
     * instead stops at one row for the same filter.
     */
    @Override
    public List<LessonDb> getLessons(final long localUid, final String lessonId) {
        final String _sql = "SELECT * FROM `lesson_cache` WHERE `localUid` = ? AND `lessonId` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        _argIndex = 2;
        // A null lessonId binds NULL and gives an empty list.
        if (lessonId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lessonId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveType");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfLessonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUrl");
            final int _cursorIndexOfLessonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonPosition");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
            final int _cursorIndexOfStageGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupId");
            final int _cursorIndexOfStageGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupName");
            final int _cursorIndexOfStageGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupIndex");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final int _cursorIndexOfSubClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassId");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            // Empty list, not null, when nothing matches.
            final List<LessonDb> _result = new ArrayList<LessonDb>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LessonDb _item;
                _item = new LessonDb();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }
                _item.set_id(_tmp);
                final long _tmpLocaluid;
                _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
                _item.setLocaluid(_tmpLocaluid);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLessonId);
                }
                _item.setLessonId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCourseId);
                }
                _item.setCourseId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_2));
                final int _tmpLiveType;
                _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
                _item.setLiveType(_tmpLiveType);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _item.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _item.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpTeacherName;
                _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _item.setTeacherName(_tmpTeacherName);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _item.setClassId(_tmpClassId);
                final long _tmpBegin;
                _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
                _item.setBegin(_tmpBegin);
                final long _tmpFinish;
                _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
                _item.setFinish(_tmpFinish);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _item.setCtime(_tmpCtime);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _item.setUtime(_tmpUtime);
                final String _tmpLessonUrl;
                _tmpLessonUrl = _cursor.getString(_cursorIndexOfLessonUrl);
                _item.setLessonUrl(_tmpLessonUrl);
                final long _tmpLessonPosition;
                _tmpLessonPosition = _cursor.getLong(_cursorIndexOfLessonPosition);
                _item.setLessonPosition(_tmpLessonPosition);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                final int _tmpLessonType;
                _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
                _item.setLessonType(_tmpLessonType);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Boolean _tmpDisabled;
                if (_tmp_3 == null) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _tmp_3 != 0;
                }
                _item.setDisabled(_tmpDisabled);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShared)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
                }
                final Boolean _tmpShared;
                if (_tmp_4 == null) {
                    _tmpShared = null;
                } else {
                    _tmpShared = _tmp_4 != 0;
                }
                _item.setShared(_tmpShared);
                final Integer _tmpWsType;
                if (_cursor.isNull(_cursorIndexOfWsType)) {
                    _tmpWsType = null;
                } else {
                    _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                }
                _item.setWsType(_tmpWsType);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.setGroupName(_tmpGroupName);
                final int _tmpGroupIndex;
                _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                _item.setGroupIndex(_tmpGroupIndex);
                final int _tmpStageGroupId;
                _tmpStageGroupId = _cursor.getInt(_cursorIndexOfStageGroupId);
                _item.setStageGroupId(_tmpStageGroupId);
                final String _tmpStageGroupName;
                _tmpStageGroupName = _cursor.getString(_cursorIndexOfStageGroupName);
                _item.setStageGroupName(_tmpStageGroupName);
                final int _tmpStageGroupIndex;
                _tmpStageGroupIndex = _cursor.getInt(_cursorIndexOfStageGroupIndex);
                _item.setStageGroupIndex(_tmpStageGroupIndex);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _item.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                final String _tmpSubClassId;
                _tmpSubClassId = _cursor.getString(_cursorIndexOfSubClassId);
                _item.setSubClassId(_tmpSubClassId);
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
     * Returns the full rows that countLessonsByStatus counts for the same arguments, with no ORDER
     * BY. If nothing is written between the two calls, the list size equals that count.
     */
    @Override
    public List<LessonDb> getLessonsByStatus(final long localUid, final int status) {
        final String _sql = "SELECT * FROM `lesson_cache` WHERE `localUid` = ? AND `downloadStatus` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        _argIndex = 2;
        // Unlike the fixed-status queries, the status here is a bound argument at position 2.
        _statement.bindLong(_argIndex, status);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveType");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfLessonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUrl");
            final int _cursorIndexOfLessonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonPosition");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
            final int _cursorIndexOfStageGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupId");
            final int _cursorIndexOfStageGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupName");
            final int _cursorIndexOfStageGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupIndex");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final int _cursorIndexOfSubClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassId");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            final List<LessonDb> _result = new ArrayList<LessonDb>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LessonDb _item;
                _item = new LessonDb();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }
                _item.set_id(_tmp);
                final long _tmpLocaluid;
                _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
                _item.setLocaluid(_tmpLocaluid);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLessonId);
                }
                _item.setLessonId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCourseId);
                }
                _item.setCourseId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_2));
                final int _tmpLiveType;
                _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
                _item.setLiveType(_tmpLiveType);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _item.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                // Each returned object's downloadStatus equals the status argument.
                _item.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpTeacherName;
                _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _item.setTeacherName(_tmpTeacherName);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _item.setClassId(_tmpClassId);
                final long _tmpBegin;
                _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
                _item.setBegin(_tmpBegin);
                final long _tmpFinish;
                _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
                _item.setFinish(_tmpFinish);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _item.setCtime(_tmpCtime);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _item.setUtime(_tmpUtime);
                final String _tmpLessonUrl;
                _tmpLessonUrl = _cursor.getString(_cursorIndexOfLessonUrl);
                _item.setLessonUrl(_tmpLessonUrl);
                final long _tmpLessonPosition;
                _tmpLessonPosition = _cursor.getLong(_cursorIndexOfLessonPosition);
                _item.setLessonPosition(_tmpLessonPosition);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                final int _tmpLessonType;
                _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
                _item.setLessonType(_tmpLessonType);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Boolean _tmpDisabled;
                if (_tmp_3 == null) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _tmp_3 != 0;
                }
                _item.setDisabled(_tmpDisabled);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShared)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
                }
                final Boolean _tmpShared;
                if (_tmp_4 == null) {
                    _tmpShared = null;
                } else {
                    _tmpShared = _tmp_4 != 0;
                }
                _item.setShared(_tmpShared);
                final Integer _tmpWsType;
                if (_cursor.isNull(_cursorIndexOfWsType)) {
                    _tmpWsType = null;
                } else {
                    _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                }
                _item.setWsType(_tmpWsType);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.setGroupName(_tmpGroupName);
                final int _tmpGroupIndex;
                _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                _item.setGroupIndex(_tmpGroupIndex);
                final int _tmpStageGroupId;
                _tmpStageGroupId = _cursor.getInt(_cursorIndexOfStageGroupId);
                _item.setStageGroupId(_tmpStageGroupId);
                final String _tmpStageGroupName;
                _tmpStageGroupName = _cursor.getString(_cursorIndexOfStageGroupName);
                _item.setStageGroupName(_tmpStageGroupName);
                final int _tmpStageGroupIndex;
                _tmpStageGroupIndex = _cursor.getInt(_cursorIndexOfStageGroupIndex);
                _item.setStageGroupIndex(_tmpStageGroupIndex);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _item.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                final String _tmpSubClassId;
                _tmpSubClassId = _cursor.getString(_cursorIndexOfSubClassId);
                _item.setSubClassId(_tmpSubClassId);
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
     * Rows are removed only when localUid, courseId and one of lessonIds all match. The SQL is
     * built per call because the IN list length varies. Unlike the holder-based methods, the
     * statement from __db.compileStatement(_sql) is not handed back afterwards.
     */
    @Override
    public void deleteLessonsByIds(final long localUid, final String courseId,
            final String[] lessonIds) {
        // The guard runs before any SQL is built or compiled.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `lesson_cache` WHERE `localUid` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `courseId` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `lessonId` IN (");
        // lessonIds must not be null, since its length is read at once. With {"x", "y"}, the SQL
        // ends in `lessonId IN (?,?)` and holds 4 placeholders: localUid, courseId, then the two
        // ids.
        final int _inputSize = lessonIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled from this call's text every time, because the placeholder
        // count can differ from one call to the next.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localUid);
        _argIndex = 2;
        // A null courseId binds NULL. Then `courseId = NULL` matches nothing, and no row is
        // deleted whatever ids are given.
        if (courseId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, courseId);
        }
        // Ids start at position 3, after localUid and courseId, in array order. A null id binds
        // NULL and removes nothing.
        _argIndex = 3;
        for (String _item : lessonIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.beginTransaction();
        try {
            // Deletes every matching row in one statement inside the transaction; a failure leaves
            // all of them in place.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns one row of this user with the given lessonId, or null. LIMIT 1 without ORDER BY
     * means that when several rows match, which one is returned is not fixed; getLessons returns
     * all of them.
     */
    @Override
    public LessonDb getLesson(final long localUid, final String lessonId) {
        final String _sql = "SELECT * FROM `lesson_cache` WHERE `localUid` = ? AND `lessonId` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localUid);
        _argIndex = 2;
        if (lessonId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lessonId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocaluid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveType");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
            final int _cursorIndexOfLessonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonUrl");
            final int _cursorIndexOfLessonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonPosition");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfWsType = CursorUtil.getColumnIndexOrThrow(_cursor, "wsType");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
            final int _cursorIndexOfStageGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupId");
            final int _cursorIndexOfStageGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupName");
            final int _cursorIndexOfStageGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stageGroupIndex");
            final int _cursorIndexOfNeedPersonTrainer = CursorUtil.getColumnIndexOrThrow(_cursor, "needPersonTrainer");
            final int _cursorIndexOfSubClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassId");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            final LessonDb _result;
            // A single moveToFirst is enough, because the SQL caps the result at one row.
            if(_cursor.moveToFirst()) {
                _result = new LessonDb();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }
                _result.set_id(_tmp);
                final long _tmpLocaluid;
                _tmpLocaluid = _cursor.getLong(_cursorIndexOfLocaluid);
                _result.setLocaluid(_tmpLocaluid);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLessonId);
                }
                _result.setLessonId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCourseId);
                }
                _result.setCourseId(this.__stringLongTypeConverter.convertToEntityProperty(_tmp_2));
                final int _tmpLiveType;
                _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
                _result.setLiveType(_tmpLiveType);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _result.setIndex(_tmpIndex);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setSize(_tmpSize);
                final long _tmpDownloadedSize;
                _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                _result.setDownloadedSize(_tmpDownloadedSize);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                _result.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpTeacherName;
                _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _result.setTeacherName(_tmpTeacherName);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _result.setClassId(_tmpClassId);
                final long _tmpBegin;
                _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
                _result.setBegin(_tmpBegin);
                final long _tmpFinish;
                _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
                _result.setFinish(_tmpFinish);
                final long _tmpCtime;
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
                _result.setCtime(_tmpCtime);
                final long _tmpUtime;
                _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
                _result.setUtime(_tmpUtime);
                final String _tmpLessonUrl;
                _tmpLessonUrl = _cursor.getString(_cursorIndexOfLessonUrl);
                _result.setLessonUrl(_tmpLessonUrl);
                final long _tmpLessonPosition;
                _tmpLessonPosition = _cursor.getLong(_cursorIndexOfLessonPosition);
                _result.setLessonPosition(_tmpLessonPosition);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _result.setMd5(_tmpMd5);
                final int _tmpLessonType;
                _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
                _result.setLessonType(_tmpLessonType);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Boolean _tmpDisabled;
                if (_tmp_3 == null) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _tmp_3 != 0;
                }
                _result.setDisabled(_tmpDisabled);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShared)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
                }
                final Boolean _tmpShared;
                if (_tmp_4 == null) {
                    _tmpShared = null;
                } else {
                    _tmpShared = _tmp_4 != 0;
                }
                _result.setShared(_tmpShared);
                final Integer _tmpWsType;
                if (_cursor.isNull(_cursorIndexOfWsType)) {
                    _tmpWsType = null;
                } else {
                    _tmpWsType = _cursor.getInt(_cursorIndexOfWsType);
                }
                _result.setWsType(_tmpWsType);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _result.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _result.setGroupName(_tmpGroupName);
                final int _tmpGroupIndex;
                _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                _result.setGroupIndex(_tmpGroupIndex);
                final int _tmpStageGroupId;
                _tmpStageGroupId = _cursor.getInt(_cursorIndexOfStageGroupId);
                _result.setStageGroupId(_tmpStageGroupId);
                final String _tmpStageGroupName;
                _tmpStageGroupName = _cursor.getString(_cursorIndexOfStageGroupName);
                _result.setStageGroupName(_tmpStageGroupName);
                final int _tmpStageGroupIndex;
                _tmpStageGroupIndex = _cursor.getInt(_cursorIndexOfStageGroupIndex);
                _result.setStageGroupIndex(_tmpStageGroupIndex);
                final int _tmpNeedPersonTrainer;
                _tmpNeedPersonTrainer = _cursor.getInt(_cursorIndexOfNeedPersonTrainer);
                _result.setNeedPersonTrainer(_tmpNeedPersonTrainer);
                final String _tmpSubClassId;
                _tmpSubClassId = _cursor.getString(_cursorIndexOfSubClassId);
                _result.setSubClassId(_tmpSubClassId);
                final Integer _tmpUnread;
                if (_cursor.isNull(_cursorIndexOfUnread)) {
                    _tmpUnread = null;
                } else {
                    _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
                }
                _result.setUnread(_tmpUnread);
            } else {
                // Null when no row matches or when lessonId was null.
                _result = null;
            }
            // The object is fully built from the cursor before the finally block closes it, so it
            // stays usable after the cursor is gone.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
