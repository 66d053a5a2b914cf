/*
 * Carries the data needed to log in to a room: room and user identity, display names, an icon, a
 * file path and a nested Sign holding a signature string, a timestamp and a version number. Both
 * classes are Serializable, so the whole object, Sign included, can go through Java serialization.
 */
package com.galtabex.live.model.bean;

import java.io.Serializable;

/**
 * 登录房间所需的数据封装.
 */
public class Login implements Serializable {

    /**
     * The sigin argument is stored in sign; filePath is not a parameter and keeps its empty-string
     * default until set.
     */
    public Login(String roomId, String userId, String userName, String teacherName, String icon, Sign sigin) {
        this.roomId = roomId;
        this.userId = userId;
        this.userName = userName;
        this.teacherName = teacherName;
        this.icon = icon;
        this.sign = sigin;

    }

    public Sign sign;
    public String roomId;
    public String userId;
    public String userName;
    public String filePath = "";
    public String teacherName;
    public String icon;

    @Override
    public String toString() {
        // icon is not printed, and the Sign is printed under the label klive.
        return "Login{" +
                "roomId='" + roomId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", klive=" + sign +
                '}';
    }


    /**
     * Has no constructor taking values, so sign, ts and ver start as null, 0 and 0 and are filled
     * only through the setters.
     */
    public static class Sign implements Serializable {
        private String sign;
        private long ts;
        private int ver;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public long getTs() {
            return ts;
        }

        public void setTs(long ts) {
            this.ts = ts;
        }

        public int getVer() {
            return ver;
        }

        public void setVer(int ver) {
            this.ver = ver;
        }

        @Override
        public String toString() {
            return "Klive{" +
                    "sign='" + sign + '\'' +
                    ", ts=" + ts +
                    ", ver=" + ver +
                    '}';
        }
    }
}
