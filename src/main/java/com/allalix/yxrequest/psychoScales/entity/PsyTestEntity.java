/*
 * Serializable reply of getLatestStatus describing the most recent assessment. It holds a status
 * code, the assessment number, an attendance count, the finish time, whether the gift was
 * received, and the report lines. It has only plain getters and setters, so no field is checked or
 * derived.
 */
package com.allalix.yxrequest.psychoScales.entity;

import java.io.Serializable;
import java.util.List;

public class PsyTestEntity implements Serializable {

    /**
     * An int code whose meaning is not defined in this class. It starts at 0 until set.
     */
    private int status;
    private String no;
    private int attendNum;
    private long finishTime;
    private boolean hasReceivedGift;
    private List<String> report;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getAttendNum() {
        return attendNum;
    }

    public void setAttendNum(int attendNum) {
        this.attendNum = attendNum;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setHasReceivedGift(boolean hasReceivedGift) {
        this.hasReceivedGift = hasReceivedGift;
    }

    public boolean getHasReceivedGift() {
        return hasReceivedGift;
    }

    public void setReport(List<String> report) {
        this.report = report;
    }

    public List<String> getReport() {
        return report;
    }

}
