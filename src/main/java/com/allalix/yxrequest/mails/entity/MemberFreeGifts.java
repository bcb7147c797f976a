/*
 * Holds two counts, left and total, readable through getters only.
 */
package com.allalix.yxrequest.mails.entity;

public class MemberFreeGifts {
    private int left;
    private int total;

    public int getLeft() { return left; }
    public int getTotal() { return total; }

}
