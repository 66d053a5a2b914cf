/*
 * Tests the province and city DAOs against a small SQLite database that db() builds in memory for
 * each test. Each test wraps that database in a DAO and checks lookups by code, including empty
 * and unknown codes.
 */
package com.zenletia.galtabex.lesson.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The address picker's rows, read by the DAOs from an address database. */
@RunWith(RobolectricTestRunner.class)
public class AddressDaoTest {

    /**
     * SQLiteDatabase.create(null) opens an in-memory database, so each call starts from empty
     * tables. Province P2 is given a null _id, yet findAll still returns both provinces.
     */
    private static SQLiteDatabase db() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table province(_id integer, code text, name text)");
        db.execSQL("create table city(_id integer, code text, name text, provincecode text)");
        db.execSQL("insert into province values(1, '11', 'P1'), (null, '12', 'P2')");
        // Cities 1101 and 1102 belong to province 11 and city 1201 to province 12, so a lookup of
        // "11" yields two rows.
        db.execSQL("insert into city values(1, '1101', 'C1', '11'), (2, '1201', 'C2', '12'), (3, '1102', 'C3', '11')");
        return db;
    }

    @Test
    public void citiesOfAProvince() {
        CityDao dao = new CityDao(db());
        List<CityNewDb> cities = dao.findByProvinceCode("11");
        assertEquals(2, cities.size());
        assertEquals("1101", cities.get(0).getCode());
        // getSingleCityStrList keeps the names from the latest findByProvinceCode, which holds the
        // two cities of province 11 here.
        assertEquals(2, dao.getSingleCityStrList().size());
        // An empty code queries nothing and clears the names of the previous lookup.
        assertTrue(dao.findByProvinceCode("").isEmpty());
        assertTrue(dao.getSingleCityStrList().isEmpty());
    }

    @Test
    public void provincesWithNames() {
        ProvinceDao dao = new ProvinceDao(db());
        List<ProvinceNewDb> all = dao.findAll();
        assertEquals(2, all.size());
        assertEquals("P2", all.get(1).getName());
        assertEquals("P2", dao.getProvinceNameByCode("12"));
        // An unknown code yields an empty string, not null.
        assertEquals("", dao.getProvinceNameByCode("99"));
    }
}
