package com.allalix.hfs;

/**
 * <p> 客户端类型
 */

public enum ClientType {
    /**
     * Client type: student or parent.
     */
    STUDENT, PARENT
}
