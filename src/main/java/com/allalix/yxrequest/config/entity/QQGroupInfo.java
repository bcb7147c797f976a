/*
 * Serializable reply of getQqGroupInfo holding a group key and a group number, both kept as
 * strings and null until set.
 */
package com.allalix.yxrequest.config.entity;

import java.io.Serializable;

public class QQGroupInfo implements Serializable {
    private String groupKey;
    private String groupNumber;

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }
}
