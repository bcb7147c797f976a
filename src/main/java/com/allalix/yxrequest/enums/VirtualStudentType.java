/*
 * Two virtual-student sources with the ints 1 and 2, exposed only through getValue.
 */
package com.allalix.yxrequest.enums;

import java.io.Serializable;

public enum VirtualStudentType implements Serializable {

    FROMPASS(1),

    FROMSTUDENT(2);

    private int value;

    VirtualStudentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
