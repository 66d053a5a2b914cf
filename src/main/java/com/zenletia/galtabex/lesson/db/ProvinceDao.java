/*
 * Reads the province table from a SQLiteDatabase the caller supplies. findAll maps every row to a
 * ProvinceNewDb and, as a side effect, refills the cached name list that getProvincesStrList hands
 * out, so that list is empty until findAll has run. getProvinceNameByCode looks up one name by
 * code.
 */
package com.zenletia.galtabex.lesson.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ProvinceDao {
    private final SQLiteDatabase mDb;

    private ArrayList<String> mProvincesStrList;

    public ProvinceDao(SQLiteDatabase db) {
        mProvincesStrList = new ArrayList<>();
        this.mDb = db;
    }

    public List<ProvinceNewDb> findAll() {
        mProvincesStrList.clear();
        String sql = "select * from province";
        Cursor c = mDb.rawQuery(sql, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing; the
            // finally block still closes the cursor.
            final int _id = c.getColumnIndexOrThrow("_id");
            final int codeIndex = c.getColumnIndexOrThrow("code");
            final int nameIndex = c.getColumnIndexOrThrow("name");
            final int _count = c.getCount();
            List<ProvinceNewDb> result = new ArrayList<>(_count);
            while (c.moveToNext()) {
                final ProvinceNewDb item = new ProvinceNewDb();
                // A null _id becomes 0 instead of failing.
                if (c.isNull(_id)) {
                    item.setId(0L);
                } else {
                    item.setId(c.getLong(_id));
                }

                item.setCode(c.getString(codeIndex));
                item.setName(c.getString(nameIndex));
                result.add(item);
                mProvincesStrList.add(item.getName());
            }
            return result;
        } finally {
            c.close();
        }
    }

    public String getProvinceNameByCode(String code) {
        String sql = "select name from province where code = ? limit 1";
        Cursor cursor = mDb.rawQuery(sql, new String[]{code});
        try {
            // An unmatched code returns an empty string, not null.
            if (!cursor.moveToFirst()) {
                return "";
            }
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the live list, not a copy; the next findAll clears and refills it.
     */
    public ArrayList<String> getProvincesStrList() {
        return mProvincesStrList;
    }
}
