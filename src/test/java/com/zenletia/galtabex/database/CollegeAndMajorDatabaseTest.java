/*
 * Opens the college-and-major database through its singleton when no bundled copy exists. It
 * writes two college rows straight through the SQLite helper, then checks that the DAO searches
 * run against the resulting tables. The lowercase query "normal" finds only "North Normal
 * University", whose province is read back. The major table stays empty, so its search returns no
 * rows.
 */
package com.zenletia.galtabex.database;

import static org.junit.Assert.assertEquals;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.database.entity.College;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = KcApplicationDelegate.class)
public class CollegeAndMajorDatabaseTest {

    /** With no bundled file to copy, the database is created empty and its searches still run. */
    @Test
    public void opensWithoutBundledFileAndSearchesByName() {
        CollegeAndMajorDatabase db = CollegeAndMajorDatabase.getDatabase();
        // The rows go in through the raw writable database, so the search below reads data that no
        // DAO wrote.
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO `college` (`id`,`name`,`provinceName`) VALUES (?,?,?)", new Object[]{1, "North Normal University", "Hebei"});
        sql.execSQL("INSERT INTO `college` (`id`,`name`,`provinceName`) VALUES (?,?,?)", new Object[]{2, "Coast Institute", "Fujian"});

        // subscribeOn moves the query onto the io scheduler, keeping it off the test thread, and
        // blockingGet waits for the single result.
        List<College> found = db.getCollegeDao().searchColleges("normal").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, found.size());
        assertEquals("Hebei", found.get(0).getProvinceName());
        assertEquals(0, db.getMajorDao().searchMajors("law").subscribeOn(Schedulers.io()).blockingGet().size());
    }
}
