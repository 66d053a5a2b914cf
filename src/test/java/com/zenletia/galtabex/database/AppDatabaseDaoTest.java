/*
 * Tests the DAOs of the app's Room database, each against a fresh in-memory instance that is built
 * before the test and closed after it, so no rows carry from one test to the next. Each test
 * writes rows through one DAO, changes some of them with update calls, and reads them back by
 * local user id together with course, lesson or packet keys. The lesson helper builds rows that
 * share user 7 and course "300" and differ only in lesson id and download status.
 */
package com.zenletia.galtabex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.zenletia.galtabex.database.entity.LessonRecord;
import com.zenletia.galtabex.lesson.db.DataPacketDb;
import com.zenletia.galtabex.lesson.db.LessonDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseDaoTest {
    private AppDatabase db;

    @Before
    public void open() {
        // allowMainThreadQueries lets the DAO calls run synchronously on the test thread, because
        // Room rejects queries made on the main thread without it.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    private static LessonDb lesson(String lessonId, int status) {
        LessonDb lesson = new LessonDb();
        lesson.setLocaluid(7);
        lesson.setLessonId(lessonId);
        lesson.setCourseId("300");
        lesson.setLessonUrl("http://127.0.0.1/" + lessonId);
        lesson.setDownloadStatus(status);
        return lesson;
    }

    @Test
    public void lessonCacheWritesAndReadsBack() {
        db.getLessonCacheDao().insertLessonList(Arrays.asList(lesson("11", 2), lesson("12", 1)));
        // This moves lesson 11 from status 2 to 1 by its user and URL, so both rows now carry
        // status 1, and the finished query below returns both of them.
        db.getLessonCacheDao().updateLessonDownloadStatus(7, "http://127.0.0.1/11", 1, 5L);
        // The lesson id is passed as the int 11 here, while the row holds the string "11".
        db.getLessonCacheDao().updateLessonPosition(7, 11, 42);

        List<LessonDb> finished = db.getLessonCacheDao().getFinishedLessonsOfCourse(7, "300");
        assertEquals(2, finished.size());
        assertEquals("11", finished.get(0).getLessonId());
        assertEquals(42, db.getLessonCacheDao().getLesson(7, "11").getLessonPosition());
        // User 8 has no rows, so the lookup yields null instead of throwing.
        assertNull(db.getLessonCacheDao().getLesson(8, "11"));
    }

    @Test
    public void latestDownloadingLessonIsTheOneUpdatedLast() {
        // Both rows have status 4 and differ only in utime, so the lookup must choose the row with
        // the larger value, 200 over 100.
        LessonDb earlier = lesson("21", 4);
        earlier.setUtime(100L);
        LessonDb later = lesson("22", 4);
        later.setUtime(200L);
        db.getLessonCacheDao().insertLessonList(Arrays.asList(earlier, later));

        assertEquals("22", db.getLessonCacheDao().getLatestFinishedLesson(7).getLessonId());
    }

    @Test
    public void dataPacketWritesAndReadsBack() {
        DataPacketDb packet = new DataPacketDb();
        packet.setLocaluid(7);
        packet.setPacketId("55");
        packet.setName("notes");
        // insertPacket returns the generated row id, which must equal the id read back later.
        long id = db.getDataPacketDao().insertPacket(packet);

        // The course id is set after the insert, matched by user 7 and packet "55".
        db.getDataPacketDao().updatePacketCourseId(7, "55", "300");

        DataPacketDb read = db.getDataPacketDao().getPacket(7, "55");
        assertEquals(id, read.getId());
        assertEquals("notes", read.getName());
        assertEquals("300", read.getCourseId());
    }

    @Test
    public void lessonRecordsReplaceOnTheirKey() {
        // The key is user, course and lesson: the second row for (7, "300", "11") replaces the
        // first, ctime 2 over 1, and user 8's row is not returned for user 7. The list comparison
        // relies on LessonRecord.equals.
        db.getLessonRecordDao().insertLessonRecord(new LessonRecord(7, "300", "11", 1L));
        db.getLessonRecordDao().insertLessonRecords(Arrays.asList(
                new LessonRecord(7, "300", "11", 2L), new LessonRecord(8, "300", "11", 3L)));

        List<LessonRecord> records = db.getLessonRecordDao().getLessonRecords(7);
        assertEquals(Arrays.asList(new LessonRecord(7, "300", "11", 2L)), records);
    }
}
