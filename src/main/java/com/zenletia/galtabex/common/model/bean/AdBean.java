/*
 * Holds one ad image: its id, image url, state, click action and stime. canUse is true for any
 * state other than HAS_NO_AD, so a bean whose state was never set (0) counts as having no ad. Two
 * beans are equal when their adId values match, and two null ids also count as equal.
 */
package com.zenletia.galtabex.common.model.bean;

import com.zenletia.galtabex.push.model.bean.Action;

/**
 * 广告图片信息实体
 */
public class AdBean {

    public static final int HAS_NO_AD = 0;//无广告图

    public boolean canUse() {
        return state != HAS_NO_AD;
    }

    @Override
    public boolean equals(Object o) {
        // Any other object falls back to identity comparison in Object.equals.
        if (o instanceof AdBean) {
            return ((AdBean) o).adId == null ? adId == null : ((AdBean) o).adId.equals(adId);
        } else {
            return super.equals(o);
        }
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdUrl() {
        // A null url comes back as an empty string, though toString still prints the raw field.
        return adUrl == null ? "" : adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public long getStime() {
        return stime;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }

    @Override
    public String toString() {
        return "AdBean{" +
                "action=" + action +
                ", state=" + state +
                ", adId='" + adId + '\'' +
                ", adUrl='" + adUrl + '\'' +
                ", stime=" + stime +
                '}';
    }

    private Action action;
    private int state;
    private String adId;
    private String adUrl;
    private long stime;
}
