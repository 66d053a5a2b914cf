/*
 * Report payload for the conn_fail type with IP and ping strings; the inherited getParamsStr
 * writes them through their matching getters and drops either one when it is null.
 */
package com.galtabex.live.model.http.bean;

public class ReportTypeConnFail extends AbsReportType {
    private String ip;
    private String ping;

    public ReportTypeConnFail(String ip, String ping) {
        super(AbsReportType.TYPE_CONN_FAIL);
        this.ip = ip;
        this.ping = ping;
    }

    public String getIp() {
        return ip;
    }

    public String getPing() {
        return ping;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPing(String ping) {
        this.ping = ping;
    }
}
