/*
 * Mutable data holder for a live session's check result: public fields and get/set pairs carry the
 * access token, share-button flag, room id, start time, live and playback status, recorded video
 * list, live type and a Login.Sign value, with no logic beyond plain reads and writes.
 */
package com.zenletia.galtabex.play.onlineplay.model.bean;

import com.galtabex.classroom.model.bean.VideoRecordBean;
import com.galtabex.live.model.bean.Login;

import java.util.List;

public class CheckLiveType {
    public boolean backgroundPlay = false;

    /**
     * Integer codes for the kind of live room, 0 to 4; setLiveType stores any int without checking
     * it against them.
     */
    public static final int DUO_BEI = 0;
    public static final int KAO_CHONG = 1;
    public static final int FUN_TALK_SMALL = 2;
    public static final int FUN_TALK_BIG = 3;
    public static final int VIDEO_RECORD = 4;

    public String accessToken;
    public int needShowShareButton;
    private String roomId;
    private long stime; // 直播开始时间
    public int liveStatus;
    public int isPlayback;

    public List<VideoRecordBean> videoRecordInfo; //回放地址
    private int liveType;

    public Login.Sign getKlive() {
        return klive;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getStime() {
        return stime;
    }

    public void setKlive(Login.Sign klive) {
        this.klive = klive;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }

    private Login.Sign klive;
}
