/*
 * Wraps one timestamp value, readable through its getter only.
 */
package com.allalix.yxrequest.online.entity;

public class OnlineTime {
    private long timestamp;

    public long getTimestamp() { return timestamp; }
}
