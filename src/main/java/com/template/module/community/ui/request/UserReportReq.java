package com.template.module.community.ui.request;

/**
 * Request body for reporting: who reports (userId), what (reportId, of reportType 2 = post) and
 * why (reasonType).
 */
public class UserReportReq {

    private int userId;
    private int reportId;
    private int reportType;
    private int reasonType;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getReasonType() {
        return reasonType;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }
}
