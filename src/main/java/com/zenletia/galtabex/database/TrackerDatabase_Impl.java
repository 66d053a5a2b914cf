/*
 * Backs a Room database with the single table app_tracker at schema version 1. Its DAO is built on
 * first use and then shared. clearAllTables deletes every row in a transaction and then compacts
 * the file. The open callback creates, drops and validates the table and starts invalidation
 * tracking. Each row holds a required dataStatus text and a required data text under an
 * auto-incrementing _id.
 */
package com.zenletia.galtabex.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenletia.galtabex.database.dao.TrackerDao;
import com.zenletia.galtabex.database.dao.TrackerDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class TrackerDatabase_Impl extends TrackerDatabase {
    /**
     * volatile so the double-checked init hands other threads a fully built TrackerDao. The field
     * is typed as the TrackerDao interface.
     */
    private volatile TrackerDao trackerDao;

    @Override
    public TrackerDao getTrackerDao() {
        // Unlocked fast path for every call after the first; the repeated null check inside the
        // lock keeps racing first callers from building two DAOs.
        if (trackerDao != null) {
            return trackerDao;
        } else {
            synchronized(this) {
                if(trackerDao == null) {
                    trackerDao = new TrackerDao_Impl(this);
                }
                return trackerDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, since the delete and the VACUUM below block on
        // disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the delete back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `app_tracker`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Flush the WAL and reclaim space once the outer transaction is over
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so compaction is skipped when an outer
            // transaction from the caller is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only app_tracker is observed, and there are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_tracker");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT makes SQLite hand out _id values larger than any it has used
                // before, so ids of deleted rows are not reissued; both text columns reject NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `app_tracker` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataStatus` TEXT NOT NULL, `data` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash written here must equal the first hash passed to the
                // RoomOpenHelper constructor, or later opens treat the schema as changed.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a8d3f23a850b84f52f18a3904db0bf3')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `app_tracker`");
                // Runs only on destructive migration; the null check covers a database built with
                // no callbacks.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the connection before the tracker is initialised and the callbacks run,
                // so both see it already recorded.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(3);
                // The 1 marks _id as the first and only primary key column; the true flags mean
                // NOT NULL, matching the CREATE TABLE statement.
                _columns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columns.put("dataStatus", new TableInfo.Column("dataStatus", "TEXT", true, 0, null, 1));
                _columns.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
                final TableInfo _info = new TableInfo("app_tracker", _columns, _foreignKeys, _indices);
                final TableInfo _existing = TableInfo.read(_db, "app_tracker");
                // Any difference in columns, nullability, key position, foreign keys or indices
                // fails the open with both descriptions in the message.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "app_tracker(com.zenletia.galtabex.database.entity.TrackerDb).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2a8d3f23a850b84f52f18a3904db0bf3", "1ff52954fe7d18292e8605c10e2163bd");
        // The file name comes from the Room configuration, and the RoomOpenHelper above drives
        // creation, migration and validation.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }
}
