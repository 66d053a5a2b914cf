/*
 * Lesson data as received from the network, which also serves as a download item, a checkable list
 * item and a section item for a QMUI section list. Identity rests on lessonId: equals, hashCode
 * and isSameItem all compare it, and canSelect asks LessonCache whether that id is already cached.
 * When needPersonTrainer is 1, the group id and name accessors redirect to the assist stage
 * fields, so one pair of accessors serves both layouts. Several boxed getters map null to a
 * default, so callers get plain values.
 */
package com.zenletia.galtabex.lesson.lessondetail.model.bean;

import com.qmuiteam.qmui.widget.section.QMUISection;
import com.zenletia.galtabex.common.ui.CheckAbleItem;
import com.zenletia.galtabex.lesson.db.IDownloadLesson;
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache;

import java.io.Serializable;

/**
 * 网络请求lesson实体类
 */
public class Lesson implements LessonStatus, Serializable, IDownloadLesson, CheckAbleItem, QMUISection.Model<Lesson>, Cloneable{

    //开始时间戳
    protected long begin;
    protected long finish;
    //文件的byte大小
    protected long androidSize;
    protected String classId, courseId;
    protected int index;
    protected String lessonId;
    //讲义地址
    protected String lessonUrl;
    protected String teacherName;
    protected String title;
    protected String md5;
    protected boolean checked;
    protected String courseTitle;
    private String subClassId;
    private Integer liveType;
    private Integer lessonType;
    protected int type;
    protected int wsType;

    private Integer groupId;
    private String groupName;
    private Integer groupIndex;
    private Integer stageGroupId;
    private String stageGroupName;
    private Integer stageGroupIndex;

    private Integer needShowShareButton;
    private boolean allowDownLoad;

    protected Integer learnedStatus;

    private int auditionId;

    protected int downloadStatus;
    private Integer assistStageId;
    private String assistStageTitle;
    private int playStatus;
    private long playTime;
    private Integer liveTypeId;
    /**
     * Sets the group and stage ids and indexes to -1, and needPersonTrainer and learnedStatus to
     * 0. This lets the group accessors and getLearnedStatus unbox them without a null check until
     * a setter stores null.
     */
    public Lesson(){
        allowDownLoad = false;
        auditionId = 0;
        groupId = -1;
        groupIndex = -1;
        stageGroupId = -1;
        stageGroupIndex = -1;
        assistStageId = -1;
        needPersonTrainer = 0;
        type = 0;
        learnedStatus = 0;

    }

    /**
     * Queries the shared LessonCache singleton on each call, so the result changes as lessons
     * enter or leave the cache.
     */
    @Override
    public boolean canSelect() {
        // 缓存中没有该课节时才可选
        return LessonCache.LessonCacheProvider.getInstance().getLessonById(getLessonId()) == null;
    }

    public String getAssistStageTitle() {
        return assistStageTitle;
    }
    public void setAssistStageTitle(String assistStageTitle) {
        this.assistStageTitle = assistStageTitle;
    }
    public Integer getAssistStageId() {
        return assistStageId;
    }
    public void setAssistStageId(Integer assistStageId) {
        this.assistStageId = assistStageId;
    }


    /**
     * The group accessors compare this with == 1, so setting it to null makes them throw on
     * unboxing.
     */
    private Integer needPersonTrainer;

    public Integer getNeedPersonTrainer() {
        return needPersonTrainer;
    }

    public void setNeedPersonTrainer(Integer needPersonTrainer) {
        this.needPersonTrainer = needPersonTrainer;
    }

    public Integer getStageGroupId() {
        return stageGroupId;
    }

    public void setStageGroupId(Integer stageGroupId) {
        this.stageGroupId = stageGroupId;
    }

    public String getStageGroupName() {
        return stageGroupName;
    }

    public void setStageGroupName(String stageGroupName) {
        this.stageGroupName = stageGroupName;
    }

    /**
     * Returns assistStageId when needPersonTrainer is 1, else groupId; for example, a fresh lesson
     * returns -1 either way.
     */
    public Integer getGroupId() {
        if(needPersonTrainer==1){
            return assistStageId;
        }else return groupId;
    }

    /**
     * Writes to the same field that getGroupId reads, so a value set under one needPersonTrainer
     * value is not seen after that value changes.
     */
    public void setGroupId(Integer groupId) {
        if(needPersonTrainer==1){
            this.assistStageId = groupId;
        }else this.groupId = groupId;
    }

    /**
     * Uses the same redirection as getGroupId: assistStageTitle when needPersonTrainer is 1, else
     * groupName.
     */
    public String getGroupName() {
        if(needPersonTrainer==1){
            return assistStageTitle;}
        else return groupName;
    }

    public void setGroupName(String groupName) {
        if(needPersonTrainer==1){
            this.assistStageTitle=groupName;}
        else this.groupName = groupName;

    }

    /**
     * A stored null reads as -1, matching the constructor default.
     */
    public Integer getGroupIndex() {
        return groupIndex == null ? -1 : groupIndex;
    }

    public void setGroupIndex(Integer groupIndex) {
        this.groupIndex = groupIndex;
    }

    /**
     * A stored null reads as 0, while an untouched field keeps the constructor's -1.
     */
    public int getStageGroupIndex() {
        return stageGroupIndex == null ? 0 : stageGroupIndex;
    }

    public void setStageGroupIndex(Integer stageGroupIndex) {
        this.stageGroupIndex = stageGroupIndex;
    }

    public Integer getLessonType() {
        return lessonType;
    }

    public void setLessonType(Integer lesson_type) {
        this.lessonType = lesson_type;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }



    public long getBegin() {
        return begin;
    }


    private boolean hasNps;

    public void setHasNps(boolean hasNps) {
        this.hasNps = hasNps;
    }

    public boolean isHasNps() {
        return hasNps;
    }

    public void setBegin(long begin) {
        this.begin= begin;
    }

    public long getFinish() {
        return finish;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    /**
     * Boxes the primitive field; setAndroidSize unboxes, so passing it null throws.
     */
    public Long getAndroidSize() {
        return androidSize;
    }

    public void setAndroidSize(Long androidSize) {
        this.androidSize = androidSize;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * index is a primitive int, so getIndex never returns null and setIndex(null) throws on
     * unboxing.
     */
    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonUrl() {
        return lessonUrl;
    }

    public void setLessonUrl(String lessonUrl) {
        this.lessonUrl = lessonUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Requires the exact same class, so a Lesson and a DetailLesson with the same id are unequal.
     * Two distinct lessons with null ids are never equal.
     */
    @Override
    public boolean equals(Object o){
        if(this == o){
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        Lesson lesson = (Lesson) o;
        return lessonId != null && lessonId.equals(lesson.lessonId);
    }

    /**
     * Matches equals: it uses the id's hash when the id is present, else the identity hash, so
     * id-less lessons behave as distinct keys in hash sets.
     */
    @Override
    public int hashCode() {
        if(lessonId != null){
            return lessonId.hashCode();
        }else {
            return super.hashCode();
        }
    }

    /**
     * Unboxes learnedStatus, which stays non-null only while setLearnedStatus is never given null.
     */
    @Override
    public int getLearnedStatus() {
        return learnedStatus;
    }

    public void setLearnedStatus(Integer learnedStatus) {
        this.learnedStatus = learnedStatus;
    }

    public int getAuditionId() {
        return auditionId;
    }

    public void setAuditionId(int auditionId) {
        this.auditionId = auditionId;
    }

    @Override
    public String toString() {
        return "Lesson{" +
                "begin=" + begin +
                ", finish=" + finish +
                ", androidSize=" + androidSize +
                ", classId='" + classId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", index=" + index +
                ", lessonId='" + lessonId + '\'' +
                ", lessonUrl='" + lessonUrl + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", title='" + title + '\'' +
                ", md5='" + md5 + '\'' +
                ", checked=" + checked +
                ", couseTitle='" + courseTitle + '\'' +
                ", liveType=" + liveType +
                ", lessonType=" + lessonType +
                ", wsType=" + wsType +
                ", type=" + type +
                ", learned=" + learnedStatus +
                ", downloadStatus=" + downloadStatus +

                '}';
    }


    private static final String TAG = Lesson.class.getSimpleName();

    /**
     * Download bookkeeping is not held here: getCtime and getDownloadedSize report 0, and
     * setDownloadedSize and setSize ignore their argument. The size therefore comes only from
     * androidSize.
     */
    @Override
    public long getCtime() {
        return 0;
    }

    @Override
    public int getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public String getDownloadUrl() {
        return getLessonUrl();
    }

    @Override
    public long getDownloadedSize() {
        return 0;
    }

    @Override
    public String getLessonName() {
        return title;
    }
    /**
     * An unset liveType reads as 0.
     */
    @Override
    public int getLiveType() {
        return liveType == null ? 0 : liveType;
    }
    public void setLiveType(int liveType){
        this.liveType = liveType;
    }

    /**
     * Tests the lesson passed in, not this one, and returns true only when its live type is 2 or
     * 3.
     */
    public boolean isTalkFunLesson(IDownloadLesson lesson){
        if(lesson.getLiveType() == 2 || lesson.getLiveType() == 3){
            return true;
        }
        return false;
    }

    @Override
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public long getSize() {
        return androidSize;
    }

    @Override
    public void setDownloadedSize(long downloadedSize) {

    }

    @Override
    public void setDownloadStatus(int status) {
        downloadStatus = status;
    }

    @Override
    public void setSize(long size) {

    }

    public Integer getLiveTypeId() {
        return liveTypeId;
    }

    public void setLiveTypeId(Integer liveTypeId) {
        this.liveTypeId = liveTypeId;
    }

    @Override
    public boolean needWatting() {
        return false;
    }

    @Override
    public void setWattingTag() {

    }

    /**
     * Maps the stored Integer to a Boolean, where null and any value other than 1 give false.
     */
    public Boolean getNeedShowShareButton() {
        if (needShowShareButton == null) {
            return false;
        }
        return needShowShareButton == 1;
    }

    public void setNeedShowShareButton(Integer show) {
        needShowShareButton = show;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseTitle() {
        return this.courseTitle;
    }

    /**
     * A second accessor pair on the same courseTitle field, so either pair reads what the other
     * wrote.
     */
    public String getCouseTitle() {
        return courseTitle;
    }

    public void setCouseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setWsType(int wsType) {
        this.wsType = wsType;
    }

    public int getWsType() {
        return wsType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAllowDownLoad(boolean allowDownLoad) {
        this.allowDownLoad = allowDownLoad;
    }

    public boolean isAllowDownLoad() {
        return allowDownLoad;
    }

    //-------------- diff util 所需的方法 -------------------
    @Override
    public Lesson cloneForDiff() {
        // Takes a shallow copy through Object.clone, which is allowed because the class is
        // Cloneable. Fields are copied by reference, and null is returned only if clone throws.
        Lesson lesson = null;
        try {
            lesson = (Lesson) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return lesson;
    }

    /**
     * Null ids never match, even against the same lesson. When this id is set, other must be
     * non-null.
     */
    @Override
    public boolean isSameItem(Lesson other) {
            return lessonId == null ? false : lessonId.equals(other.lessonId);
    }

    /**
     * Content counts as the same when the titles match; this lesson's title must be non-null or
     * the call throws.
     */
    @Override
    public boolean isSameContent(Lesson other) {
        return title.equals(other.title);
    }
    /**
     * Parcel data is kept apart from lessonUrl, md5 and androidSize, and parcelSize is a String,
     * unlike androidSize.
     */
    private String parcelMd5;
    private String parcelUrl;
    private String parcelSize;

    public String getParcelUrl() {
        return parcelUrl;
    }

    public void setParcelUrl(String parcelUrl) {
        this.parcelUrl = parcelUrl;
    }

    public String getParcelMd5() {
        return parcelMd5;
    }

    public void setParcelMd5(String parcelMd5) {
        this.parcelMd5 = parcelMd5;
    }

    public String getParcelSize() {
        return parcelSize;
    }

    public void setParcelSize(String parcelSize) {
        this.parcelSize = parcelSize;
    }

    public String getSubClassId() {
        return subClassId;
    }

    public void setSubClassId(String subClassId) {
        this.subClassId = subClassId;
    }

    @Override
    public int getPlayStatus() {
        return playStatus;
    }

    @Override
    public long getPlayTime() {
        return playTime;
    }

    /**
     * A boxed overload of setDownloadStatus: an Integer argument selects this one, and null throws
     * when unboxed.
     */
    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
