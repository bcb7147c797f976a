/*
 * Response of fetchXbAnswerCheckTimes, holding a single count.
 */
package com.allalix.yxrequest.wrongItems.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XuebaTimes implements Serializable {
    /**
     * Gson reads the JSON key check_times into this field; with no setter, that is its only
     * source, and it reads 0 otherwise.
     */
    @SerializedName("check_times")
    private int checkTimes;

    public int getCheckTimes() {
        return checkTimes;
    }
}
