/*
 * Holds one comment on a lesson: its author, text, creation and reply times, a delete flag, a
 * single reply string and a list of reply beans. Every field is a boxed or reference type, so an
 * unset value reads as null. Callers fill it through setters and read it through getters, and no
 * member here checks or computes anything.
 */
package com.zenletia.galtabex.lesson.lessondetail.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so a non-empty replyList can only be written out if its ReplyListBean items are
 * serializable too.
 */
public class Comment implements LessonStatus, Serializable {

    /**
     * Static, so it is not part of the serialized state.
     */
    private static final String TAG = Comment.class.getSimpleName();
    // 用户Id
    private Long uid;
    // 用户头像
    private String logo;
    // 用户名称
    private String name;
    // 评论Id
    private Integer id;
    // 删除标志位
    private Integer delete;
    // 课程Id
    private Long lessonId;
    // 评论内容
    private String content;
    // 评论回复
    private String reply;
    // 评论创建时间
    private Long ctime;
    // 评论回复时间
    private Long replyTime;
    // 评论回复列表
    private List<ReplyListBean> replyList;

    public String getContent() {
        return content;
    }

    public Long getCtime() {
        return ctime;
    }

    /**
     * May return null; unboxing that into an int throws NullPointerException.
     */
    public Integer getDelete() {
        return delete;
    }

    public Integer getId() {
        return id;
    }

    public Long getLessonId() {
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

    /**
     * Returns the stored list itself, so a caller's changes to it change this comment.
     */
    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public Long getReplyTime() {
        return replyTime;
    }

    public Long getUid() {
        return uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
    }

    public void setDelete(Integer delete) {
        this.delete = delete;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLessonId(Long lessonId) {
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

    /**
     * Keeps the given list reference without copying it.
     */
    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public void setReplyTime(Long replyTime) {
        this.replyTime = replyTime;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints every instance field except replyList, quoting only delete and id; with id 5 and
        // null content it gives "content=null" and "id='5'".
        return "Teacher{" +
                "content=" + content +
                ", ctime=" + ctime  +
                ", delete='" + delete + '\'' +
                ", id='" + id + '\'' +
                ", lessonId=" + lessonId +
                ", logo=" + logo +
                ", name=" + name +
                ", reply=" + reply +
                ", replyTime=" + replyTime +
                ", uid=" + uid +
                '}';
    }

}
