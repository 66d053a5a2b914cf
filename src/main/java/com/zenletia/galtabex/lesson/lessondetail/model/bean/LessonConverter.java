/*
 * Maps network Lesson objects to LessonDb rows for the local database, tagging each row with the
 * current local user id and with creation and update times. convertToLessonDb applies the
 * single-row mapping across a list and then replaces those times with a strictly increasing
 * sequence.
 */
package com.zenletia.galtabex.lesson.lessondetail.model.bean;

import androidx.room.TypeConverter;

import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.lesson.db.LessonDb;

import java.util.ArrayList;
import java.util.List;

public class LessonConverter {

    private static final String TAG = "LessonConverter";

    /**
     * Values pass through Lesson's getters, so their defaults apply: a null live type becomes 0
     * and a null share flag becomes false.
     */
    public static LessonDb convertToDatabaseValue(Lesson lesson) {
        final LessonDb dbLesson = new LessonDb();
        dbLesson.setLocaluid(UserSession.getLocalUid());
        dbLesson.setCourseId(lesson.getCourseId());
        dbLesson.setLessonId(lesson.getLessonId());
        dbLesson.setClassId(lesson.getClassId());
        dbLesson.setTitle(lesson.getTitle());
        dbLesson.setTeacherName(lesson.getTeacherName());
        dbLesson.setIndex(lesson.getIndex());
        dbLesson.setDownloadStatus(lesson.getDownloadStatus());
        dbLesson.setSize(lesson.getAndroidSize());
        dbLesson.setBegin(lesson.getBegin());
        dbLesson.setFinish(lesson.getFinish());
        dbLesson.setLiveType(lesson.getLiveType());
        dbLesson.setLessonType(lesson.getLessonType());
        long now = System.currentTimeMillis();
        dbLesson.setCtime(now);
        dbLesson.setUtime(now);
        dbLesson.setLessonUrl(lesson.getLessonUrl());
        dbLesson.setMd5(lesson.getMd5());
        dbLesson.setShared(lesson.getNeedShowShareButton());
        // When needPersonTrainer is 1, the group id and name getters read the assist stage fields,
        // so the row stores the assist stage id and title as group data.
        dbLesson.setGroupId(lesson.getGroupId());
        dbLesson.setGroupName(lesson.getGroupName());
        dbLesson.setGroupIndex(lesson.getGroupIndex());

        dbLesson.setStageGroupId(lesson.getStageGroupId());
        dbLesson.setStageGroupName(lesson.getStageGroupName());
        dbLesson.setStageGroupIndex(lesson.getStageGroupIndex());
        dbLesson.setNeedPersonTrainer(lesson.getNeedPersonTrainer());

        dbLesson.setSubClassId(lesson.getSubClassId());
        return dbLesson;

    }
    @TypeConverter
    public static List<LessonDb> convertToLessonDb(List<Lesson> lessonList) {
        final List<LessonDb> lessonDbs = new ArrayList<>();
        //此时需要重新策划一下 utime
        long utime = System.currentTimeMillis();
        // Example: starting at t, the first lesson gets ctime t and utime t+1, and the second gets
        // t+2 and t+3, so sorting by either field keeps list order. An empty list gives an empty
        // result.
        for (Lesson lesson : lessonList) {
            LessonDb db = convertToDatabaseValue(lesson);
            // 每条记录自增 + 1 保证顺序
            db.setCtime(utime++);
            db.setUtime(utime++);
            lessonDbs.add(db);
        }
        return lessonDbs;
    }
}
