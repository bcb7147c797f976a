/*
 * Wraps the user's finished live courses as a list of MyLiveSubjectInfo, paired with a timestamp
 * value.
 */
package com.allalix.yxrequest.lives.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的已结束直播课程 实体
 */
public class MyFinishedLiveCourseInfo implements Serializable {

    /**
     * Null until set, and it is the caller's own list rather than a copy.
     */
    private List<MyLiveSubjectInfo> finishedCourse;
    private long timestamp;

    public void setFinishedCourse(List<MyLiveSubjectInfo> finishedCourse) {
        this.finishedCourse = finishedCourse;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<MyLiveSubjectInfo> getFinishedCourse() {
        return finishedCourse;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
