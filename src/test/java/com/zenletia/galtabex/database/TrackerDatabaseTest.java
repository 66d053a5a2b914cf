/*
 * Takes tracker rows through their upload states in one pass. It inserts three rows, fetches two,
 * and marks those two with status 3. It then checks that one row remains not uploaded, that
 * deleting uploaded rows removes exactly the two marked ones, and that one row is left.
 */
package com.zenletia.galtabex.database;

import static org.junit.Assert.assertEquals;

import com.zenletia.galtabex.database.dao.TrackerDao;
import com.zenletia.galtabex.database.entity.TrackerDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackerDatabaseTest {

    @Test
    public void uploadedRowsMoveThroughTheirStatuses() {
        // initialize must come before getDatabase, which returns the instance it sets up.
        TrackerDatabase.initialize(RuntimeEnvironment.getApplication());
        TrackerDao dao = TrackerDatabase.getDatabase().getTrackerDao();
        dao.insertTracker(new TrackerDb(0, "1", "{\"e\":1}"));
        dao.insertTracker(new TrackerDb(0, "1", "{\"e\":2}"));
        dao.insertTracker(new TrackerDb(0, "1", "{\"e\":3}"));

        // The count argument limits the result to 2 of the 3 rows.
        List<TrackerDb> rows = dao.getAllDataWithCount(1, 2);
        assertEquals(2, rows.size());
        long[] ids = {rows.get(0).getTrackerId(), rows.get(1).getTrackerId()};
        // The update returns the number of rows changed, 2 for two ids; status 3 is then what
        // getUnUploadCount leaves out and deleteAllUploaded removes.
        assertEquals(2, dao.updateDataStatus(3, ids));

        assertEquals(1, dao.getUnUploadCount());
        // The only unmarked row, with data e:3, comes first in the descending list.
        assertEquals("{\"e\":3}", dao.getAllDataDESC(1).get(0).getData());
        assertEquals(2, dao.deleteAllUploaded());
        assertEquals(1, dao.getAllData(1).size());
    }
}
