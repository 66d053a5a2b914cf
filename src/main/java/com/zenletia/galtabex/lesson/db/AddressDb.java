/*
 * Gives access to a bundled address SQLite database through DAOs that share one connection.
 * getAddressDb builds AddressOpenHelper, whose constructor deletes two older database files and
 * then copies the asset over the database file unless a stored marker shows the copy was already
 * made. It then opens the database readable. Each DAO getter creates its DAO at most once, using
 * double-checked locking on a volatile field. All DAOs share mDatabase, so none of them can be
 * used after close().
 */
package com.zenletia.galtabex.lesson.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.galtabex.common.education.CollegeDao;
import com.zenletia.galtabex.common.education.MajorDao;
import com.zenletia.galtabex.util.AppPrefs;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class AddressDb {

  /**
   * 地址本数据库名
   */
  public static final String DB_NAME = "kcaddress.db";

  private final SQLiteDatabase mDatabase;

  private AddressDb(SQLiteDatabase db) {
    mDatabase = db;
  }

  /**
   * Each call builds a new helper, repeats the file checks and possible asset copy, and opens
   * another connection that must be closed separately.
   */
  public static AddressDb getAddressDb(Context context) {
    AddressOpenHelper openHelper = new AddressOpenHelper(context, 1);
    SQLiteDatabase db = openHelper.getReadableDatabase();
    return new AddressDb(db);
  }

  /**
   * Cached DAOs keep the closed connection, so they stop working after this call.
   */
  public void close() {
    mDatabase.close();
  }

  /**
   * Volatile lets the unlocked first read in each getter see a fully built DAO that was published
   * inside the lock.
   */
  private volatile AreaDao _areaDao;
  private volatile CityDao _cityDao;
  private volatile CollegeDao _collegeDao;
  private volatile MajorDao _majorDao;
  private volatile ProvinceDao _provinceDao;
  private volatile AddressVersionDao _addressVersionDao;

  public AreaDao getAreaDao() {
    // Fast path without locking. The re-check inside the lock makes concurrent first calls create
    // a single AreaDao.
    if(_areaDao != null) return _areaDao;

    synchronized(this) {
      if(_areaDao == null) {
        _areaDao = new AreaDao(mDatabase);
      }
    }

    return _areaDao;
  }


  public CityDao getCityDao() {
    if(_cityDao != null) return _cityDao;

    synchronized(this) {
      if(_cityDao == null) {
        _cityDao = new CityDao(mDatabase);
      }
    }

    return _cityDao;
  }

  public CollegeDao getCollegeDao() {
    if(_collegeDao != null) return _collegeDao;

    synchronized(this) {
      if(_collegeDao == null) {
        _collegeDao = new CollegeDao(mDatabase);
      }
    }

    return _collegeDao;
  }

  public MajorDao getMajorDao() {
    if(_majorDao != null) return _majorDao;

    synchronized(this) {
      if(_majorDao == null) {
        _majorDao = new MajorDao(mDatabase);
      }
    }

    return _majorDao;
  }

  public ProvinceDao getProvinceDao() {
    if(_provinceDao != null) return _provinceDao;

    synchronized(this) {
      if(_provinceDao == null) {
        _provinceDao = new ProvinceDao(mDatabase);
      }
    }

    return _provinceDao;
  }

  public AddressVersionDao getVersionDao() {
    if(_addressVersionDao != null) return _addressVersionDao;

    synchronized(this) {
      if(_addressVersionDao == null) {
        _addressVersionDao = new AddressVersionDao(mDatabase);
      }
    }

    return _addressVersionDao;
  }


  private static class AddressOpenHelper extends SQLiteOpenHelper {

    private static final String LAST_VERSION_OF_OVERRIDE_ADDRESS_DB
        = "LAST_VERSION_OF_OVERRIDE_ADDRESS_DB";

    /**
     * The file work runs here, before getReadableDatabase opens the file, so the open finds the
     * copied asset. Schema version 1 is passed.
     */
    AddressOpenHelper(Context context,
                      int version) {
      super(context, DB_NAME, null, version);
      cleanOldVersionDb(context);
      initNewDbFile(context);
    }

    private void cleanOldVersionDb(Context context) {
      // Both names are resolved with getDatabasePath and deleted if present; the delete result is
      // ignored.
      String[] dbNames = { "address.db", "college&major" };
      for(String name : dbNames) {
        File file = context.getDatabasePath(name);
        if(file.exists()) {
          file.delete();
        }
      }
    }

    // 从assets复制内置数据库, 最多尝试3次
    private void initNewDbFile(Context context) {
      File file = context.getDatabasePath(DB_NAME);
      int lastVersion = AppPrefs.getAppInt(LAST_VERSION_OF_OVERRIDE_ADDRESS_DB);
      // The copy is skipped only when the file exists and the stored marker equals 31301. A
      // missing file or any other marker value overwrites the file with the asset.
      if(file.exists() && 31301 == lastVersion) return;

      // Makes up to three attempts and logs each IOException. After three failures it returns
      // without writing the marker, so the next construction tries again while the file may be
      // missing or partial.
      for(int i = 0; i < 3; i++) {
        try {
          Source source = Okio.source(context.getAssets().open(DB_NAME));
          try {
            BufferedSink buffer = Okio.buffer(Okio.sink(file));
            // The nested finally blocks close the sink and then the source even when writeAll
            // throws.
            try {
              buffer.writeAll(source);
            } finally {
              buffer.close();
            }
          } finally {
            source.close();
          }
          // The marker is written only after a full copy and both closes have succeeded.
          AppPrefs.putAppInt(LAST_VERSION_OF_OVERRIDE_ADDRESS_DB, 31301);
          return;
        } catch(IOException ex) {
          TagLogger.error("AddressOpenHelper", "初始化数据库失败", ex);
        }
      }
    }


    /**
     * Both callbacks are empty, so the tables come only from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
  }

}
