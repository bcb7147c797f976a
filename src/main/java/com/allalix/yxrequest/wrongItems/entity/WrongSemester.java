/*
 * Per-semester summary held in WrongSubject's semester list: a name plus the counts wrongNum and
 * reviewNum, both 0 until set.
 */
package com.allalix.yxrequest.wrongItems.entity;

import java.io.Serializable;

public class WrongSemester implements Serializable{
    private String name;
    private int wrongNum;
    private int reviewNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(int wrongNum) {
        this.wrongNum = wrongNum;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }
}
