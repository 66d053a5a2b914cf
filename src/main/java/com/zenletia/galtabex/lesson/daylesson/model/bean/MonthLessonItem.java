/*
 * Pairs one day, stored as a long instant, with that day's list of DayLessonItem. Until set, the
 * fields are 0 and null. toString includes each item's own toString.
 */
package com.zenletia.galtabex.lesson.daylesson.model.bean;

import java.util.List;

/**
 * Describe: 一个月lesson
 */
public class MonthLessonItem {

    private long day;
    private List<DayLessonItem> dayLessonList;

    public long getDay() {
        return day;
    }

    public List<DayLessonItem> getDayLessonList() {
        return dayLessonList;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public void setDayLessonList(List<DayLessonItem> dayLessonList) {
        this.dayLessonList = dayLessonList;
    }

    @Override
    public String toString() {
        return "MonthLessonItem{" +
                "day=" + day +
                ", dayLessonList=" + dayLessonList +
                '}';
    }
}
