/*
 * Reads rows of the city table into CityNewDb objects over a connection it is handed. findAll
 * returns every row. findByProvinceCode filters by province code and refills the name list behind
 * getSingleCityStrList. getCityNameByCode looks up one name. The name list holds only the latest
 * filtered lookup.
 */
package com.zenletia.galtabex.lesson.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityDao {
    private final SQLiteDatabase mDb;

    public CityDao(SQLiteDatabase db) {
        mDb = db;
    }

    /**
     * 全部的市
     */
    public List<CityNewDb> findAll() {
        Cursor cursor = mDb.rawQuery("select * from city", null);

        try {
            int _idIndex = cursor.getColumnIndexOrThrow("_id");
            int _codeIndex = cursor.getColumnIndexOrThrow("code");
            int _nameIndex = cursor.getColumnIndexOrThrow("name");
            int _provinceCodeIndex = cursor.getColumnIndexOrThrow("provincecode");

            List<CityNewDb> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CityNewDb cityNewDb = new CityNewDb();
                // A null _id is stored explicitly as 0.
                if (cursor.isNull(_idIndex)) {
                    cityNewDb.setId(0L);
                } else {
                    cityNewDb.setId(cursor.getLong(_idIndex));
                }
                cityNewDb.setCode(cursor.getString(_codeIndex));
                cityNewDb.setName(cursor.getString(_nameIndex));
                cityNewDb.setProvinceCode(cursor.getString(_provinceCodeIndex));
                result.add(cityNewDb);
            }

            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Names from the most recent findByProvinceCode, in query order. The same list object is
     * reused across calls.
     */
    private ArrayList<String> mSingleCityStrList = new ArrayList<>();

    /**
     * 根据province的code查找city
     */
    public List<CityNewDb> findByProvinceCode(String provinceCode) {
        // Cleared before the empty check, so a null or empty code leaves the name list empty and
        // returns an immutable empty list.
        mSingleCityStrList.clear();
        if (TextUtils.isEmpty(provinceCode)) {
            return Collections.emptyList();
        }

        // SQLite column names ignore case, so provinceCode matches the provincecode column read
        // below.
        Cursor cursor = mDb.rawQuery("select * from city where provinceCode = ?", new String[]{
                provinceCode
        });

        try {
            int _idIndex = cursor.getColumnIndexOrThrow("_id");
            int _codeIndex = cursor.getColumnIndexOrThrow("code");
            int _nameIndex = cursor.getColumnIndexOrThrow("name");
            int _provinceCodeIndex = cursor.getColumnIndexOrThrow("provincecode");

            List<CityNewDb> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CityNewDb cityNewDb = new CityNewDb();
                if(cursor.isNull(_idIndex)){
                    cityNewDb.setId(0L);
                }else{
                    // Here the id is read with getInt and widened to long.
                    cityNewDb.setId(cursor.getInt(_idIndex));
                }
                cityNewDb.setCode(cursor.getString(_codeIndex));
                cityNewDb.setName(cursor.getString(_nameIndex));
                cityNewDb.setProvinceCode(cursor.getString(_provinceCodeIndex));
                result.add(cityNewDb);
                mSingleCityStrList.add(cityNewDb.getName());
            }

            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * 获取城市名称
     */
    public String getCityNameByCode(String cityCode){
        // limit 1 keeps only the first matching row when several cities share a code.
        Cursor cursor = mDb.rawQuery("select name from city where code = ? limit 1", new String[]{
                cityCode
        } );
        try {
            // No matching row gives an empty string rather than null, so callers cannot tell an
            // unknown code from an empty name.
            if (!cursor.moveToFirst()){
                return "";
            }
            // Index 0 is the name, the only selected column.
            return cursor.getString(0);
        }finally {
            cursor.close();
        }

    }

    /**
     * Returns the live list rather than a copy, so a later findByProvinceCode changes what callers
     * hold.
     */
    public ArrayList<String> getSingleCityStrList() {
        return mSingleCityStrList;
    }
}
