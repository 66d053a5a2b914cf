/*
 * Defines a seven-table SQLite schema through Room and creates or drops those tables. On open it
 * checks that an existing database file matches the schema, and it lazily builds the data access
 * objects the rest of the app gets from the getters. Room's open helper drives the flow: a new
 * file runs createAllTables, an outdated one is migrated or goes through dropAllTables, and every
 * open ends in onOpen, which records the handle and starts the invalidation tracker. The table
 * names are spelled out separately in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so all five must stay in step. The DAO getters
 * share the volatile fields below and one lock on the instance.
 */
package com.zenletia.galtabex.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenletia.galtabex.database.dao.CourseCacheDao;
import com.zenletia.galtabex.database.dao.CourseCacheDaoImpl;
import com.zenletia.galtabex.database.dao.DataPacketDao;
import com.zenletia.galtabex.database.dao.DataPacketDaoImpl;
import com.zenletia.galtabex.database.dao.DataPartDao;
import com.zenletia.galtabex.database.dao.DataPartDaoImpl;
import com.zenletia.galtabex.database.dao.LessonCacheDao;
import com.zenletia.galtabex.database.dao.LessonCacheDaoImpl;
import com.zenletia.galtabex.database.dao.LessonRecordDao;
import com.zenletia.galtabex.database.dao.LessonRecordDaoImpl;
import com.zenletia.galtabex.database.dao.NpsDao;
import com.zenletia.galtabex.database.dao.NpsDao_Impl;
import com.zenletia.galtabex.hole.star.FollowStarDao;
import com.zenletia.galtabex.hole.star.FollowStarDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class; each DAO field starts null and is filled at most once, by its matching
 * getter.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that a DAO built under the lock by one thread is seen fully built by another
     * thread's unlocked null check; the same holds for the six fields below.
     */
    private volatile CourseCacheDao courseCacheDao;
    private volatile DataPacketDao dataPacketDao;
    private volatile DataPartDao dataPartDao;
    private volatile FollowStarDao followStarDao;
    private volatile LessonCacheDao lessonCacheDao;
    private volatile LessonRecordDao lessonRecordDao;
    private volatile NpsDao npsDao;

    /**
     * Builds the open helper from the supplied configuration, keeping its context and file name,
     * and installs a RoomOpenHelper whose delegate below holds every schema-specific step. The
     * first hash passed at the end must equal the one createAllTables writes into
     * room_master_table.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 24; the two hashes identify the expected schema.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(24) {
            // Runs only for a fresh database file; IF NOT EXISTS keeps each statement harmless if
            // a table or index is already present.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Columns declared NOT NULL here must be marked notNull in onValidateSchema, and
                // nullable ones must not be, or validation of a freshly created file fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `course_cache` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localUid` INTEGER NOT NULL, `courseId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `lessonCount` INTEGER NOT NULL, `downloadedCount` INTEGER NOT NULL, `downloadedSize` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `utime` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `title` TEXT, `pic` TEXT, `courseBegin` INTEGER NOT NULL, `courseFinish` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `qqGroup` TEXT, `disabled` INTEGER NOT NULL, `wsType` INTEGER NOT NULL, `needPersonTrainer` INTEGER NOT NULL)");
                // The unique pair allows only one course row per localUid and courseId; a second
                // row with the same pair violates the constraint.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `course_cache_uni_uid_courseId` ON `course_cache` (`localUid`, `courseId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `data_part` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `partId` INTEGER, `packetId` INTEGER, `localUid` INTEGER NOT NULL, `name` TEXT, `md5` TEXT, `size` INTEGER NOT NULL, `url` TEXT, `weight` INTEGER NOT NULL, `atime` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `utime` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `downloadedSize` INTEGER NOT NULL, `courseId` TEXT, `unread` INTEGER)");
                // partId and packetId are nullable, and SQLite treats NULLs as distinct in a
                // unique index, so rows with a null partId or packetId are not held unique by it.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `data_part_uni_uid_partId_packetId` ON `data_part` (`localUid`, `partId`, `packetId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `data_packet` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packetId` INTEGER, `localUid` INTEGER NOT NULL, `name` TEXT, `intro` TEXT, `type` INTEGER, `state` INTEGER, `weight` INTEGER, `ctime` INTEGER NOT NULL, `utime` INTEGER NOT NULL, `downloadStatus` INTEGER, `downloadedCount` INTEGER, `downloadedSize` INTEGER NOT NULL, `courseId` TEXT, `unread` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `data_packet_uni_uid_packetId` ON `data_packet` (`localUid`, `packetId`)");
                // Unlike the other tables, _id here has no NOT NULL, which is why its validation
                // entry sets notNull to false.
                db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_cache` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `localUid` INTEGER NOT NULL, `lessonId` INTEGER, `courseId` INTEGER, `liveType` INTEGER NOT NULL, `_index` INTEGER NOT NULL, `size` INTEGER NOT NULL, `downloadedSize` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `title` TEXT, `teacherName` TEXT, `classId` TEXT, `begin` INTEGER NOT NULL, `finish` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `utime` INTEGER NOT NULL, `lessonUrl` TEXT, `lessonPosition` INTEGER NOT NULL, `md5` TEXT, `lessonType` INTEGER NOT NULL, `disabled` INTEGER, `shared` INTEGER, `wsType` INTEGER, `groupId` INTEGER NOT NULL, `groupName` TEXT, `groupIndex` INTEGER NOT NULL, `stageGroupId` INTEGER NOT NULL, `stageGroupName` TEXT, `stageGroupIndex` INTEGER NOT NULL, `needPersonTrainer` INTEGER NOT NULL, `subClassId` TEXT, `unread` INTEGER)");
                // Index columns run localUid, lessonId, courseId; onValidateSchema lists them in
                // the same order, since index comparison checks the column list in order.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `lesson_cache_uni_uid_courseId_lessonId` ON `lesson_cache` (`localUid`, `lessonId`, `courseId`)");
                // Composite primary key with no surrogate id, so there is one row per localUid,
                // courseId and lessonId triple; courseId and lessonId are TEXT here, unlike in
                // lesson_cache.
                db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_record` (`localUid` INTEGER NOT NULL, `courseId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `ctime` INTEGER NOT NULL, PRIMARY KEY(`localUid`, `courseId`, `lessonId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `nps` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `npsId` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `phoneNumber` TEXT, `score` INTEGER NOT NULL, `stime` INTEGER NOT NULL, `selectedVocTag` TEXT, `status` INTEGER NOT NULL, `entry` INTEGER NOT NULL)");
                // phoneNumber is nullable, so the uniqueness with lessonId only binds rows whose
                // phoneNumber is set.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `nps_uni_phone_lessonId` ON `nps` (`phoneNumber`, `lessonId`)");
                // Key order is localUid then msgId, which is why validation gives localUid
                // position 1 and msgId position 2.
                db.execSQL("CREATE TABLE IF NOT EXISTS `follow_star` (`msgId` INTEGER NOT NULL, `localUid` INTEGER NOT NULL, `content` TEXT NOT NULL, `channelId` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`localUid`, `msgId`))");
                // Room keeps the schema identity hash in this one-row table and compares it on
                // later opens; INSERT OR REPLACE with a fixed id overwrites the row instead of
                // adding one.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This string must match the first hash passed to RoomOpenHelper at the end of
                // createOpenHelper, or later opens will not recognise the schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0fe48a92c8ad8515bdbf3c2a741f90ff')");
            }

            // Used when Room discards data instead of migrating. It removes all seven tables,
            // whose indexes go with them, and then tells registered callbacks.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `course_cache`");
                db.execSQL("DROP TABLE IF EXISTS `data_part`");
                db.execSQL("DROP TABLE IF EXISTS `data_packet`");
                db.execSQL("DROP TABLE IF EXISTS `lesson_cache`");
                db.execSQL("DROP TABLE IF EXISTS `lesson_record`");
                db.execSQL("DROP TABLE IF EXISTS `nps`");
                db.execSQL("DROP TABLE IF EXISTS `follow_star`");
                // mCallbacks is null when no callback was registered, so the loop is guarded; the
                // size is read once before iterating.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs after createAllTables on a new database and only forwards the event to each
            // registered callback, in list order.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            // Every successful open passes here, including those that follow creation or
            // migration.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the live handle before tracker setup and callbacks, so both run while the
                // class already records the database as open.
                AppDatabase_Impl.this.mDatabase = db;
                // Sets up the change tracking Room uses to tell observers which of the tables
                // named in createInvalidationTracker were written.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before any migration step runs;
                // onPostMigrate below does nothing to restore them.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Builds each table's expected shape by hand and compares it with what TableInfo.read
            // finds in the file, table by table in a fixed order. It returns at the first
            // mismatch, with both shapes in the message. A valid result comes back only if all
            // seven tables match.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The capacity 19 equals course_cache's column count. Each Column takes a name,
                // declared type, notNull, primary key position (0 for non-key columns) and default
                // value, plus a trailing flag that is the same for every column here.
                HashMap hashMap = new HashMap(19);
                // _id is the only primary key column, at position 1, and is NOT NULL as in the
                // CREATE statement.
                hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                hashMap.put("localUid", new TableInfo.Column("localUid", "INTEGER", true, 0, null, 1));
                hashMap.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("lessonCount", new TableInfo.Column("lessonCount", "INTEGER", true, 0, null, 1));
                hashMap.put("downloadedCount", new TableInfo.Column("downloadedCount", "INTEGER", true, 0, null, 1));
                hashMap.put("downloadedSize", new TableInfo.Column("downloadedSize", "INTEGER", true, 0, null, 1));
                hashMap.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0, null, 1));
                hashMap.put("utime", new TableInfo.Column("utime", "INTEGER", true, 0, null, 1));
                hashMap.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("pic", new TableInfo.Column("pic", "TEXT", false, 0, null, 1));
                hashMap.put("courseBegin", new TableInfo.Column("courseBegin", "INTEGER", true, 0, null, 1));
                hashMap.put("courseFinish", new TableInfo.Column("courseFinish", "INTEGER", true, 0, null, 1));
                hashMap.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", true, 0, null, 1));
                hashMap.put("qqGroup", new TableInfo.Column("qqGroup", "TEXT", false, 0, null, 1));
                hashMap.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, 1));
                hashMap.put("wsType", new TableInfo.Column("wsType", "INTEGER", true, 0, null, 1));
                hashMap.put("needPersonTrainer", new TableInfo.Column("needPersonTrainer", "INTEGER", true, 0, null, 1));
                // The first set holds foreign keys, of which course_cache has none; the second
                // holds its single unique index.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("course_cache_uni_uid_courseId", true, Arrays.asList("localUid", "courseId")));
                TableInfo courseCacheTable = new TableInfo("course_cache", hashMap, hashSet, hashSet2);
                TableInfo courseCacheFound = TableInfo.read(db, "course_cache");
                // On mismatch the message names the table and its entity class, then prints the
                // expected and found shapes; the remaining tables are not checked.
                if (!courseCacheTable.equals(courseCacheFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "course_cache(com.zenletia.galtabex.lesson.db.CourseDb).\n Expected:\n" + courseCacheTable + "\n Found:\n" + courseCacheFound);
                }
                // Same pattern for data_part's 16 columns; partId and packetId are nullable here
                // to match the table definition, even though both sit in the unique index.
                HashMap hashMap2 = new HashMap(16);
                hashMap2.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                hashMap2.put("partId", new TableInfo.Column("partId", "INTEGER", false, 0, null, 1));
                hashMap2.put("packetId", new TableInfo.Column("packetId", "INTEGER", false, 0, null, 1));
                hashMap2.put("localUid", new TableInfo.Column("localUid", "INTEGER", true, 0, null, 1));
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap2.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
                hashMap2.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                hashMap2.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                hashMap2.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, 1));
                hashMap2.put("atime", new TableInfo.Column("atime", "INTEGER", true, 0, null, 1));
                hashMap2.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0, null, 1));
                hashMap2.put("utime", new TableInfo.Column("utime", "INTEGER", true, 0, null, 1));
                hashMap2.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0, null, 1));
                hashMap2.put("downloadedSize", new TableInfo.Column("downloadedSize", "INTEGER", true, 0, null, 1));
                hashMap2.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, 1));
                hashMap2.put("unread", new TableInfo.Column("unread", "INTEGER", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new TableInfo.Index("data_part_uni_uid_partId_packetId", true, Arrays.asList("localUid", "partId", "packetId")));
                TableInfo dataPartTable = new TableInfo("data_part", hashMap2, hashSet3, hashSet4);
                TableInfo dataPartFound = TableInfo.read(db, "data_part");
                if (!dataPartTable.equals(dataPartFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "data_part(com.zenletia.galtabex.lesson.db.DataPartDb).\n Expected:\n" + dataPartTable + "\n Found:\n" + dataPartFound);
                }
                // data_packet has 15 columns; unlike data_part, type, state, weight,
                // downloadStatus and downloadedCount are nullable, while downloadedSize stays NOT
                // NULL.
                HashMap hashMap3 = new HashMap(15);
                hashMap3.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                hashMap3.put("packetId", new TableInfo.Column("packetId", "INTEGER", false, 0, null, 1));
                hashMap3.put("localUid", new TableInfo.Column("localUid", "INTEGER", true, 0, null, 1));
                hashMap3.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap3.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, 1));
                hashMap3.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                hashMap3.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, 1));
                hashMap3.put("weight", new TableInfo.Column("weight", "INTEGER", false, 0, null, 1));
                hashMap3.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0, null, 1));
                hashMap3.put("utime", new TableInfo.Column("utime", "INTEGER", true, 0, null, 1));
                hashMap3.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", false, 0, null, 1));
                hashMap3.put("downloadedCount", new TableInfo.Column("downloadedCount", "INTEGER", false, 0, null, 1));
                hashMap3.put("downloadedSize", new TableInfo.Column("downloadedSize", "INTEGER", true, 0, null, 1));
                hashMap3.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, 1));
                hashMap3.put("unread", new TableInfo.Column("unread", "INTEGER", false, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(1);
                hashSet6.add(new TableInfo.Index("data_packet_uni_uid_packetId", true, Arrays.asList("localUid", "packetId")));
                TableInfo dataPacketTable = new TableInfo("data_packet", hashMap3, hashSet5, hashSet6);
                TableInfo dataPacketFound = TableInfo.read(db, "data_packet");
                if (!dataPacketTable.equals(dataPacketFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "data_packet(com.zenletia.galtabex.lesson.db.DataPacketDb).\n Expected:\n" + dataPacketTable + "\n Found:\n" + dataPacketFound);
                }
                // lesson_cache is the widest table, with 32 columns.
                HashMap hashMap4 = new HashMap(32);
                // notNull is false because the CREATE statement leaves _id without NOT NULL, while
                // its primary key position is still 1.
                hashMap4.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                hashMap4.put("localUid", new TableInfo.Column("localUid", "INTEGER", true, 0, null, 1));
                hashMap4.put("lessonId", new TableInfo.Column("lessonId", "INTEGER", false, 0, null, 1));
                hashMap4.put("courseId", new TableInfo.Column("courseId", "INTEGER", false, 0, null, 1));
                hashMap4.put("liveType", new TableInfo.Column("liveType", "INTEGER", true, 0, null, 1));
                hashMap4.put("_index", new TableInfo.Column("_index", "INTEGER", true, 0, null, 1));
                hashMap4.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                hashMap4.put("downloadedSize", new TableInfo.Column("downloadedSize", "INTEGER", true, 0, null, 1));
                hashMap4.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0, null, 1));
                hashMap4.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap4.put("teacherName", new TableInfo.Column("teacherName", "TEXT", false, 0, null, 1));
                hashMap4.put("classId", new TableInfo.Column("classId", "TEXT", false, 0, null, 1));
                hashMap4.put("begin", new TableInfo.Column("begin", "INTEGER", true, 0, null, 1));
                hashMap4.put("finish", new TableInfo.Column("finish", "INTEGER", true, 0, null, 1));
                hashMap4.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0, null, 1));
                hashMap4.put("utime", new TableInfo.Column("utime", "INTEGER", true, 0, null, 1));
                hashMap4.put("lessonUrl", new TableInfo.Column("lessonUrl", "TEXT", false, 0, null, 1));
                hashMap4.put("lessonPosition", new TableInfo.Column("lessonPosition", "INTEGER", true, 0, null, 1));
                hashMap4.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
                hashMap4.put("lessonType", new TableInfo.Column("lessonType", "INTEGER", true, 0, null, 1));
                hashMap4.put("disabled", new TableInfo.Column("disabled", "INTEGER", false, 0, null, 1));
                hashMap4.put("shared", new TableInfo.Column("shared", "INTEGER", false, 0, null, 1));
                hashMap4.put("wsType", new TableInfo.Column("wsType", "INTEGER", false, 0, null, 1));
                hashMap4.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, 1));
                hashMap4.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
                hashMap4.put("groupIndex", new TableInfo.Column("groupIndex", "INTEGER", true, 0, null, 1));
                hashMap4.put("stageGroupId", new TableInfo.Column("stageGroupId", "INTEGER", true, 0, null, 1));
                hashMap4.put("stageGroupName", new TableInfo.Column("stageGroupName", "TEXT", false, 0, null, 1));
                hashMap4.put("stageGroupIndex", new TableInfo.Column("stageGroupIndex", "INTEGER", true, 0, null, 1));
                hashMap4.put("needPersonTrainer", new TableInfo.Column("needPersonTrainer", "INTEGER", true, 0, null, 1));
                hashMap4.put("subClassId", new TableInfo.Column("subClassId", "TEXT", false, 0, null, 1));
                hashMap4.put("unread", new TableInfo.Column("unread", "INTEGER", false, 0, null, 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(1);
                // The column list mirrors the CREATE INDEX statement exactly, because a different
                // order would make the comparison fail.
                hashSet8.add(new TableInfo.Index("lesson_cache_uni_uid_courseId_lessonId", true, Arrays.asList("localUid", "lessonId", "courseId")));
                TableInfo lessonCacheTable = new TableInfo("lesson_cache", hashMap4, hashSet7, hashSet8);
                TableInfo lessonCacheFound = TableInfo.read(db, "lesson_cache");
                if (!lessonCacheTable.equals(lessonCacheFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "lesson_cache(com.zenletia.galtabex.lesson.db.LessonDb).\n Expected:\n" + lessonCacheTable + "\n Found:\n" + lessonCacheFound);
                }
                // lesson_record has no _id; positions 1, 2 and 3 on localUid, courseId and
                // lessonId encode the order of its composite PRIMARY KEY.
                HashMap hashMap5 = new HashMap(4);
                hashMap5.put("localUid", new TableInfo.Column("localUid", "INTEGER", true, 1, null, 1));
                hashMap5.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 2, null, 1));
                hashMap5.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 3, null, 1));
                hashMap5.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0, null, 1));
                // Both the foreign key set and the index set are empty, because the table declares
                // neither.
                TableInfo lessonRecordTable = new TableInfo("lesson_record", hashMap5, new HashSet(0), new HashSet(0));
                TableInfo lessonRecordFound = TableInfo.read(db, "lesson_record");
                if (!lessonRecordTable.equals(lessonRecordFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "lesson_record(com.zenletia.galtabex.database.entity.LessonRecord).\n Expected:\n" + lessonRecordTable + "\n Found:\n" + lessonRecordFound);
                }
                // nps has 9 columns and one unique index, over phoneNumber and lessonId.
                HashMap hashMap6 = new HashMap(9);
                hashMap6.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                hashMap6.put("npsId", new TableInfo.Column("npsId", "INTEGER", true, 0, null, 1));
                hashMap6.put("lessonId", new TableInfo.Column("lessonId", "INTEGER", true, 0, null, 1));
                hashMap6.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
                hashMap6.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, 1));
                hashMap6.put("stime", new TableInfo.Column("stime", "INTEGER", true, 0, null, 1));
                hashMap6.put("selectedVocTag", new TableInfo.Column("selectedVocTag", "TEXT", false, 0, null, 1));
                hashMap6.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap6.put("entry", new TableInfo.Column("entry", "INTEGER", true, 0, null, 1));
                HashSet hashSet9 = new HashSet(0);
                HashSet hashSet10 = new HashSet(1);
                hashSet10.add(new TableInfo.Index("nps_uni_phone_lessonId", true, Arrays.asList("phoneNumber", "lessonId")));
                TableInfo npsTable = new TableInfo("nps", hashMap6, hashSet9, hashSet10);
                TableInfo npsFound = TableInfo.read(db, "nps");
                if (!npsTable.equals(npsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "nps(com.zenletia.galtabex.nps.bean.Nps).\n Expected:\n" + npsTable + "\n Found:\n" + npsFound);
                }
                // follow_star has 5 columns, every one of them NOT NULL.
                HashMap hashMap7 = new HashMap(5);
                // msgId is the second key column and localUid the first, following PRIMARY
                // KEY(localUid, msgId) rather than the order in which the columns are declared.
                hashMap7.put("msgId", new TableInfo.Column("msgId", "INTEGER", true, 2, null, 1));
                hashMap7.put("localUid", new TableInfo.Column("localUid", "INTEGER", true, 1, null, 1));
                hashMap7.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                hashMap7.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, 1));
                hashMap7.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                TableInfo followStarTable = new TableInfo("follow_star", hashMap7, new HashSet(0), new HashSet(0));
                TableInfo followStarFound = TableInfo.read(db, "follow_star");
                // The last check has its test turned around: a match here means all seven tables
                // passed, so this is the only place that returns a valid result, with no message.
                if (followStarTable.equals(followStarFound)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "follow_star(com.zenletia.galtabex.hole.star.FollowStarDb).\n Expected:\n" + followStarTable + "\n Found:\n" + followStarFound);
            }

            // Left empty, so nothing runs after migrations finish.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "0fe48a92c8ad8515bdbf3c2a741f90ff", "2fcd55cfecf510c902194b0623c2d5da")).build());
    }

    /**
     * Both maps are empty, so no shadow tables or views are tracked; only the seven named tables
     * are, and they must match the tables created above for change notifications to cover each
     * one.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "course_cache", "data_part", "data_packet", "lesson_cache", "lesson_record", "nps", "follow_star");
    }

    /**
     * Empties every table in one transaction while keeping the schema, then flushes the log and
     * reclaims freed space.
     */
    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread unless Room was configured to allow it, since the
        // deletes and VACUUM can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back every delete, so the tables are not left half cleared.
            super.beginTransaction();
            // DELETE without WHERE removes all rows but does not reset AUTOINCREMENT counters, so
            // new _id values keep rising from where they were.
            db.execSQL("DELETE FROM `course_cache`");
            db.execSQL("DELETE FROM `data_part`");
            db.execSQL("DELETE FROM `data_packet`");
            db.execSQL("DELETE FROM `lesson_cache`");
            db.execSQL("DELETE FROM `lesson_record`");
            db.execSQL("DELETE FROM `nps`");
            db.execSQL("DELETE FROM `follow_star`");
            super.setTransactionSuccessful();
        } finally {
            // Runs on the error path too, so the checkpoint and the VACUUM check below run even
            // when a delete failed.
            super.endTransaction();
            // Flush the write-ahead log and reclaim space once no transaction is open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction; if this call is nested in a caller's
            // open transaction, endTransaction above does not close that transaction and the
            // VACUUM is skipped.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation: the unlocked read returns the DAO once it exists. Otherwise
     * the lock makes only one thread build it, and the second null check covers a thread that lost
     * the race. The other getters repeat this with their own field.
     */
    @Override
    public CourseCacheDao getCourseDao() {
        // Local copy, so the value returned is the one read while holding the lock.
        CourseCacheDao courseCacheDao;
        if (this.courseCacheDao != null) {
            return this.courseCacheDao;
        }
        // Locking on this shares one monitor with every other getter, so first-time construction
        // of different DAOs is serialised.
        synchronized (this) {
            if (this.courseCacheDao == null) {
                this.courseCacheDao = new CourseCacheDaoImpl(this);
            }
            courseCacheDao = this.courseCacheDao;
        }
        return courseCacheDao;
    }

    /**
     * Same lazy pattern, building FollowStarDao_Impl bound to this database on first use.
     */
    @Override
    public FollowStarDao getFollowStarDao() {
        FollowStarDao followStarDao;
        if (this.followStarDao != null) {
            return this.followStarDao;
        }
        synchronized (this) {
            if (this.followStarDao == null) {
                this.followStarDao = new FollowStarDao_Impl(this);
            }
            followStarDao = this.followStarDao;
        }
        return followStarDao;
    }

    /**
     * Same lazy pattern for the nps DAO; later calls take the unlocked fast path.
     */
    @Override
    public NpsDao getNpsDao() {
        NpsDao npsDao;
        if (this.npsDao != null) {
            return this.npsDao;
        }
        synchronized (this) {
            if (this.npsDao == null) {
                this.npsDao = new NpsDao_Impl(this);
            }
            npsDao = this.npsDao;
        }
        return npsDao;
    }

    /**
     * Same lazy pattern, creating DataPacketDaoImpl once and then returning the cached instance.
     */
    @Override
    public DataPacketDao getDataPacketDao() {
        DataPacketDao dataPacketDao;
        if (this.dataPacketDao != null) {
            return this.dataPacketDao;
        }
        synchronized (this) {
            if (this.dataPacketDao == null) {
                this.dataPacketDao = new DataPacketDaoImpl(this);
            }
            dataPacketDao = this.dataPacketDao;
        }
        return dataPacketDao;
    }

    /**
     * Same lazy pattern, creating DataPartDaoImpl once and then returning the cached instance.
     */
    @Override
    public DataPartDao getDataPartDao() {
        DataPartDao dataPartDao;
        if (this.dataPartDao != null) {
            return this.dataPartDao;
        }
        synchronized (this) {
            if (this.dataPartDao == null) {
                this.dataPartDao = new DataPartDaoImpl(this);
            }
            dataPartDao = this.dataPartDao;
        }
        return dataPartDao;
    }

    /**
     * Same lazy pattern, creating LessonCacheDaoImpl once and then returning the cached instance.
     */
    @Override
    public LessonCacheDao getLessonCacheDao() {
        LessonCacheDao lessonCacheDao;
        if (this.lessonCacheDao != null) {
            return this.lessonCacheDao;
        }
        synchronized (this) {
            if (this.lessonCacheDao == null) {
                this.lessonCacheDao = new LessonCacheDaoImpl(this);
            }
            lessonCacheDao = this.lessonCacheDao;
        }
        return lessonCacheDao;
    }

    /**
     * Same lazy pattern, creating LessonRecordDaoImpl once and then returning the cached instance.
     */
    @Override
    public LessonRecordDao getLessonRecordDao() {
        LessonRecordDao lessonRecordDao;
        if (this.lessonRecordDao != null) {
            return this.lessonRecordDao;
        }
        synchronized (this) {
            if (this.lessonRecordDao == null) {
                this.lessonRecordDao = new LessonRecordDaoImpl(this);
            }
            lessonRecordDao = this.lessonRecordDao;
        }
        return lessonRecordDao;
    }
}
