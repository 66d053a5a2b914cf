package com.galtabex.live.model.http.bean;

public class ReportTypeBufferEmpty extends AbsReportType {

    private String bufferTime;
    private String ip;
    private String ping;
    private String sessionId;

    public ReportTypeBufferEmpty(String bufferTime, String ip, String ping, String sessionId) {
        super(AbsReportType.TYPE_BUFFER_EMPTY);
        this.bufferTime = bufferTime;
        this.ip = ip;
        this.ping = ping;
        this.sessionId = sessionId;
    }

    public String getBufferTime() {
        return bufferTime;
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

    public void setBufferTime(String bufferTime) {
        this.bufferTime = bufferTime;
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

    @Override
    public String toString() {
        // Prints only the four fields of this class; type, userId and device from the base class
        // are left out.
        return "ReportTypeBufferEmpty{" +
                "bufferTime='" + bufferTime + '\'' +
                ", ip='" + ip + '\'' +
                ", ping='" + ping + '\'' +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }
}
