/*
 * Holds a title, a genTime value and an int progress, each read through a getter, with no setters
 * in the class.
 */
package com.allalix.yxrequest.psychoScales.entity;

import java.util.List;

public class PsychologicalAssessment {
    private long genTime;
    private String no;
    private int progress;
    private String title;

    public long getGenTime() { return genTime; }
    public String getNo() { return no; }
    public int getProgress() { return progress; }
    public String getTitle() { return title; }

}
