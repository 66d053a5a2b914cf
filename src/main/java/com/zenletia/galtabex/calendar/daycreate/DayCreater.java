/*
 * Builds the model for each cell of a month calendar. createDay returns an IDay whose getters work
 * out the label, flag image, background and text color again on every call, from the day, the
 * selected day and the month's lesson records. findLessonOnDay matches a record by calendar day in
 * the default time zone. resolveDayState ranks selection above lesson state. getDayState gives the
 * same lesson classification without the selection check.
 */
package com.zenletia.galtabex.calendar.daycreate;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.widget.calendar.CalendarHelper;
import com.zenletia.galtabex.lesson.daylesson.model.bean.IDay;
import com.zenletia.galtabex.lesson.daylesson.presenter.DayState;
import com.zenletia.galtabex.main.mycourse.todaylesson.bean.DayLessonEntity;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * 日创建者
 */
public class DayCreater {

    private static final String TAG = "DayCreater";

    /**
     * Turns each record's millisecond day into a DateTime in the default zone and compares only
     * the calendar day. It returns the first match that has at least one lesson. A record with an
     * empty lesson list is skipped, so that day counts as having no lesson. A null list, or no
     * match, gives null.
     */
    private MonthLessonEntity findLessonOnDay(DateTime date, ArrayList<MonthLessonEntity> monthLessons) {
        if (monthLessons != null) {
            for (MonthLessonEntity monthLesson : monthLessons) {
                if (!monthLesson.getLessonEntities().isEmpty() && CalendarHelper.equalsForDay(date,
                                                                                              DateTime.forInstant(monthLesson.getDay(),
                                                                                                                  TimeZone.getDefault()))) {
                    return monthLesson;
                }
            }
        }
        return null;
    }

    private boolean hasLessonOnDay(DateTime date, ArrayList<MonthLessonEntity> monthLessons) {
        return findLessonOnDay(date, monthLessons) != null;
    }

    /**
     * Selection wins: the selected day is SELECT even when it has no lesson. For a lesson day that
     * is today or earlier, the result is COMPLETE only if no lesson has learned status 0. Later
     * days are NOT_AT_TIME. Example: yesterday with statuses 1 and 0 returns NOT_COMPLETE.
     */
    private DayState resolveDayState(DateTime day, DateTime selectedDay, ArrayList<MonthLessonEntity> monthLessons) {
        MonthLessonEntity monthsLesson = findLessonOnDay(day, monthLessons);
        DateTime today = DateTime.today(TimeZone.getDefault());
        if (CalendarHelper.equalsForDay(selectedDay, day)) {
            return DayState.SELECT;
        }
        if (monthsLesson != null) {
            // The equalsForDay check keeps today in the past branch even when gteq alone would not
            // accept it.
            if (today.gteq(day) || CalendarHelper.equalsForDay(today, day)) {
                for (DayLessonEntity lessonItem : monthsLesson.getLessonEntities()) {
                    if (lessonItem.getLearnedStatus() == 0) {
                        return DayState.NOT_COMPLETE;
                    }
                }
                return DayState.COMPLETE;
            } else {
                return DayState.NOT_AT_TIME;
            }
        }
        return DayState.NO_LESSON;
    }

    public IDay createDay(final DateTime day, final DateTime selectedDay, final ArrayList<MonthLessonEntity> lessons) {
        // Only days in the selected day's month get a model; every other day returns null, so
        // callers must handle null.
        if (selectedDay.getMonth().equals(day.getMonth())) {
            return new IDay() {
                @Override
                public String getDay() {
                    // Today's cell shows the character 今 in place of its day number.
                    if (CalendarHelper.equalsForDay(DateTime.today(TimeZone.getDefault()), day)) {
                        return "今";
                    } else {
                        return day.getDay().toString();
                    }
                }

                @Override
                public int getFlagRes() {
                    // A flag appears only on lesson days, and -1 means no flag resource. A future
                    // lesson day gets the course image. Any other state, including a selected
                    // lesson day, gets the white circle.
                    if (hasLessonOnDay(day, lessons)) {
                        DayState dayState = resolveDayState(day, selectedDay, lessons);
                        TagLogger.info(TAG, "dayState = " + dayState);
                        switch (dayState) {
                            case NOT_AT_TIME:
                                return R.drawable.img_todaycourse_course;
                            default:
                                return R.drawable.circle_white_flag;
                        }
                    } else {
                        return -1;
                    }
                }

                @Override
                public int getDayBackgroundRes() {
                    // A day with no lesson that is not selected falls to the default and gets -1,
                    // meaning no background.
                    switch (resolveDayState(day, selectedDay, lessons)) {
                        case NOT_AT_TIME:
                            return R.drawable.img_todaycourse_course_bg;
                        case COMPLETE:
                            return R.drawable.img_todaycourse_pass_bg;
                        case NOT_COMPLETE:
                            return R.drawable.img_todaycourse_not_pass_bg;
                        case SELECT:
                            return R.drawable.img_todaycourse_selected_bg;
                        default:
                            return -1;
                    }
                }

                @Override
                public int getTextColor() {
                    // Only the selected day gets white text; every other day gets black.
                    switch (resolveDayState(day, selectedDay, lessons)) {
                        case SELECT:
                            return R.color.white;
                        default:
                            return R.color.black;
                    }
                }
            };
        }
        return null;
    }

    /**
     * Same rules as resolveDayState but with no SELECT case, so it reports the lesson state of the
     * selected day too.
     */
    public DayState getDayState(DateTime day, ArrayList<MonthLessonEntity> monthLessons) {
        MonthLessonEntity monthsLesson = findLessonOnDay(day, monthLessons);
        DateTime today = DateTime.today(TimeZone.getDefault());
        if (monthsLesson != null) {
            if (today.gteq(day) || CalendarHelper.equalsForDay(today, day)) {
                for (DayLessonEntity lessonItem : monthsLesson.getLessonEntities()) {
                    if (lessonItem.getLearnedStatus() == 0) {
                        return DayState.NOT_COMPLETE;
                    }
                }
                return DayState.COMPLETE;
            } else {
                return DayState.NOT_AT_TIME;
            }
        }
        return DayState.NO_LESSON;
    }
}
