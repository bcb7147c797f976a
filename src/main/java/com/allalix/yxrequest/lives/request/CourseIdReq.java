/*
 * Request object holding one course id, set in the constructor and never changed.
 */
package com.allalix.yxrequest.lives.request;

public class CourseIdReq {
    private String courseId;

    public CourseIdReq(String courseId) {
        this.courseId = courseId;
    }

}
