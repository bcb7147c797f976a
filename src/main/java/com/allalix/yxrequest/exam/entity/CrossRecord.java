/*
 * Describes one cross-comparison entry: a time, class name, rank, defeat ratio, rank part and
 * type, a record flag and a count. It is the element type of CrossInfo's records list and also the
 * payload that postCrossInfo returns. Only setLeft and setRecord return this for chaining.
 */
package com.allalix.yxrequest.exam.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CrossRecord implements Serializable {

    private long time;
    /**
     * Gson maps the JSON key class_name onto this field; the other fields keep the converter's
     * default naming, so isRecord is read from a key with that same name.
     */
    @SerializedName("class_name")
    private String className;
    private int rank;
    private float defeatRatio;
    private String rankPart;
    private boolean isRecord;
    private int rankType;
    private int left;

    public String getRankPart() {
        return rankPart;
    }

    public void setRankPart(String rankPart) {
        this.rankPart = rankPart;
    }

    public float getDefeatRatio() {
        return defeatRatio;
    }

    public void setDefeatRatio(float defeatRatio) {
        this.defeatRatio = defeatRatio;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public int getLeft() {
        return left;
    }

    public CrossRecord setLeft(int left) {
        this.left = left;
        return this;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public CrossRecord setRecord(boolean record) {
        isRecord = record;
        return this;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }


    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
