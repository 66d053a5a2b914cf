/*
 * Serializable bean for a course's invite cash-back. returnMoney is kept as a string and
 * behaveValid as a boolean flag. courseId is the only field with a setter; the others can only be
 * read here.
 */
package com.zenletia.galtabex.lesson.lessondetail.model.bean;

import java.io.Serializable;

/**
 * 课程的邀请返现活动（返现金额、邀请卡背景）
 */
public class CashBackBehaveBean implements Serializable {
    private long id;
    private String courseId;
    private String returnMoney;
    private String inviteCardUrl;
    private boolean behaveValid;

    public long getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getReturnMoney() {
        return returnMoney;
    }

    public String getInviteCardUrl() {
        return inviteCardUrl;
    }

    public boolean isBehaveValid() {
        return behaveValid;
    }
}
