/*
 * Body for NativeUsersService.bindRealStudent, holding a chosen student ID and a student ID that
 * the constructor sets and the setters can replace.
 */
package com.allalix.yxrequest.userRegister.request;

import java.io.Serializable;

public class VirtualBindStudentIdReq implements Serializable {

    /**
     * Package-private fields, reachable directly from this package as well as through the
     * accessors.
     */
    String chooseStuId;
    String studentId;

    public VirtualBindStudentIdReq(String chooseStuId, String studentId) {
        this.chooseStuId = chooseStuId;
        this.studentId = studentId;
    }


    public String getChooseStuId() {
        return chooseStuId;
    }

    public void setChooseStuId(String chooseStuId) {
        this.chooseStuId = chooseStuId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
