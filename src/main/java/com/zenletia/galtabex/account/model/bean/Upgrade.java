/*
 * Serializable holder for update data: version code and name, download URL, size, MD5, summary
 * text, and int flags for upgrade, force update and small channel. It only stores and returns what
 * is set on it; nothing here validates or compares the values.
 */
package com.zenletia.galtabex.account.model.bean;

import java.io.Serializable;

public class Upgrade implements Serializable {

    /**
     * 强制更新
     */
    public static final int FORCE_UPGRADE = 1;

    /**
     * 非强制更新
     */
    public static final int UNFORCE_UPGRADE = 0;

    /**
     * 小渠道升级
     */
    public static final int SMALL_CHANNEL_UPGRADE = 1;

    private int upgrade;
    /**
     * Boxed Long, so getSize returns null when the size was never set, and a caller that unboxes
     * it to long must check for that first.
     */
    private Long size;
    private String summary;
    private String url;
    /**
     * Kept as a primitive int even though getVersionCode returns Integer, so an unset code reads
     * as 0 and the getter never returns null.
     */
    private int versionCode;
    private String versionName;
    private String md5;
    /**
     * forceUpdate and smallChannel default to 0 when never set, which equals UNFORCE_UPGRADE;
     * SMALL_CHANNEL_UPGRADE shares the value 1 with FORCE_UPGRADE.
     */
    private int forceUpdate;
    private int smallChannel;

    public int getForceUpdate() {
        return forceUpdate;
    }



    public String getMd5() {
        return md5;
    }

    public Long getSize() {
        return size;
    }

    public int getSmallChannel() {
        return smallChannel;
    }

    public String getSummary() {
        return summary;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public String getUrl() {
        return url;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setSmallChannel(int smallChannel) {
        this.smallChannel = smallChannel;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Unboxes into the int field, so passing null throws NullPointerException; a literal null
     * argument selects this overload, not the int one.
     */
    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Lists every field except smallChannel.
     */
    @Override
    public String toString() {
        return "Upgrade{" +
                "upgrade=" + upgrade +
                ", size=" + size +
                ", summary='" + summary + '\'' +
                ", url='" + url + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", md5='" + md5 + '\'' +
                ", forceUpdate=" + forceUpdate +
                '}';
    }
}
