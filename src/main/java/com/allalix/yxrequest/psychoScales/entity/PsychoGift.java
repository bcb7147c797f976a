/*
 * Serializable reply of claimFinishGift, carrying a single float, studyCoinRestFloat, through a
 * plain getter and setter.
 */
package com.allalix.yxrequest.psychoScales.entity;

import java.io.Serializable;

public class PsychoGift implements Serializable {

    private float studyCoinRestFloat;

    public float getStudyCoinRestFloat() {
        return studyCoinRestFloat;
    }

    public void setStudyCoinRestFloat(float studyCoinRestFloat) {
        this.studyCoinRestFloat = studyCoinRestFloat;
    }
}
