/*
 * Result object with a user ID and a student ID; ImportedUsersService.verifyImportedUserStatus
 * returns it inside a YxHttpResult.
 */
package com.allalix.yxrequest.userRegister.entity;

import java.io.Serializable;

public class ActiveInfo implements Serializable {
    private String userId;
    private String studentId;

    public String getUserId() {
        return userId;
    }

    /**
     * Each setter returns this so calls can chain, e.g. new
     * ActiveInfo().setUserId(a).setStudentId(b).
     */
    public ActiveInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getStudentId() {
        return studentId;
    }

    public ActiveInfo setStudentId(String studentId) {
        this.studentId = studentId;
        return this;
    }
}
