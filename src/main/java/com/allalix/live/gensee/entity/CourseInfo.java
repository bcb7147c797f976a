/*
 * Serializable holder for a course's ID, classroom key, display name and ordering value, which are
 * filled and read only through its setters and getters.
 */
package com.allalix.live.gensee.entity;

import java.io.Serializable;

public class CourseInfo implements Serializable{
    private String courseId;//课程ID
    private String mtgKey;//课堂ID
    private String name;//课程名称
    /**
     * This is a primitive field, so an order that was never set reads as 0 rather than null.
     */
    private int courseOrder;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setMtgKey(String mtgKey) {
        this.mtgKey = mtgKey;
    }

    public String getMtgKey() {
        return mtgKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCourseOrder() {
        return courseOrder;
    }

    public void setCourseOrder(int courseOrder) {
        this.courseOrder = courseOrder;
    }
}
