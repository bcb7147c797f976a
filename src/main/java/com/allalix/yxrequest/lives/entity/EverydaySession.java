/*
 * Read-only count paired with a date string.
 */
package com.allalix.yxrequest.lives.entity;

public class EverydaySession {
    private int count;
    private String date;

    public int getCount() { return count; }
    public String getDate() { return date; }

}
