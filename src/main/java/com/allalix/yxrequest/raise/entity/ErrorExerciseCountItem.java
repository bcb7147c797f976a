/*
 * Holds one time bucket of counts: a bucket kind, a start and end instant, a text label, a target
 * kind and three counters. Each value is stored and returned through a plain getter and setter,
 * with no checks and nothing derived from another field.
 */
package com.allalix.yxrequest.raise.entity;

import java.io.Serializable;

public class ErrorExerciseCountItem implements Serializable {

    private int dateType;
    /**
     * startTime and endTime are set independently, so nothing here checks their order or fixes
     * their unit.
     */
    private long startTime;
    private long endTime;
    /**
     * time is a separate text label and is not built from the numeric bounds; it stays null until
     * setTime runs.
     */
    private String time;
    private int targetType;
    /**
     * The three counters start at 0 and take any int, negatives included, because each setter
     * copies its argument unchanged.
     */
    private int cuotiUsageCount;
    private int masterCuotiCount;
    private int addNoteCount;

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public int getDateType() {
        return dateType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setCuotiUsageCount(int cuotiUsageCount) {
        this.cuotiUsageCount = cuotiUsageCount;
    }

    public void setMasterCuotiCount(int masterCuotiCount) {
        this.masterCuotiCount = masterCuotiCount;
    }

    public void setAddNoteCount(int addNoteCount) {
        this.addNoteCount = addNoteCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getCuotiUsageCount() {
        return cuotiUsageCount;
    }

    public int getMasterCuotiCount() {
        return masterCuotiCount;
    }

    public int getAddNoteCount() {
        return addNoteCount;
    }


}
