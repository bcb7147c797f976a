/*
 * Holds one subject's figures: the subject name, a rankPart label, the average, the rank, and the
 * raiseScore and raiseRank numbers. Each is a plain field with a getter and setter and no logic.
 */
package com.allalix.yxrequest.v3.exam.entity;

import java.io.Serializable;

public class LianKaoSingleOverview implements Serializable {

    /**
     * subject : 数学
     * avg : 121.3
     * rank : 3
     * raiseScore : 200.5
     * raiseRank : 10
     */

    /**
     * "rankPart": "文科 230",
     */
    private String rankPart;
    private String  subject;
    private float avg;
    /**
     * rank and raiseRank are ints that default to 0 when unset, so 0 cannot be told apart from a
     * missing rank.
     */
    private int rank;
    private float raiseScore;
    private int raiseRank;

    public String getRankPart() {
        return rankPart;
    }

    public void setRankPart(String rankPart) {
        this.rankPart = rankPart;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public float getAvg() {
        return avg;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public float getRaiseScore() {
        return raiseScore;
    }

    public void setRaiseScore(float raiseScore) {
        this.raiseScore = raiseScore;
    }

    public int getRaiseRank() {
        return raiseRank;
    }

    public void setRaiseRank(int raiseRank) {
        this.raiseRank = raiseRank;
    }
}
