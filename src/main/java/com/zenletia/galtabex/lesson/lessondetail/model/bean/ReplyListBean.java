/*
 * A serializable data holder for one reply in a comment thread, with getters and setters only.
 */
package com.zenletia.galtabex.lesson.lessondetail.model.bean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java computes one from the class shape, so adding or removing
 * fields changes it and stops older serialized copies from being read.
 */
public class ReplyListBean implements Serializable {

    private int commentId;
    private String content;
    /**
     * ctime is a raw long; no unit or format is applied here.
     */
    private long ctime;
    private String fromLogo;
    private String fromName;
    /**
     * The sender and recipient fields are set independently, and nothing here keeps each uid in
     * step with its name.
     */
    private int fromUid;
    private int id;
    private String toName;
    private int toUid;

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public long getCtime() {
        return ctime;
    }

    public String getFromLogo() {
        return fromLogo;
    }

    public String getFromName() {
        return fromName;
    }

    public int getFromUid() {
        return fromUid;
    }

    public int getId() {
        return id;
    }

    public String getToName() {
        return toName;
    }

    public int getToUid() {
        return toUid;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setFromLogo(String fromLogo) {
        this.fromLogo = fromLogo;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setFromUid(int fromUid) {
        this.fromUid = fromUid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }
}
