/*
 * Implements the course cache on the app database's course DAO. It turns network Course beans into
 * CourseDb rows and keeps each course's aggregate download fields in step with its lessons. Lesson
 * changes reach it through refreshDownloadedSize and refreshDownloadStatus. These read LessonCache
 * and DataPartRepository, then write the recomputed row back with insertCourse. Updates also use
 * insertCourse, even on rows that were just read. Some lookups take the local uid from UserSession
 * rather than from a parameter, so they follow the signed-in user.
 */
package com.zenletia.galtabex.lesson.lessondetail.cache;

import android.database.sqlite.SQLiteFullException;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository;
import com.zenletia.galtabex.database.AppDatabase;
import com.zenletia.galtabex.lesson.db.CourseDb;
import com.zenletia.galtabex.lesson.db.DataPartDb;
import com.zenletia.galtabex.lesson.db.LessonDb;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course;

import java.util.List;

public class CourseCacheDao implements CourseCache {

    private final static String TAG = "CourseCacheDao";

    /**
     * Created on first use in getInstance, with no locking.
     */
    private static CourseCacheDao instance;

    /**
     * Builds a new row from the bean and returns null for a null bean. The course id is parsed
     * with Integer.parseInt, so a non-numeric id throws NumberFormatException. New rows start with
     * download status 3.
     */
    private CourseDb toCourseDb(Long localUid, Course course) {
        if (course == null) {
            return null;
        }
        CourseDb db = new CourseDb();
        db.setLocalUid(localUid);
        db.setCourseId(Integer.parseInt(course.getCourseId()));
        db.setTitle(course.getTitle());
        db.setPic(course.getPic());
        db.setType(course.getType());
        db.setLessonCount(course.getLessonCount());

        db.setDownloadStatus(3);
        // Reading the clock once keeps ctime and utime equal on a new row.
        long currentTime = System.currentTimeMillis();
        db.setCtime(currentTime);
        db.setUtime(currentTime);

        db.setCourseBegin(course.getCourseBegin());
        db.setCourseFinish(course.getCourseFinish());
        db.setExpirationDate(course.getExpirationDate());
        db.setQqGroup(course.getQqGroup());
        db.setWsType(course.getWsType());
        db.setNeedPersonTrainer(course.getNeedPersonTrainer());
        return db;
    }

    public static CourseCache getInstance() {
        if (instance == null) {
            instance = new CourseCacheDao();
        }
        return instance;
    }

    /**
     * Inserts the course when no row exists for this uid and course id. When a row exists, it is
     * rewritten only if its need-personal-trainer flag differs from the bean's. Other changed
     * fields are not written on that path; updateCourseInfo copies the dates and group. The method
     * returns true on every path that completes.
     */
    @Override
    public boolean addOrUpdateCourse(Long localUid, Course course) {
        CourseDb db = toCourseDb(localUid, course);
        long count = getCourseDao().countCourse(localUid, db.getCourseId());
        if (count > 0) {
            // This lookup uses the session's local uid, not the localUid argument.
            CourseDb courseDb = getCourseByCourseId(String.valueOf(db.getCourseId()));
            //与数据库中的已报专业是否需要私教不同
            if (courseDb.getNeedPersonTrainer() != course.getNeedPersonTrainer()) {
                getCourseDao().insertCourse(db);
            }
            return true;
        }

        getCourseDao().insertCourse(db);

        return true;
    }

    /**
     * Returns the courses the DAO gives for status argument 1 under this uid; both pause methods
     * rewrite exactly this list.
     */
    List<CourseDb> getActiveCourses(long localUid) {
        return getCourseDao().getCoursesNotInState(localUid, 1);
    }

    @Override
    public List<CourseDb> getCoursesByUid(long localUid) {
        return getCourseDao().getCourses(localUid);
    }

    @Override
    public CourseDb getCourseByCourseId(String courseId) {
        // Uses the signed-in session's uid, so only the current user's course is found.
        long localUid = UserSession.getLocalUid();
        return getCourseDao().getCourse(localUid, courseId);
    }

    @Override
    public void updateCourseInfo(long localUid, String courseId, Course course) {
        // The row must already exist for this uid and course id. Only the expiration date, group
        // and begin/finish dates are copied, so status and sizes keep their stored values.
        CourseDb db = getCourseDao().getCourse(localUid, courseId);
        db.setExpirationDate(course.getExpirationDate());
        db.setQqGroup(course.getQqGroup());
        db.setCourseBegin(course.getCourseBegin());
        db.setCourseFinish(course.getCourseFinish());
        getCourseDao().insertCourse(db);
    }

    @Override
    public void refreshDownloadStatus(long localUid, String courseId, boolean changeUtime) {
        // The course status is the highest lesson status, with a floor of 1. Example: lessons with
        // statuses 2, 3 and 1 give 3, and a course with no lessons gets 1.
        int maxStatus = 1;
        List<LessonDb> list = LessonCache.LessonCacheProvider.getInstance().getLessonsByCourse(localUid, courseId);
        for (LessonDb lesson : list) {
            Integer state = lesson.getDownloadStatus();
            if (state > maxStatus) {
                maxStatus = state;
            }
        }
        CourseDb db = getCourseDao().getCourse(localUid, courseId);
        // A missing course row is skipped without error.
        if (db != null) {
            db.setDownloadStatus(maxStatus);
            // Utime changes only on request; updateLessonsByIds passes true after deleting
            // lessons.
            if (changeUtime) {
                db.setUtime(System.currentTimeMillis());
            }
            getCourseDao().insertCourse(db);
        }
    }

    /**
     * Fetched from AppDatabase on each call instead of being kept in a field.
     */
    com.zenletia.galtabex.database.dao.CourseCacheDao getCourseDao() {
        return AppDatabase.getInstance().getCourseDao();
    }

    /**
     * Sets status 2 on every active course, writes them in one batch and returns how many were
     * changed. Returns -1 when SQLite reports the database full.
     */
    @Override
    public int pauseCourses(long localUid) {
        try {
            TagLogger.info(TAG, "pauseAll localUid: " + localUid);
            List<CourseDb> list = getActiveCourses(localUid);
            for (CourseDb db : list) {
                db.setDownloadStatus(2);
            }
            getCourseDao().insertCourses(list);
            return list.size();
        } catch (SQLiteFullException e) {
            e.printStackTrace();
            TagLogger.info("LessonDbModel", e.toString());
        }
        return -1;
    }

    @Override
    public void refreshDownloadedSize(long localUid, String courseId) {
        // Sums the sizes of lessons and data parts whose status is exactly 1, and counts both
        // kinds together. Example: lessons of 100 and 50 with status 1, a lesson with status 2 and
        // a part of 20 with status 1 give size 170 and count 3.
        long size = 0;
        int downloadedLessons = 0;

        List<LessonDb> list = LessonCache.LessonCacheProvider.getInstance().getLessonsByCourse(localUid, courseId);
        for (LessonDb lesson : list) {
            //下载状态等于1
            if (lesson.getDownloadStatus() == 1) {
                size += lesson.getSize();
                downloadedLessons++;
            }
        }

        // Parts are looked up by course id alone, with no uid.
        List<DataPartDb> partList = DataPartRepository.DataPartRepositoryHolder.getInstance().findPartsByCourse(courseId);
        for (DataPartDb dataPartDb : partList) {
            if (dataPartDb.getDownloadStatus() == 1) {
                size += dataPartDb.getSize();
                downloadedLessons++;
            }
        }

        CourseDb db = getCourseDao().getCourse(localUid, courseId);
        if (db != null) {
            db.setDownloadedSize(size);
            db.setDownloadedCount(downloadedLessons);
            getCourseDao().insertCourse(db);
        }
    }

    @Override
    public void pauseAll(long localUid) {
        TagLogger.info(TAG, "pauseAll localUid: " + localUid);
        List<CourseDb> list = getActiveCourses(localUid);
        for (CourseDb db : list) {
            db.setDownloadStatus(3);
        }
        getCourseDao().insertCourses(list);
    }

    @Override
    public List<CourseDb> getAllCourses() {
        // Returns what the DAO's downloaded-courses query gives for the session uid.
        long localUid = UserSession.getLocalUid();
        return getCourseDao().getDownloadedCourses(localUid);
    }

    @Override
    public void saveCourses(List<CourseDb> courses) {
        // Makes one insertCourse call per element rather than a batch; an empty list writes
        // nothing.
        for (CourseDb course : courses) {
            saveCourse(course);
        }
    }

    @Override
    public void saveCourse(CourseDb course) {
        getCourseDao().insertCourse(course);
    }
}
