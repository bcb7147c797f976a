/*
 * Holds the unlock state returned by both fetchUnlockStatus and unlockSubject: three int counters,
 * a memberOnly value stored as an int, and a map of Boolean values keyed by String. Every int
 * reads 0 and the map reads null until set.
 */
package com.allalix.yxrequest.wrongItems.entity;

import java.io.Serializable;
import java.util.HashMap;

public class ErrorLockedDetailEntity implements Serializable {
    private int unlockedSubjectNumber;
    private int totalUsageTime;
    private int nextStepLeftTime;
    private int memberOnly;

    public int getMemberOnly() {
        return memberOnly;
    }

    public void setMemberOnly(int memberOnly) {
        this.memberOnly = memberOnly;
    }

    public void setSubject(HashMap<String, Boolean> subject) {
        this.subject = subject;
    }

    /**
     * Values are boxed Boolean, so get on an absent key returns null, and unboxing that into a
     * boolean throws NullPointerException.
     */
    private HashMap<String, Boolean> subject;

    public void setUnlockedSubjectNumber(int unlockedSubjectNumber) {
        this.unlockedSubjectNumber = unlockedSubjectNumber;
    }

    public void setTotalUsageTime(int totalUsageTime) {
        this.totalUsageTime = totalUsageTime;
    }

    public void setNextStepLeftTime(int nextStepLeftTime) {
        this.nextStepLeftTime = nextStepLeftTime;
    }

    public HashMap<String, Boolean> getSubject() {
        return subject;
    }

    public int getUnlockedSubjectNumber() {
        return unlockedSubjectNumber;
    }

    public int getTotalUsageTime() {
        return totalUsageTime;
    }

    public int getNextStepLeftTime() {
        return nextStepLeftTime;
    }
}
