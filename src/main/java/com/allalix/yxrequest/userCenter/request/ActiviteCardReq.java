/*
 * Carries a single student ID, set once by the constructor; the class has no setters or getters.
 */
package com.allalix.yxrequest.userCenter.request;

import java.io.Serializable;

public class ActiviteCardReq implements Serializable {

    private String studentId;

    public ActiviteCardReq(String studentId) {
        this.studentId = studentId;
    }
}
