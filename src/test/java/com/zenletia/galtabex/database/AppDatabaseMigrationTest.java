/*
 * Builds a database file by hand in the layout of schema version 23, seeds it with rows, stamps
 * the version, and only then opens it through AppDatabase.getInstance, so the app's own upgrade
 * path runs on real old data. The assertions check what the upgraded tables hold afterwards. Of
 * the two seeded lessons, only one is listed. It reads unread as 0, and the seeded packet reads
 * its courseId as "0". The order matters: the file must be complete, versioned and closed before
 * getInstance first opens it.
 */
package com.zenletia.galtabex.database;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.lesson.db.LessonDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = KcApplicationDelegate.class)
public class AppDatabaseMigrationTest {

    /** A version 23 file (before the courseId/unread columns) opens through the app's own builder. */
    @Test
    public void version23FileKeepsDownloadedRows() {
        // The file goes to the path AppDatabase opens, DATABASE_NAME under the app's database
        // directory, so getInstance finds this file instead of creating a new one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                KcApplicationDelegate.getSApp().getDatabasePath(AppDatabase.DATABASE_NAME), null);
        // Each CREATE mirrors the version-23 table column for column, since the upgrade steps run
        // against exactly these definitions.
        old.execSQL("CREATE TABLE `course_cache` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localUid` INTEGER NOT NULL, `courseId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `lessonCount` INTEGER NOT NULL, `downloadedCount` INTEGER NOT NULL, `downloadedSize` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `utime` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `title` TEXT, `pic` TEXT, `courseBegin` INTEGER NOT NULL, `courseFinish` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `qqGroup` TEXT, `disabled` INTEGER NOT NULL, `wsType` INTEGER NOT NULL, `needPersonTrainer` INTEGER NOT NULL)");
        old.execSQL("CREATE UNIQUE INDEX `course_cache_uni_uid_courseId` ON `course_cache` (`localUid`, `courseId`)");
        old.execSQL("CREATE TABLE `data_part` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `partId` INTEGER, `packetId` INTEGER, `localUid` INTEGER NOT NULL, `name` TEXT, `md5` TEXT, `size` INTEGER NOT NULL, `url` TEXT, `weight` INTEGER NOT NULL, `atime` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `utime` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `downloadedSize` INTEGER NOT NULL)");
        old.execSQL("CREATE UNIQUE INDEX `data_part_uni_uid_partId_packetId` ON `data_part` (`localUid`, `partId`, `packetId`)");
        old.execSQL("CREATE TABLE `data_packet` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packetId` INTEGER, `localUid` INTEGER NOT NULL, `name` TEXT, `intro` TEXT, `type` INTEGER, `state` INTEGER, `weight` INTEGER, `ctime` INTEGER NOT NULL, `utime` INTEGER NOT NULL, `downloadStatus` INTEGER, `downloadedCount` INTEGER, `downloadedSize` INTEGER NOT NULL)");
        old.execSQL("CREATE UNIQUE INDEX `data_packet_uni_uid_packetId` ON `data_packet` (`localUid`, `packetId`)");
        // At this version lessonId and courseId are INTEGER columns, yet the assertions below read
        // lesson 11's id back as the string "11".
        old.execSQL("CREATE TABLE `lesson_cache` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `localUid` INTEGER NOT NULL, `lessonId` INTEGER, `courseId` INTEGER, `liveType` INTEGER NOT NULL, `_index` INTEGER NOT NULL, `size` INTEGER NOT NULL, `downloadedSize` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `title` TEXT, `teacherName` TEXT, `classId` TEXT, `begin` INTEGER NOT NULL, `finish` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `utime` INTEGER NOT NULL, `lessonUrl` TEXT, `lessonPosition` INTEGER NOT NULL, `md5` TEXT, `lessonType` INTEGER NOT NULL, `disabled` INTEGER, `shared` INTEGER, `wsType` INTEGER, `groupId` INTEGER NOT NULL, `groupName` TEXT, `groupIndex` INTEGER NOT NULL, `stageGroupId` INTEGER NOT NULL, `stageGroupName` TEXT, `stageGroupIndex` INTEGER NOT NULL, `needPersonTrainer` INTEGER NOT NULL, `subClassId` TEXT)");
        old.execSQL("CREATE UNIQUE INDEX `lesson_cache_uni_uid_courseId_lessonId` ON `lesson_cache` (`localUid`, `lessonId`, `courseId`)");
        old.execSQL("CREATE TABLE `lesson_record` (`localUid` INTEGER NOT NULL, `courseId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `ctime` INTEGER NOT NULL, PRIMARY KEY(`localUid`, `courseId`, `lessonId`))");
        old.execSQL("CREATE TABLE `nps` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `npsId` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `phoneNumber` TEXT, `score` INTEGER NOT NULL, `stime` INTEGER NOT NULL, `selectedVocTag` TEXT, `status` INTEGER NOT NULL, `entry` INTEGER NOT NULL)");
        old.execSQL("CREATE UNIQUE INDEX `nps_uni_phone_lessonId` ON `nps` (`phoneNumber`, `lessonId`)");
        old.execSQL("CREATE TABLE `follow_star` (`localUid` INTEGER NOT NULL DEFAULT 0, `msgId` INTEGER NOT NULL DEFAULT 0, `content` TEXT NOT NULL DEFAULT \"\", `channelId` INTEGER NOT NULL DEFAULT 0, `type` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`localUid`,`msgId`))");
        // The list names every NOT NULL column of lesson_cache plus the nullable lessonId and
        // courseId, so each insert needs 19 values; the text columns stay NULL.
        String lessonColumns = "(`localUid`,`lessonId`,`courseId`,`liveType`,`_index`,`size`,`downloadedSize`,`downloadStatus`,`begin`,`finish`,`ctime`,`utime`,`lessonPosition`,`lessonType`,`groupId`,`groupIndex`,`stageGroupId`,`stageGroupIndex`,`needPersonTrainer`)";
        // The two lessons differ only in lessonId and downloadStatus, 1 for lesson 11 and 2 for
        // lesson 12; getAllLessons(7) must return only the status-1 row.
        old.execSQL("INSERT INTO `lesson_cache` " + lessonColumns + " VALUES (7,11,300,0,0,0,0,1,0,0,0,0,0,0,0,0,0,0,0)");
        old.execSQL("INSERT INTO `lesson_cache` " + lessonColumns + " VALUES (7,12,300,0,0,0,0,2,0,0,0,0,0,0,0,0,0,0,0)");
        // The packet is inserted without a course, since the column does not exist yet; after the
        // upgrade its courseId reads "0".
        old.execSQL("INSERT INTO `data_packet` (`packetId`,`localUid`,`name`,`ctime`,`utime`,`downloadedSize`) VALUES (55,7,'notes',0,0,0)");
        // setVersion writes SQLite's user_version, which Room compares with its own schema version
        // to choose the upgrade steps to run.
        old.setVersion(23);
        // The file is closed so that Room is the only one with it open.
        old.close();

        // The first open of the app's singleton runs the upgrade from version 23 on the file built
        // above.
        AppDatabase db = AppDatabase.getInstance();

        List<LessonDb> lessons = db.getLessonCacheDao().getAllLessons(7);
        assertEquals(1, lessons.size());
        assertEquals("11", lessons.get(0).getLessonId());
        // unread is one of the columns this version lacks; after the upgrade it reads 0.
        assertEquals(Integer.valueOf(0), lessons.get(0).getUnread());
        assertEquals("0", db.getDataPacketDao().getPacket(7, "55").getCourseId());
    }
}
