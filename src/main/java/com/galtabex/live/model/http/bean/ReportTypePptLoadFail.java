/*
 * Report payload for the ppt_load_fail type holding the URL of the PPT that failed and a session
 * id; the inherited getParamsStr writes them as pptUrl=...;sessionId=...; when non-null.
 */
package com.galtabex.live.model.http.bean;

public class ReportTypePptLoadFail extends AbsReportType {
    private String pptUrl;
    private String sessionId;

    public ReportTypePptLoadFail(String pptUrl, String sessionId) {
        super(AbsReportType.TYPE_PPT_LOAD_FAIL);
        this.pptUrl = pptUrl;
        this.sessionId = sessionId;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
