/*
 * Carries the cross-comparison view that getCrossInfo returns: a list of records, class names,
 * share and purchase flags, and a count. The setters for hasBought, records and share return this
 * for chaining. setLeft and setClassNames return void, so a chain has to end with one of them.
 */
package com.allalix.yxrequest.exam.entity;

import java.io.Serializable;
import java.util.List;

public class CrossInfo implements Serializable {

    private List<CrossRecord> records;
    private boolean isShare;
    private boolean hasBought;
    private int left;
    private List<String> classNames;

    public boolean isHasBought() {
        return hasBought;
    }

    public CrossInfo setHasBought(boolean hasBought) {
        this.hasBought = hasBought;
        return this;
    }

    public List<CrossRecord> getRecords() {
        return records;
    }

    public CrossInfo setRecords(List<CrossRecord> records) {
        this.records = records;
        return this;
    }

    public boolean isShare() {
        return isShare;
    }

    public CrossInfo setShare(boolean share) {
        isShare = share;
        return this;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public List<String> getClassNames() {
        return classNames;
    }

    public void setClassNames(List<String> classNames) {
        this.classNames = classNames;
    }
}
