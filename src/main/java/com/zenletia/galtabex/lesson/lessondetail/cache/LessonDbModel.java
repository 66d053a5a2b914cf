/*
 * Implements the lesson cache over the app database's lesson DAO and the file downloader. Deleting
 * or cancelling lessons runs in two phases. First the lessons are grouped by course; each group's
 * rows are deleted and CourseCache recomputes that course's downloaded size and status. Only then
 * is each lesson's file deleted or its downloader task cleared. Both pause methods give each
 * updated row a distinct, increasing update time. Many lookups use UserSession's local uid instead
 * of an argument.
 */
package com.zenletia.galtabex.lesson.lessondetail.cache;

import android.database.sqlite.SQLiteFullException;

import androidx.annotation.NonNull;

import com.galtabex.library.base.color.TagLogger;
import com.liulishuo.filedownloader.FileDownloader;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.database.AppDatabase;
import com.zenletia.galtabex.database.dao.LessonCacheDao;
import com.zenletia.galtabex.download.DownloadFileUtils;
import com.zenletia.galtabex.download.DownloadPathUtils;
import com.zenletia.galtabex.lesson.db.IDownloadLesson;
import com.zenletia.galtabex.lesson.db.LessonDb;
import com.zenletia.galtabex.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 描述：课时数据本地缓存对象，与数据库通信
 */
public class LessonDbModel implements LessonCache {
    private static final String TAG = "LessonDbModel";
    /**
     * Created on first use in getInstance, with no locking.
     */
    private static LessonDbModel instance;
    private LessonDbModel() {
    }
    /**
     * 删除或停止指定的多个课时，并更新数据库
     *
     */
    private void processLessons(boolean isDelete, IDownloadLesson... lessons) {
        // Grouping lets each course be refreshed once per batch instead of once per lesson.
        // Example: lessons A1 and A2 of course A plus B1 of course B lead to two
        // updateLessonsByIds calls.
        List<List<IDownloadLesson>> groupedLessons = groupLessonsByCourse(lessons);
        for (List<IDownloadLesson> group : groupedLessons) {
            String[] lessonIds = new String[group.size()];
            for (int i = 0; i < group.size(); i++) {
                lessonIds[i] = group.get(i).getLessonId();
            }
            // Each group holds at least one lesson, so the array is never empty. As a result, only
            // the listed lessons are deleted, never the whole course. This runs for cancellation
            // as well as deletion.
            LessonCacheProvider.getInstance().updateLessonsByIds(UserSession.getLocalUid(), group.get(0).getCourseId(), lessonIds);
        }

        // Files are handled after all database updates. processLessonFile swallows its exceptions,
        // so one failing file does not stop the rest.
        for (IDownloadLesson lesson : lessons) {
            processLessonFile(isDelete, lesson);
        }

    }
    /**
     * Copies the list into an array for the varargs processLessons. An empty list gives an empty
     * array, and processLessons then does nothing.
     */
    private IDownloadLesson[] toLessonArray(List<? extends IDownloadLesson> lesson) {
        int size = lesson.size();
        IDownloadLesson[] resultArray = new IDownloadLesson[size];
        for (int i = 0; i < size; i++) {
            IDownloadLesson single = lesson.get(i);
            resultArray[i] = single;
        }
        return resultArray;
    }
    public static LessonDbModel getInstance() {
        if (instance == null) {
            instance = new LessonDbModel();
        }
        return instance;
    }
    @Override
    public void deleteLessonFiles(List<? extends IDownloadLesson> lessons) {
        processLessons(true, toLessonArray(lessons));
    }
    /**
     * 获取课时id与下载状态的对应关系
     *
     */
    @Override
    public Map<String, Integer> getLessonStatusMap(long localUid) {
        // If two rows share a lesson id, the later row overwrites the earlier one.
        Map<String, Integer> statusMap = new HashMap<>();
        for (LessonDb lesson : getLessonDao().getAllLessons(localUid)) {
            statusMap.put(lesson.getLessonId(), lesson.getDownloadStatus());
        }
        return statusMap;
    }
    @Override
    public LessonCacheDao getLessonDao() {
        return AppDatabase.getInstance().getLessonCacheDao();
    }
    @Override
    public int getDownloadStatus() {
        // Returns the first of 4, 3 and 2 that any of the session user's lessons has, else 4.
        // Example: lessons with statuses 2 and 3 give 3. Each check is its own count query, so
        // there are up to three queries.
        int status = 4;
        int[] priority = {4, 3, 2};
        for (int state : priority) {
            if (getLessonDao().countLessonsByStatus(UserSession.getLocalUid(), state) > 0) {
                status = state;
                break;
            }
        }
        return status;
    }
    /**
     * 给文件名加上开头的.，或去掉文件名中的.，得到新的文件路径
     *
     */
    @NonNull
    private String buildLessonFilePath(IDownloadLesson lesson) {
        // Toggles a leading dot on the last path segment. For example, /a/b/v.mp4 becomes
        // /a/b/.v.mp4. A name that already starts with a dot has that leading dot removed.
        String path = DownloadFileUtils.INSTANCE.getDownloadPath(lesson);
        // A path without any slash gives a single segment, so the whole path is treated as the
        // file name.
        String[] segments = path.split("/");
        if (segments[segments.length - 1].startsWith(".")) {
            segments[segments.length - 1] = segments[segments.length - 1].substring(1);
        } else {
            segments[segments.length - 1] = "." + segments[segments.length - 1];
        }
        return DownloadPathUtils.INSTANCE.joinPath(segments);
    }
    @Override
    public int pauseLessons(long localUid) {
        try {
            TagLogger.info(TAG, "pauseAll localUid: " + localUid);
            //获取未完成课时列表
            List<LessonDb> list = getLessonsOfCurrentUser();
            // Each lesson's utime is one millisecond after the previous one, so rows keep distinct
            // times in list order. Example: three lessons starting at time t get t, t+1 and t+2.
            long currentTime = System.currentTimeMillis();
            for (LessonDb lesson : list) {
                lesson.setDownloadStatus(2);
                lesson.setUtime(currentTime);
                currentTime++;
            }
            getLessonDao().insertLessonList(list);
            return list.size();
        } catch (SQLiteFullException e) {
            e.printStackTrace();
            TagLogger.info(TAG, e.toString());
            return -1;
        }
    }
    /**
     * 获取未完成课时
     *
     */
    @Override
    public List<LessonDb> getLessonsOfCurrentUser() {
        // Uses the session uid, not a parameter.
        return getLessonDao().getUnfinishedLessons(UserSession.getLocalUid());
    }
    @Override
    public List<LessonDb> getLessonsFromIds(long localUid, List<String> lessonIds) {
        return getLessonDao().getDownloadedLessonsByCourses(localUid, lessonIds);
    }
    @Override
    public LessonDb getLessonByUid(long localUid) {
        return getLessonDao().getNextPendingLesson(localUid);
    }
    /**
     * 根据课程id对课时实体进行分类
     *
     */
    private List<List<IDownloadLesson>> groupLessonsByCourse(IDownloadLesson[] lessons) {
        // Buckets lessons by course id. Group order follows HashMap iteration, not input order,
        // while lessons within a group keep their input order.
        List<List<IDownloadLesson>> result = new ArrayList<>();
        Map<String, List<IDownloadLesson>> dataMap = new HashMap<>();
        for (IDownloadLesson lesson : lessons) {
            if (!dataMap.containsKey(lesson.getCourseId())) {
                dataMap.put(lesson.getCourseId(), new ArrayList<>());
            }
            dataMap.get(lesson.getCourseId()).add(lesson);
        }
        Set<String> keySet = dataMap.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            result.add(dataMap.get(next));
        }
        return result;
    }
    @Override
    public long getLessonPosition(long localUid, String lessonId) {
        List<LessonDb> lesson = getLessonDao().getLessons(localUid, lessonId);
        TagLogger.info(TAG, "lesson = " + lesson);
        // Returns the first matching row's position, or 0 when no row matches.
        return !lesson.isEmpty() ? lesson.get(0).getLessonPosition() : 0;
    }
    public int getDownloadingCount() {
        // Counts the session user's unfinished lessons and returns 0 for a null or empty result.
        List<LessonDb> lessonDbs = getLessonsOfCurrentUser();
        if (lessonDbs != null && lessonDbs.size() > 0) {
            return lessonDbs.size();
        } else {
            return 0;
        }
    }
    @Override
    public List<LessonDb> getDownloadingLessons() {
        // Returns the session user's lessons that the DAO gives for status 1.
        return getLessonDao().getLessonsByStatus(UserSession.getLocalUid(), 1);
    }
    /**
     * 课时不可播放和下载
     *
     */
    @Override
    public void disableLesson(String lessonId) {
        // Looked up under the session uid; an unknown id leaves the database unchanged.
        LessonDb lesson = getLessonById(lessonId);
        if (lesson != null) {
            lesson.setDisabled(true);
            getLessonDao().insertLesson(lesson);
        }
    }
    @Override
    public void processLessonFile(boolean isDelete, IDownloadLesson lesson) {
        try {
            // On delete, the file at the download path is removed; otherwise FileDownloader.clear
            // is called with the task id and path. Exceptions are printed and swallowed.
            if (isDelete) {
                //删除一个文件
                String savedPath = DownloadFileUtils.INSTANCE.getDownloadPath(lesson);
                TagLogger.info(TAG, "savedPath = " + savedPath);
                FileUtil.tryDeleteFile(savedPath);
            } else {
                int cacheId = DownloadFileUtils.INSTANCE.getDownloadId(lesson);
                FileDownloader.getImpl().clear(cacheId, DownloadFileUtils.INSTANCE.getDownloadPath(lesson));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after a failure, so deleteSavedPath is called for every lesson passed in.
            DownloadFileUtils.INSTANCE.deleteSavedPath(lesson);
        }
    }
    @Override
    public void cancelLessonDownloads(List<? extends IDownloadLesson> lesson) {
        // Cancelling still deletes the lessons' rows and refreshes their courses; only the file
        // step differs from deleteLessonFiles.
        processLessons(false, toLessonArray(lesson));
    }
    @Override
    public String saveLessonFile(IDownloadLesson lesson) {
        // Renames the downloaded file to its dot-toggled name and returns the new full path; the
        // rename result is not checked.
        String newPath = buildLessonFilePath(lesson);
        FileUtil.renameFile(DownloadFileUtils.INSTANCE.getDownloadPath(lesson), newPath);
        return newPath;
    }
    @Override
    public List<LessonDb> getLessonsByCourse(long localUid, String courseId) {
        return getLessonDao().getLessonsOfCourseOrdered(localUid, courseId);
    }
    @Override
    public List<LessonDb> getLessonsByIds(long localUid, List<String> lessonIds) {
        return getLessonDao().getLessonsOfCourses(localUid, lessonIds);
    }
    @Override
    public LessonDb getLastLesson() {
        return getLessonDao().getLatestFinishedLesson(UserSession.getLocalUid());
    }
    @Override
    public void updateLessonStatusWithTime(long localUid, IDownloadLesson lesson, int status, boolean changeTime) {
        TagLogger.info(TAG, "updateStatus lessonId: " + lesson.getLessonId() + ", status:" + status);
        // Only LessonDb instances that have a database id are updated; other objects are ignored.
        if (lesson instanceof LessonDb) {
            LessonDb lessonDb = (LessonDb) lesson;
            if (lessonDb.get_id() == null) {
                return;
            }
            // The passed object is changed before the write, so callers holding it see the new
            // status and utime.
            lessonDb.setDownloadStatus(status);
            if (changeTime) {
                lessonDb.setUtime(System.currentTimeMillis());
            }
            // The row is matched by the session uid and the lesson's download URL, not by the
            // localUid argument.
            getLessonDao().updateLessonDownloadStatus(UserSession.getLocalUid(), lessonDb.getDownloadUrl(), status, lessonDb.getUtime());
        }
    }
    @Override
    public void updateLessonStatus(long localUid, IDownloadLesson lesson, int unread) {
        // Objects that are not LessonDb are ignored; the update goes by row id, so no uid is
        // involved.
        if (lesson instanceof LessonDb) {
            Long lessonId = ((LessonDb) lesson).get_id();
            getLessonDao().updateLessonUnreadById(lessonId, unread);
        }
    }
    @Override
    public void pauseAllLessons(long localUid) {
        TagLogger.info(TAG, "pauseAll localUid: " + localUid);
        // Rows from the DAO's paused-lessons query get status 3 and increasing utimes, as in
        // pauseLessons.
        List<LessonDb> list = getLessonDao().getPausedLessons(localUid);
        long currentTime = System.currentTimeMillis();
        for (LessonDb lessonDb : list) {
            lessonDb.setDownloadStatus(3);
            lessonDb.setUtime(currentTime);
            currentTime++;
            // The logged utime is the already incremented value, one above what was stored for
            // this row.
            TagLogger.info(TAG, "lessonDb = " + lessonDb.getTitle() + " utime = " + currentTime);
        }
        getLessonDao().insertLessonList(list);
    }
    /**
     * 更新已下载长度
     *
     */
    @Override
    public void updateLessonProgress(long localUid, String courseId, long size) {
        getLessonDao().updateLessonDownloadedSize(localUid, courseId, size);
    }
    @Override
    public void updateLessonPosition(long localUid, Integer lessonId, int position) {
        TagLogger.info(TAG, "position = " + position);
        getLessonDao().updateLessonPosition(localUid, lessonId, position);
    }
    @Override
    public void updateLessonsByIds(long localUid, String courseId, String... lessonIds) {
        // An empty varargs call deletes every lesson of the course; processLessons always passes
        // at least one id.
        if (lessonIds.length > 0) {
            //删除指定的课时
            getLessonDao().deleteLessonsByIds(localUid, courseId, lessonIds);
        } else {
            //删除课程下的所有课时
            getLessonDao().deleteLessonsOfCourse(localUid, courseId);
        }
        TagLogger.info(TAG, "list not empty");
        // The size refresh must follow the delete because it sums the lessons that remain; the
        // status is then recomputed with a new utime.
        CourseCache.CourseCacheProvider.getInstance().refreshDownloadedSize(localUid, courseId);
        //更新课程下载状态
        CourseCache.CourseCacheProvider.getInstance().refreshDownloadStatus(localUid, courseId, true);
    }
    /**
     * 通过课时id查询本地课时
     *
     */
    @Override
    public LessonDb getLessonById(String lessonId) {
        // Looks up the lesson under the session uid.
        long localUid = UserSession.getLocalUid();
        return getLessonDao().getLesson(localUid, lessonId);
    }
}
