/*
 * Room entity for lesson_cache, one row per local user, lesson and course as the unique index
 * requires. It mixes lesson details with local state such as lessonPosition, download progress and
 * unread count. It implements IDownloadLesson, so download code can read the lesson url, size and
 * md5 and write the status and downloaded bytes back. lessonId and courseId are strings in Java
 * but pass through StringLongTypeConverter, so empty or "null" ids are stored as 0. Fields marked
 * @Ignore (learned, checked, needWatting, courseName, lastLearned) live only in memory and are
 * lost when a row is reloaded.
 */
package com.zenletia.galtabex.lesson.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.galtabex.common.ui.CheckAbleItem;

/**
 * 新的lesson表,注意，这里面应该是lesson的信息，以及用户本地操作的信息等
 */

@Entity(tableName = "lesson_cache",
        indices = {@Index(value = {"localUid", "lessonId", "courseId"}, name = "lesson_cache_uni_uid_courseId_lessonId", unique = true)})
public class LessonDb implements IDownloadLesson, CheckAbleItem {

    private static final String TAG = "LessonDb";

    // Boxed, so a new object carries null, which Room treats as unset and replaces with a
    // generated key on insert.
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    private Long _id;

    // Part of the unique (localUid, lessonId, courseId) index, so the same lesson of a course can
    // exist once per local user.
    @ColumnInfo(name = "localUid")
    private long localuid;

    /**
     * 课时ID
     */
    @ColumnInfo(name = "lessonId", typeAffinity = 3)
    @TypeConverters(StringLongTypeConverter.class)
    private String lessonId;

    /**
     * 课程ID
     */
    @ColumnInfo(name = "courseId", typeAffinity = 3)
    @TypeConverters(StringLongTypeConverter.class)
    private String courseId;

    /**
     * 直播类型
     */
    @ColumnInfo(name = "liveType")
    private int liveType;

    /**
     * 课程类型
     */
    @ColumnInfo(name = "lessonType")
    private int lessonType;

    /**
     * 课程编号
     */
    @ColumnInfo(name = "_index")
    private int index;

    /**
     * 大小
     */
    @ColumnInfo(name = "size")
    private long size;

    /**
     * 已下载大小
     */
    @ColumnInfo(name = "downloadedSize")
    private long downloadedSize;

    /**
     * 下载状态
     */
    @ColumnInfo(name = "downloadStatus")
    private int downloadStatus;

    /**
     * 课程名称
     */
    @ColumnInfo(name = "title")
    private String title;

    /**
     * 老师名称
     */
    @ColumnInfo(name = "teacherName")
    private String teacherName;

    /**
     * 班级ID
     */
    @ColumnInfo(name = "classId")
    private String classId;

    /**
     * 开始直播时间
     */
    @ColumnInfo(name = "begin")
    private long begin;

    /**
     * 直播结束时间
     */
    @ColumnInfo(name = "finish")
    private long finish;

    /**
     * 创建时间
     */
    @ColumnInfo(name = "ctime")
    private long ctime;

    // Changed only through setUtime; nothing in this class updates it on its own.
    @ColumnInfo(name = "utime")
    private long utime;

    /**
     * 课程播放地址
     */
    @ColumnInfo(name = "lessonUrl")
    private String lessonUrl;

    /**
     * 课程当前播放位置
     */
    @ColumnInfo(name = "lessonPosition")
    private long lessonPosition;

    /**
     * md5值
     */
    @ColumnInfo(name = "md5")
    private String md5;

    /**
     * 分组id
     */
    @ColumnInfo(name = "groupId")
    private int groupId = -1;

    /**
     * 分组名称
     */
    @ColumnInfo(name = "groupName")
    private String groupName;

    /**
     * 分组序号
     */
    @ColumnInfo(name = "groupIndex")
    private int groupIndex = -1;

    /**
     * 阶段分组id
     */
    @ColumnInfo(name = "stageGroupId")
    private int stageGroupId = -1;

    /**
     * 阶段分组名称
     */
    @ColumnInfo(name = "stageGroupName")
    private String stageGroupName;

    /**
     * 阶段分组序号
     */
    @ColumnInfo(name = "stageGroupIndex")
    private int stageGroupIndex = -1;

    /**
     * 私教
     */
    @ColumnInfo(name = "needPersonTrainer")
    private int needPersonTrainer = 0;


    // Memory-only; getLearned and isLearned both read it, and it is false after every reload.
    @Ignore
    private boolean learned;


    // Nullable column. getDisabled returns it as it is, so callers see null, unlike shared and
    // wsType, whose getters supply defaults.
    @ColumnInfo(name = "disabled")
    private Boolean disabled;

    // Selection state for CheckAbleItem, memory-only.
    @Ignore
    private boolean checked;

    // Raised by setWattingTag and consumed by needWatting(); not persisted.
    @Ignore
    private boolean needWatting;

    /**
     * 所在班级
     */
    @ColumnInfo(name = "subClassId")
    private String subClassId = "0";

    // Backs both the courseTitle accessors from IDownloadLesson and the courseName accessors. It
    // is not stored, so it must be set again after each load.
    @Ignore
    private String courseName;


    // Null for rows that never set it; getShared reports that as false.
    @ColumnInfo(name = "shared")
    private Boolean shared;


    // Memory-only and starts false. The setter accepts null, so getLastLearned can return null.
    @Ignore
    private Boolean lastLearned = false;


    // Null until set; getWsType reports null as 1.
    @ColumnInfo(name = "wsType")
    private Integer wsType;


    /**
     * 附加字段，未读消息
     */
    @ColumnInfo(name = "unread")
    private Integer unread = 0;


    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getLocaluid() {
        return localuid;
    }

    public void setLocaluid(long localuid) {
        this.localuid = localuid;
    }

    @Override
    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    @Override
    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getLessonType() {
        return lessonType;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public long getDownloadedSize() {
        return downloadedSize;
    }

    @Override
    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    // The download url is the lesson play url.
    @Override
    public String getDownloadUrl() {
        return getLessonUrl();
    }

    @Override
    public int getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public boolean canSelect() {
        return true;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 根据已下载的大小，生成下载进度
     */
    public int getProgress() {
        // Same arithmetic as DataPartDb: 300 of 1200 bytes gives 25. When size is 0 it gives NaN,
        // cast to 0, if nothing is downloaded, and Integer.MAX_VALUE otherwise.
        int progress = (int) ((getDownloadedSize() * 1.0f / getSize()) * 100);
        return progress;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // The lesson name required by IDownloadLesson is the title column.
    @Override
    public String getLessonName() {
        return title;
    }

    @Override
    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    @Override
    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    @Override
    public long getFinish() {
        return finish;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    @Override
    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getUtime() {
        return utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    @Override
    public String getLessonUrl() {
        return lessonUrl;
    }

    public void setLessonUrl(String lessonUrl) {
        this.lessonUrl = lessonUrl;
    }

    public long getLessonPosition() {
        return lessonPosition;
    }

    public void setLessonPosition(long lessonPosition) {
        this.lessonPosition = lessonPosition;
    }

    @Override
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }


    public boolean getLearned() {
        return learned;
    }

    public boolean isLearned() {
        return learned;
    }

    public void setLearned(boolean learned) {
        this.learned = learned;
    }

    public Boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isNeedWatting() {
        return needWatting;
    }

    public void setNeedWatting(boolean needWatting) {
        this.needWatting = needWatting;
    }

    // Read-and-clear with logging: returns the tag set by setWattingTag and resets it to false. A
    // second call returns false until the lesson is tagged again.
    @Override
    public boolean needWatting() {
        TagLogger.info("needWatting", "needWatting = " + needWatting);
        boolean needWatting = this.needWatting;
        this.needWatting = false;
        TagLogger.info("needWatting", "result = " + needWatting + " needWatting = " + this.needWatting);
        return needWatting;
    }

    @Override
    public void setWattingTag() {
        needWatting = true;
    }

    @Override
    public String getCourseTitle() {
        return courseName;
    }

    public String getCourseName() {
        return courseName;
    }

    @Override
    public void setCourseTitle(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    // Returns -1, the field initializer's value, until set. The stage group id and both index
    // fields share that default.
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getStageGroupId() {
        return stageGroupId;
    }

    public void setStageGroupId(int stageGroupId) {
        this.stageGroupId = stageGroupId;
    }

    public String getStageGroupName() {
        return stageGroupName;
    }

    public void setStageGroupName(String stageGroupName) {
        this.stageGroupName = stageGroupName;
    }

    public int getStageGroupIndex() {
        return stageGroupIndex;
    }

    public void setStageGroupIndex(int stageGroupIndex) {
        this.stageGroupIndex = stageGroupIndex;
    }

    public int getNeedPersonTrainer() {
        return needPersonTrainer;
    }

    public void setNeedPersonTrainer(int needPersonTrainer) {
        this.needPersonTrainer = needPersonTrainer;
    }

    // A new object starts with "0" rather than null.
    public String getSubClassId() {
        return subClassId;
    }

    public void setSubClassId(String subClassId) {
        this.subClassId = subClassId;
    }

    // Null maps to false; the setter still stores null.
    public Boolean getShared() {
        return shared == null ? false : shared;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    // Null maps to 1; a stored value passes through unchanged.
    public Integer getWsType() {
        return wsType == null ? 1 : wsType;
    }

    public void setWsType(Integer wsType) {
        this.wsType = wsType;
    }

    public Integer getUnread() {
        return unread;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }


    // Lists most stored columns plus learned, checked, needWatting and courseName. It leaves out
    // the stage-group fields, needPersonTrainer, subClassId, wsType, unread and lastLearned.
    @Override
    public String toString() {
        return "LessonDb{" +
                "_id=" + _id +
                ", localuid='" + localuid + '\'' +
                ", lessonId='" + lessonId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", liveType=" + liveType +
                ", lessonType=" + lessonType +
                ", index=" + index +
                ", size=" + size +
                ", downloadedSize=" + downloadedSize +
                ", downloadStatus=" + downloadStatus +
                ", title='" + title + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", classId='" + classId + '\'' +
                ", begin=" + begin +
                ", finish=" + finish +
                ", ctime=" + ctime +
                ", utime=" + utime +
                ", lessonUrl='" + lessonUrl + '\'' +
                ", lessonPosition=" + lessonPosition +
                ", md5='" + md5 + '\'' +
                ", learned='" + learned + '\'' +
                ", disabled=" + disabled +
                ", checked=" + checked +
                ", needWatting=" + needWatting +
                ", courseName='" + courseName + '\'' +
                ", shared=" + shared +
                ", groupId=" + groupId +
                ", groupName" + groupName +
                ", groupIndex=" + groupIndex +
                '}';
    }


    public Boolean getLastLearned() {
        return lastLearned;
    }

    public void setLastLearned(Boolean lastLearned) {
        this.lastLearned = lastLearned;
    }

    // Fixed answers whatever the row holds: this returns true, and the three methods below return
    // 0.
    @Override
    public boolean isHasNps() {
        return true;
    }

    @Override
    public int getLearnedStatus() {
        return 0;
    }

    @Override
    public long getPlayTime() {
        return 0;
    }

    @Override
    public int getPlayStatus() {
        return 0;
    }
}
