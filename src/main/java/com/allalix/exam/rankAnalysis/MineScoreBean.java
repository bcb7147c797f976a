/*
 * Plain holder pairing a name with a score, both stored as strings.
 */
package com.allalix.exam.rankAnalysis;

public class MineScoreBean {
    String name;
    String score;
    public MineScoreBean(String name, String score) {
        this.name = name;
        this.score = score;
    }
}
