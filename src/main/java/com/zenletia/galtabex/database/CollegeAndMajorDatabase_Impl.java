/*
 * Backs a Room database holding the college and major tables at schema version 1. Each DAO getter
 * builds its DAO on first use and then returns the same instance. clearAllTables empties both
 * tables in one transaction and then compacts the file. createOpenHelper gives Room a callback
 * that creates the tables on first open, drops them on destructive migration, checks on each open
 * that the stored columns still match the expected ones, and connects the invalidation tracker to
 * the opened database.
 */
package com.zenletia.galtabex.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenletia.galtabex.database.dao.CollegeDao;
import com.zenletia.galtabex.database.dao.CollegeDaoImpl;
import com.zenletia.galtabex.database.dao.MajorDao;
import com.zenletia.galtabex.database.dao.MajorDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class CollegeAndMajorDatabase_Impl extends CollegeAndMajorDatabase {
    /**
     * Set at most once, under the lock on this database; volatile so a thread taking the unlocked
     * path sees a fully constructed DAO.
     */
    private volatile CollegeDao collegeDao;

    private volatile MajorDao majorDao;

    @Override
    public CollegeDao getCollegeDao() {
        // Double-checked locking: the unlocked read serves every call after the first, and the
        // second null check inside the lock stops two racing threads from each building a DAO.
        if (collegeDao != null) {
            return collegeDao;
        } else {
            synchronized(this) {
                if(collegeDao == null) {
                    collegeDao = new CollegeDaoImpl(this);
                }
                return collegeDao;
            }
        }
    }

    @Override
    public MajorDao getMajorDao() {
        if (majorDao != null) {
            return majorDao;
        } else {
            synchronized(this) {
                if(majorDao == null) {
                    majorDao = new MajorDaoImpl(this);
                }
                return majorDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread, since the deletes and the VACUUM below block on disk
        // I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction; if either throws, setTransactionSuccessful is
            // never reached and endTransaction rolls both back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `college`");
            db.execSQL("DELETE FROM `major`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Flush the WAL and reclaim space once the outer transaction is over
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller already
            // held an outer transaction and endTransaction only closed a nested level.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views are declared, so both maps stay empty and only writes to
        // college and major mark observers stale.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "college","major");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The 1 is the schema version; when the file's stored version differs, RoomOpenHelper
        // either migrates or, on destructive fallback, calls dropAllTables and then
        // createAllTables.
        final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `college` (`id` INTEGER NOT NULL, `name` TEXT, `provinceName` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `major` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores this schema's identity hash, which later opens compare with the
                // first hash passed to the RoomOpenHelper constructor below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b9054f902e362deaf22bb49c8a754617')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `college`");
                _db.execSQL("DROP TABLE IF EXISTS `major`");
                // The null check covers a database built with no callbacks; each registered
                // callback is told the data was wiped.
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
                // Recorded before the tracker is initialised and the callbacks run, so both work
                // against an already stored connection.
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
                final HashMap<String, TableInfo.Column> _columnsCollege = new HashMap<String, TableInfo.Column>(3);
                // Arguments give the column name, its declared type, the NOT NULL flag and its
                // position in the primary key (1 for id, 0 otherwise), then no default value.
                _columnsCollege.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCollege.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsCollege.put("provinceName", new TableInfo.Column("provinceName", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCollege = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCollege = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCollege = new TableInfo("college", _columnsCollege, _foreignKeysCollege, _indicesCollege);
                // Reads the live table's columns, foreign keys and indices; an extra or retyped
                // column or a changed nullability makes equals fail.
                final TableInfo _existingCollege = TableInfo.read(_db, "college");
                if (!_infoCollege.equals(_existingCollege)) {
                    return new RoomOpenHelper.ValidationResult(false, "college(com.zenletia.galtabex.database.entity.College).\n"
                            + " Expected:\n" + _infoCollege + "\n"
                            + " Found:\n" + _existingCollege);
                }
                final HashMap<String, TableInfo.Column> _columnsMajor = new HashMap<String, TableInfo.Column>(2);
                _columnsMajor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMajor.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMajor = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMajor = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMajor = new TableInfo("major", _columnsMajor, _foreignKeysMajor, _indicesMajor);
                final TableInfo _existingMajor = TableInfo.read(_db, "major");
                // Reached only when college matched, so a failed open reports one table, with the
                // expected and found descriptions side by side.
                if (!_infoMajor.equals(_existingMajor)) {
                    return new RoomOpenHelper.ValidationResult(false, "major(com.zenletia.galtabex.database.entity.Major).\n"
                            + " Expected:\n" + _infoMajor + "\n"
                            + " Found:\n" + _existingMajor);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b9054f902e362deaf22bb49c8a754617", "38c1c03f65b95991ea71049aa72fcb90");
        // Opens the file named in the Room configuration through the configured factory, with the
        // RoomOpenHelper above as its lifecycle callback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }
}
