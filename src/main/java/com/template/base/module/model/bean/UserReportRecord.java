/*
 * Describes one report with three int fields and plain accessors.
 */
package com.template.base.module.model.bean;

/**
 * A report: what (reportType 1 user, 2 post), which (reportId) and why (reasonType).
 */
public class UserReportRecord {
    /**
     * All three fields are primitive ints defaulting to 0, which matches neither reportType listed
     * above, so each must be set before use.
     */
    private int reportId;
    private int reportType;
    private int reasonType;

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
