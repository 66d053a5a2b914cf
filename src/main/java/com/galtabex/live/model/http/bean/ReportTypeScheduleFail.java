/*
 * Report payload for schedule_fail with no fields beyond those of the base class.
 */
package com.galtabex.live.model.http.bean;

public class ReportTypeScheduleFail extends AbsReportType {

    public ReportTypeScheduleFail() {
        super(AbsReportType.TYPE_SCHEDULE_FAIL);
    }
}
