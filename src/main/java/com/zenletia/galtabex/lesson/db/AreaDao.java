/*
 * Reads rows of the area table into AreaNewDb objects over a connection it is handed. findAll
 * returns every row. findByCityCode filters by city code and also refills the name list that
 * getAreaStrList exposes. That list reflects only the latest filtered lookup.
 */
package com.zenletia.galtabex.lesson.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AreaDao {
    private final SQLiteDatabase mDb;

    public AreaDao(SQLiteDatabase db) {
        mDb = db;
    }

    /**
     * 全部
     */
    public List<AreaNewDb> findAll() {
        Cursor cursor = mDb.rawQuery("select * from area", null);

        try {
            // Column indexes are looked up once before the loop. getColumnIndexOrThrow throws if a
            // column is missing, and the finally block still closes the cursor.
            int _idIndex = cursor.getColumnIndexOrThrow("_id");
            int _codeIndex = cursor.getColumnIndexOrThrow("code");
            int _nameIndex = cursor.getColumnIndexOrThrow("name");
            int _cityCodeIndex = cursor.getColumnIndexOrThrow("citycode");

            // Sized from getCount so the list does not grow while rows are added.
            List<AreaNewDb> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AreaNewDb areaNewDb = new AreaNewDb();
                areaNewDb.setId(cursor.getLong(_idIndex));
                areaNewDb.setCode(cursor.getString(_codeIndex));
                areaNewDb.setName(cursor.getString(_nameIndex));
                areaNewDb.setCityCode(cursor.getString(_cityCodeIndex));
                result.add(areaNewDb);
            }

            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Names from the most recent findByCityCode, in query order. The same list object is reused
     * across calls.
     */
    private ArrayList<String> mAreaStrList = new ArrayList<>();

    /**
     * 根据cityCode查找area
     */
    public List<AreaNewDb> findByCityCode(String cityCode) {
        // Cleared before the empty check, so a null or empty code leaves the name list empty and
        // returns an immutable empty list.
        mAreaStrList.clear();
        if (TextUtils.isEmpty(cityCode)) {
            return Collections.emptyList();
        }

        // The code is bound as a query argument. SQLite column names ignore case, so cityCode
        // matches the citycode column read below.
        Cursor cursor = mDb.rawQuery("select * from area where cityCode = ?", new String[]{
                cityCode
        });

        try {
            int _idIndex = cursor.getColumnIndexOrThrow("_id");
            int _codeIndex = cursor.getColumnIndexOrThrow("code");
            int _nameIndex = cursor.getColumnIndexOrThrow("name");
            int _cityCodeIndex = cursor.getColumnIndexOrThrow("citycode");

            List<AreaNewDb> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AreaNewDb areaNewDb = new AreaNewDb();
                areaNewDb.setId(cursor.getLong(_idIndex));
                areaNewDb.setCode(cursor.getString(_codeIndex));
                areaNewDb.setName(cursor.getString(_nameIndex));
                areaNewDb.setCityCode(cursor.getString(_cityCodeIndex));
                result.add(areaNewDb);
                mAreaStrList.add(areaNewDb.getName());
            }

            return result;
        } finally {
            cursor.close();
        }

    }

    /**
     * Returns the live list rather than a copy, so a later findByCityCode clears and refills what
     * callers hold.
     */
    public ArrayList<String> getAreaStrList() {
        return mAreaStrList;
    }
}
