/*
 * Gson-mapped college entry returned both by the target query and by the college list, with a
 * local flag marking whether it is a target.
 */
package com.allalix.yxrequest.college.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CollegeTargetInfo implements Serializable {

    private String collegeId;
    private String name;//学校名
    private String badge;
    /**
     * Filled from the JSON "project" array.
     */
    @SerializedName("project")
    private List<String> label;
    /**
     * Filled from the JSON "targetRankPercent" and kept as text.
     */
    @SerializedName("targetRankPercent")
    private String percent;//录取机率
    /**
     * Has no SerializedName, so Gson reads it from the JSON key "isTarget".
     */
    private boolean isTarget;

    public boolean isTarget() {
        return isTarget;
    }

    /**
     * Returns this so the flag can be set inline, for example while filling a list.
     */
    public CollegeTargetInfo setTarget(boolean target) {
        isTarget = target;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getBadge() {
        return badge;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public List<String> getLabel() {
        return label;
    }

    public String getCollegeId() {
        return collegeId;
    }

    public void setCollegeId(String collegeId) {
        this.collegeId = collegeId;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
