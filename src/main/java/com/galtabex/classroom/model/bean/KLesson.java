/*
 * Carries one lesson's identifying fields and download figures as a plain bean that implements
 * Serializable, so it can be written with Java serialization. Every field is read and written only
 * through its getter and setter, with no checks, so callers must keep the values consistent
 * themselves.
 */
package com.galtabex.classroom.model.bean;

import java.io.Serializable;

public class KLesson implements Serializable {

    private String courseId;
    private String courseTitle;
    private String lessonId;
    private String lessonName;
    private String classId;
    private String teacherName;

    /**
     * Both sizes are stored independently; nothing here ties downloadedSize to size or derives
     * progress from them.
     */
    private long size;
    private long downloadedSize;
    private int progress;
    /**
     * state accepts any int; nothing here restricts it to the KDownloadStatus constants.
     */
    private int state;

    public String getClassId() {
        return classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public int getProgress() {
        return progress;
    }

    public long getSize() {
        return size;
    }

    public int getState() {
        return state;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * Five int constants from NON = 0 to DOING = 4; as interface fields they are implicitly public
     * static final.
     */
    public interface KDownloadStatus {
        int NON = 0;
        int DONE = 1;
        int SUSPEND = 2;
        int WAITING = 3;
        int DOING = 4;
    }
}
