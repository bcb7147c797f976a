/*
 * Carries one college id, fixed at construction, with no getter or setter to read or change it.
 */
package com.allalix.yxrequest.college.request;

public class CollegeIdReq {
    private String collegeId;

    public CollegeIdReq(String collegeId) {
        this.collegeId = collegeId;
    }

}
