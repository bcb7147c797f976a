/*
 * Two student kinds with fixed ints, 1 for VIRTUALSTUDENT and 2 for REALSTUDENT. No Gson names or
 * reverse lookup are defined here.
 */
package com.allalix.yxrequest.enums;

import java.io.Serializable;

/**
 * 学生真实类型
 */
public enum StudentType implements Serializable {

    //来源 1 虚拟学生 2 真实学生
    VIRTUALSTUDENT(1),

    REALSTUDENT(2);


    private int value;

    StudentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
