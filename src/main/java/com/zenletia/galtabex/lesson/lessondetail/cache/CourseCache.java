/*
 * Declares the course cache: course rows keyed by local uid and course id, with lookups, saves and
 * pausing, plus recomputing a course's downloaded size and status from its lessons. Callers obtain
 * the implementation through the nested CourseCacheProvider.
 */
package com.zenletia.galtabex.lesson.lessondetail.cache;

import com.zenletia.galtabex.lesson.db.CourseDb;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course;

import java.util.List;

public interface CourseCache {

    class CourseCacheProvider {
        /**
         * Returns the lazily created CourseCacheDao singleton, so every caller shares one
         * implementation.
         */
        public static CourseCache getInstance() {
            return CourseCacheDao.getInstance();
        }
    }

    CourseDb getCourseByCourseId(String courseId);
    List<CourseDb> getAllCourses();

    void saveCourses(List<CourseDb> courses);
    void saveCourse(CourseDb course);
    void pauseAll(long localUid);
    void refreshDownloadedSize(long localUid, String courseId);
    void updateCourseInfo(long localUid, String courseId, Course course);
    void refreshDownloadStatus(long localUid, String courseId, boolean changeUtime);

    boolean addOrUpdateCourse(Long localUid, Course course);
    int pauseCourses(long localUid);
    List<CourseDb> getCoursesByUid(long localUid);

}
