package com.zenletia.galtabex.play.onlineplay.model.bean;

import java.util.Objects;

/**
 * One discussion comment of a live page. The same comment polled again (same sender, text and
 * timestamp) is equal to the one shown; updateTime only orders the list.
 */
public class DiscussBean {
    public String nickname;
    public String content;
    public long timestamp;
    public long updateTime;
    /** 1 teacher, 4 assistant; others have no avatar. */
    public Integer role;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DiscussBean)) return false;
        DiscussBean that = (DiscussBean) o;
        return timestamp == that.timestamp && Objects.equals(nickname, that.nickname)
                && Objects.equals(content, that.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nickname, content, timestamp);
    }
}
