/*
 * Builds the lesson shape used for display from a plain Lesson and adds nullable begin and finish
 * times that drive getStatus. lessonCastToDetail copies the base fields. The detail times must
 * then be set separately before getStatus is called.
 */
package com.zenletia.galtabex.lesson.lessondetail.model.bean;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.common.handler.DateUtils;

/**
 * 显示的lesson使用的数据结构
 */

public class DetailLesson extends Lesson{
    private static final String TAG = DetailLesson.class.getSimpleName();
    private Long detailBegin;
    private Long detailFinish;

    /**
     * Fields not copied here, such as md5, live type, group data and the two detail times, stay at
     * their constructor defaults.
     */
    public static DetailLesson lessonCastToDetail(Lesson otherLesson){
        DetailLesson detailLesson = new DetailLesson();
        detailLesson.setBegin(otherLesson.getBegin());
        detailLesson.setFinish(otherLesson.getFinish());
        detailLesson.setAndroidSize(otherLesson.getAndroidSize());
        detailLesson.setClassId(otherLesson.getClassId());
        detailLesson.setCourseId(otherLesson.getCourseId());
        detailLesson.setIndex(otherLesson.getIndex());
        detailLesson.setLessonUrl(otherLesson.getLessonUrl());
        // The null check keeps a missing id as null, because String.valueOf on a null Object would
        // give the text "null".
        Object lessonId = otherLesson.getLessonId();
        detailLesson.setLessonId(lessonId == null ? null : String.valueOf(lessonId));
        detailLesson.setTeacherName(otherLesson.getTeacherName());
        detailLesson.setTitle(otherLesson.getTitle());
        detailLesson.setType(otherLesson.getType());
        detailLesson.setLearnedStatus(otherLesson.getLearnedStatus());
        detailLesson.setDownloadStatus(otherLesson.getDownloadStatus());
        return detailLesson;
    }

    public Long getDetailBegin() {
        return  detailBegin;
    }

    public Long getDetailFinish() {
        return  detailFinish;
    }

    /**
     * Returns 2 when detailBegin falls on a day other than today, else 3 or 4 depending on the
     * current time. Both detail times must be set, since unboxing a null throws. Example: with
     * begin 10:00 and finish 11:00, at 09:55 the result is 4, while at 09:50 or 11:00 it is 3.
     */
    public Integer getStatus(){
        Integer result = null;
        long ts = System.currentTimeMillis();
        // 根据开始时间的时间戳，获取日期
        String date = DateUtils.formatTimestamp(detailBegin, "yyyy-MM-dd");
        // 如果是当天
        if(DateUtils.isToday(date)){
            // 当前时间不在开课前9分钟至结束之间为3，否则为4
            if(ts <= detailBegin - 540000 || ts >= detailFinish){
                result = 3;
            }else {
                result =  4;
            }
        }else{
            result =  2;
        }

        TagLogger.info(TAG, "getStatus consuming " + (System.currentTimeMillis() - ts) + " millis.");

        return result;

    }

    public void setDetailBegin(Long detailBegin) {
        this.detailBegin = detailBegin;
    }

    public void setDetailFinish(Long detailFinish) {
        this.detailFinish = detailFinish;
    }
}
