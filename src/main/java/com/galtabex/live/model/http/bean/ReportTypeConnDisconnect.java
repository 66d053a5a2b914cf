/*
 * Report payload for the conn_disconnect type with IP, ping and session id strings. Each getter
 * name matches its field, which the inherited reflection-based getParamsStr relies on; renaming a
 * field or its getter alone drops that value from the report.
 */
package com.galtabex.live.model.http.bean;

public class ReportTypeConnDisconnect extends AbsReportType {
    private String ip;
    private String ping;
    private String sessionId;

    public ReportTypeConnDisconnect(String ip, String ping, String sessionId) {
        super(AbsReportType.TYPE_CONN_DISCONNECT);
        this.ip = ip;
        this.ping = ping;
        this.sessionId = sessionId;
    }

    public String getIp() {
        return ip;
    }

    public String getPing() {
        return ping;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPing(String ping) {
        this.ping = ping;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
