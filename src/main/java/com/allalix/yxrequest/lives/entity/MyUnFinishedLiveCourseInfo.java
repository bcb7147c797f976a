/*
 * Has the same shape as the finished-course wrapper but covers courses that are not yet finished:
 * a timestamp plus a MyLiveSubjectInfo list.
 */
package com.allalix.yxrequest.lives.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的未结束直播课程 实体
 */
public class MyUnFinishedLiveCourseInfo implements Serializable {

    private long timestamp;
    /**
     * Null until set. The setter stores the caller's list itself, so later edits to that list show
     * here.
     */
    private List<MyLiveSubjectInfo> unfinishedCourse;


    public void setUnfinishedCourse(List<MyLiveSubjectInfo> unfinishedCourse) {
        this.unfinishedCourse = unfinishedCourse;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<MyLiveSubjectInfo> getUnfinishedCourse() {
        return unfinishedCourse;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
