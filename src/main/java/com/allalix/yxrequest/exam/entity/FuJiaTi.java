/*
 * Holds three values parsed from a response: an original score, a fujiati score read from the JSON
 * key fujiati, and an int policy. No method relates the two scores, and each setter stores its
 * value unchanged.
 */
package com.allalix.yxrequest.exam.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FuJiaTi implements Serializable {

    private float originalScore;
    @SerializedName("fujiati")
    private float fujiatiScore;
    private int policy; // 政策

    public float getOriginalScore() {
        return originalScore;
    }

    public void setOriginalScore(float originalScore) {
        this.originalScore = originalScore;
    }


    public float getFujiatiScore() {
        return fujiatiScore;
    }

    public void setFujiatiScore(float fujiatiScore) {
        this.fujiatiScore = fujiatiScore;
    }


    public int getPolicy() {
        return policy;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }
}
