/*
 * Declares the lesson cache: lesson rows keyed by local uid, lesson id and course id. It covers
 * queries, status and playback-position updates, pausing, and deleting or cancelling downloaded
 * lesson files. LessonCacheProvider hands out the LessonDbModel singleton. CourseCacheDao also
 * calls through the provider to read a course's lessons when it recomputes course totals. Several
 * methods take no uid and rely on the implementation reading the current session.
 */
package com.zenletia.galtabex.lesson.lessondetail.cache;

import com.zenletia.galtabex.database.dao.LessonCacheDao;
import com.zenletia.galtabex.lesson.db.IDownloadLesson;
import com.zenletia.galtabex.lesson.db.LessonDb;

import java.util.List;
import java.util.Map;

public interface LessonCache {

    class LessonCacheProvider {
        /**
         * Returns the lazily created LessonDbModel singleton.
         */
        public static LessonCache getInstance() {
            return LessonDbModel.getInstance();
        }
    }

    /**
     * 获取某门课程的所有课时
     *
     * @param courseId 课程ID
     */
    List<LessonDb> getLessonsByCourse(long localUid, String courseId);

    /**
     * 获取指定的若干个课时
     *
     * @param lessonIds 课时ID数组
     */
    List<LessonDb> getLessonsByIds(long localUid, List<String> lessonIds);

    /**
     * 获取上次学习的课时
     */
    LessonDb getLastLesson();

    /**
     * 保存课时文件
     *
     * @param lesson
     * @return 注意需要返回文件的完整路径。
     */
    String saveLessonFile(IDownloadLesson lesson);

    /**
     * 删除课程下指定的课时（未指定则删除全部），并刷新课程的下载信息
     *
     * @param courseId  课程ID
     * @param lessonIds 课时ID列表，可选
     */
    void updateLessonsByIds(long localUid, String courseId, String... lessonIds);

    /**
     * 更新已下载的长度
     *
     * @param courseId
     * @param size
     */
    void updateLessonProgress(long localUid, String courseId, long size);

    /**
     * 停止多个课时的下载
     *
     * @param lesson
     */
    void cancelLessonDownloads(List<? extends IDownloadLesson> lesson);

    /**
     * 更新一个课时的状态
     *
     * @param lesson
     */
    void updateLessonStatus(long localUid, IDownloadLesson lesson, int unread);

    /**
     * 更新视频播放的位置
     *
     * @param lessonId
     * @param position
     */
    void updateLessonPosition(long localUid, Integer lessonId, int position);

    /**
     * Sets a lesson's download status, and its update time when changeTime is true.
     */
    void updateLessonStatusWithTime(long localUid, IDownloadLesson lesson, int status, boolean changeTime);

    /**
     * 获取我的下载页正在下载的列表
     */
    List<LessonDb> getDownloadingLessons();

    /**
     * 停止所有的下载
     */
    void pauseAllLessons(long localUid);

    /**
     * Returns the DAO's next pending lesson for this uid.
     */
    LessonDb getLessonByUid(long localUid);

    /**
     * Passes the ids to the DAO's downloaded-lessons query.
     */
    List<LessonDb> getLessonsFromIds(long localUid, List<String> lessonIds);

    /**
     * 根据课时id查询对应课时的播放位置
     *
     * @param lessonId
     */
    long getLessonPosition(long localUid, String lessonId);

    /**
     * 获取我的下载页正在下载的课时数量
     */
    int getDownloadingCount();

    /**
     * Marks the lesson as disabled and stores it; an unknown id is ignored.
     */
    void disableLesson(String lessonId);

    /**
     * Deletes the lesson's file when isDelete is true and otherwise clears its downloader task;
     * the saved path record is dropped in both cases.
     */
    void processLessonFile(boolean isDelete, IDownloadLesson lesson);

    void deleteLessonFiles(List<? extends IDownloadLesson> lesson);

    LessonDb getLessonById(String lessonId);

    /**
     * Returns how many lessons were paused, or -1 when the database is full.
     */
    int pauseLessons(long localUid);

    List<LessonDb> getLessonsOfCurrentUser();
    /**
     * Exposes the DAO so callers can query lesson rows directly.
     */
    LessonCacheDao getLessonDao();
    /**
     * Aggregate status for the session user, taken from 4, 3 and 2, checked in that order.
     */
    int getDownloadStatus();

    /**
     * Maps each lesson id to its download status for one uid.
     */
    Map<String, Integer> getLessonStatusMap(long localUid);
}
