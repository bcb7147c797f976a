/*
 * Five exam-mode constants; name() returns each exactly as written, and ordinal follows
 * declaration order.
 */
package com.allalix.yxrequest.v3.enums;

public enum ExamMode {
    NORMAL, OHTER, THREE_ONE_TWO, THREE_THREE, WEN_LI;

}
