/*
 * Request body pairing a lesson id with an md5 check string, in the JSON shape documented below.
 * The fields are public and also have getters and setters.
 */
package com.zenletia.galtabex.common.model.bean;

/***
 * 格式：
 * <pre>
 * {
 *   "lessonId":**,
 *   "md5":"****"
 * }
 * </pre>
 */
public class LessonNotifyRequestData {
    public String lessonId; // 课程id
    public String md5; // 校验码

    /**
     * Leaves both fields null until they are set directly or through the setters.
     */
    public LessonNotifyRequestData() {
    }

    public LessonNotifyRequestData(String lessonId, String md5) {
        this.lessonId = lessonId;
        this.md5 = md5;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getMd5() {
        return md5;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        return "LessonNotifyRequestData{" +
                "lessonId='" + lessonId + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
