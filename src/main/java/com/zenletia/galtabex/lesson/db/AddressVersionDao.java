package com.zenletia.galtabex.lesson.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads the data version of the address database (table "version", one row).
 */
public class AddressVersionDao {
    private final SQLiteDatabase mDb;

    public AddressVersionDao(SQLiteDatabase db) {
        this.mDb = db;
    }

    /**
     * 0 when the table holds no row.
     */
    public int version() {
        Cursor c = mDb.rawQuery("select version from version limit 1", null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }
}
