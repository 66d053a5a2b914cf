/*
 * Contract the lesson download and list code works against. It adds lesson, course, teacher,
 * timing and playback accessors to the IDownloadItem download contract and the ResultCodes
 * constants, and LessonDb implements it.
 */
package com.zenletia.galtabex.lesson.db;

import com.zenletia.galtabex.common.constant.ResultCodes;
import com.zenletia.galtabex.lesson.download.IDownloadItem;

/**
 * 下载用的lesson
 */
public interface IDownloadLesson extends ResultCodes,IDownloadItem {

    String getCourseId();

    /**
     * 是否有nps
     */
    boolean isHasNps();

    long getFinish();


    long getBegin();

    void setCourseTitle(String courseTitle);

    String getCourseTitle();

    @Override
    String getMd5();

    @Override
    long getDownloadedSize();

    String getTeacherName();

    /**
     * lesson id
     */
    String getLessonId();

    String getLessonUrl();

    String getLessonName();

    int getLiveType();

    int getLearnedStatus();

    long getPlayTime();

    int getPlayStatus();

}
