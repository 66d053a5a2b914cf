/*
 * Extends Lesson with a course type and title. It derives a live state from the inherited begin
 * and finish instants, compared against ServerClock time rather than the device clock.
 * getLessonState is the single source for that state. The label, the text color and isCurrLesson
 * each call it again, so their results change as the clock passes begin and finish.
 */
package com.zenletia.galtabex.lesson.daylesson.model.bean;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.ServerClock;
import com.zenletia.galtabex.common.ui.widget.calendar.CalendarHelper;
import com.zenletia.galtabex.lesson.db.IDownloadLesson;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

/**
 * Describe: 日历日期对应的一个lesson item
 */
public class DayLessonItem extends Lesson implements IDownloadLesson {

    /**
     * 课程状态
     */
    public enum LessonState{
        /**
         * 回放
         */
        PLAY_BACK,

        /**
         * 直播中
         */
        PLAYING,

        /**
         * 待播放 或者 未开播
         */
        WAIT_FOR_PLAY

    }

    private int    courseType;
    private String courseTitle;

    @Override
    public String getCourseTitle() {
        return courseTitle;
    }

    /**
     * @return 课程状态str
     */
    public String getCurrStateStr() {
        switch (getLessonState()){
            case PLAYING:
                return "正在直播";
            case PLAY_BACK:
                return "看回放";
            case WAIT_FOR_PLAY:
                // Today comes from server time, cut to the start of the day in the default zone. A
                // lesson that has not started but begins later today gets the starts-today label.
                // Example: begin at 20:00 today and now 09:00 gives 今日开课.
                DateTime today = DateTime.forInstant(ServerClock.getCurrentTimeMillis(), TimeZone.getDefault()).truncate(DateTime.Unit.DAY);
                if (CalendarHelper.equalsForDay(DateTime.forInstant(begin, TimeZone.getDefault()),today)){
                    return "今日开课";
                }
                return "未开课";
            // Reached only if LessonState gains a constant, since all three current states return
            // above.
            default:
                return "";
        }
    }

    public int getCurrStateTextColor(){
        switch (getLessonState()){
            case PLAYING:
                return R.color.kc_yellow;
            default:
                return R.color.gray_99;

        }
    }

    /**
     * Before begin gives WAIT_FOR_PLAY. From begin up to, but not including, finish gives PLAYING.
     * At or after finish gives PLAY_BACK. Example with begin 1000 and finish 2000: now 1000 is
     * PLAYING and now 2000 is PLAY_BACK. If finish is not after begin, PLAYING never occurs.
     */
    public LessonState getLessonState(){
        long currTimeMillis = ServerClock.getCurrentTimeMillis();
        if (currTimeMillis < begin){
            return LessonState.WAIT_FOR_PLAY;
        }else if (currTimeMillis < finish){
            return LessonState.PLAYING;
        }else {
            return LessonState.PLAY_BACK;
        }
    }

    /**
     * 是否是正在直播的课程
     * @return true/false
     */
    public boolean isCurrLesson(){
        return getLessonState().equals(LessonState.PLAYING);
    }


    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    @Override
    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    @Override
    public String toString() {
        // courseType is left out of this text.
        return "DayLessonItem{" +
                "begin=" + begin +
                ", courseId=" + courseId +
                ", courseTitle='" + courseTitle + '\'' +
                ", finish=" + finish +
                ", lessonId=" + lessonId +
                ", teacherName='" + teacherName + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
