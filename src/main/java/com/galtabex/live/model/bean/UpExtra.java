/*
 * Plain holder for three strings describing where a report comes from: device model, SDK version
 * and app version, each with a getter and setter. AbsReportType.addExtra fills one and appends its
 * values to a report string.
 */
package com.galtabex.live.model.bean;

/**
 * Desc : 数据上报的额外信息。 包括：agent（系统型号）、sdkVersion（SDK版本）、appVersion(app版本)
 * 三项数据
 */
public class UpExtra {
    /**
     * 设备型号
     */
    private String agent;
    /**
     * sdk版本
     */
    private String sdkVersion;
    /**
     * app 版本
     */
    private String appVersion;

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String toString() {
        // Prints the fields in the same agent, sdkVersion, appVersion order that addExtra appends
        // them.
        return "UpExtra{" +
                "agent='" + agent + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }
}
