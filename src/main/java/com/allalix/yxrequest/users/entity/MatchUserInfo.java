/*
 * Holds two flags, occupied and boundWechat, both false unless filled from outside.
 */
package com.allalix.yxrequest.users.entity;

public class MatchUserInfo {
    private boolean occupied;
    private boolean boundWechat;

    public boolean isOccupied() { return occupied; }
    public boolean isBoundWechat() { return boundWechat; }
}
