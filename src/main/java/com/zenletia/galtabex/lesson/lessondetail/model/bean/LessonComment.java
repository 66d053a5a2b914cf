/*
 * A plain data holder for one lesson comment and its replies, with getters, setters and a debug
 * toString and no other logic. Unlike ReplyListBean, it does not implement Serializable.
 */
package com.zenletia.galtabex.lesson.lessondetail.model.bean;

import java.util.List;

public class LessonComment {

    private String content;
    /**
     * ctime is a long while replyTime is a String, and nothing here converts between them.
     */
    private long ctime;
    /**
     * delete and vip are plain int codes whose values are not checked here.
     */
    private int delete;
    private int id;
    /**
     * lessonId is an int here, whereas Lesson keeps its id as a String.
     */
    private int lessonId;
    private String logo;
    private String name;
    private String reply;
    private String replyTime;
    private int uid;
    private int vip;
    /**
     * The accessors are isMycomment and setMycomment, so JavaBean tools see the property as
     * mycomment.
     */
    private boolean isMycomment;
    private String medalImg;
    /**
     * Null until setReplyList is called. The getter hands back the stored list itself, so changes
     * a caller makes show here.
     */
    private List<ReplyListBean> replyList;

    public boolean isMycomment() {
        return isMycomment;
    }

    public void setMycomment(boolean mycomment) {
        isMycomment = mycomment;
    }

    public String getContent() {
        return content;
    }

    public long getCtime() {
        return ctime;
    }

    public int getDelete() {
        return delete;
    }

    public int getId() {
        return id;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public int getUid() {
        return uid;
    }

    public int getVip() {
        return vip;
    }


    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getMedalImg() {
        return medalImg;
    }

    public void setMedalImg(String medalImg) {
        this.medalImg = medalImg;
    }

    /**
     * Leaves out medalImg and replyList.
     */
    @Override
    public String toString() {
        return "LessonComment{" +
                "content='" + content + '\'' +
                ", ctime=" + ctime +
                ", delete=" + delete +
                ", id=" + id +
                ", lessonId=" + lessonId +
                ", logo='" + logo + '\'' +
                ", name='" + name + '\'' +
                ", reply='" + reply + '\'' +
                ", replyTime='" + replyTime + '\'' +
                ", uid=" + uid +
                ", vip=" + vip +
                ", isMycomment=" + isMycomment +
                '}';
    }
}
