/*
 * Replay course data: a stime plus a list of courses, each holding a course id and its integer
 * lesson ids. CourseData has no toString of its own, so its entries print with the default Object
 * form.
 */
package com.zenletia.galtabex.common.model.bean;

import java.util.List;

/**
 * 回放课程数据
 */
public class RecordList {

    public long stime;
    public List<CourseData> list;

    @Override
    public String toString() {
        return "RecordList{" +
                "stime=" + stime +
                ", list=" + list +
                '}';
    }

    public static class CourseData {
        public String courseId;
        public List<Integer> lessonIdList;
    }


}
