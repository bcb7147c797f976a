/*
 * Lists two jump layout modes, each carrying a fixed integer code that getValue returns.
 */
package com.allalix.yxrequest.lives.enums;

import java.io.Serializable;

/**
 * 跳转类型
 * {1:无分列模式,2:有分列模式}
 */

public enum JumpSettingType implements Serializable {

    /**
     * 不分列模式
     */
    NOT_SEPARATED(1),

    /**
     * 分列模式
     */
    SEPARATED(2);

    /**
     * Stores the code from each constant's declaration: NOT_SEPARATED holds 1 and SEPARATED holds
     * 2.
     */
    JumpSettingType(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }
}
