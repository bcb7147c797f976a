/*
 * Three study-coin usage choices, each carrying an integer code from 1 to 3.
 */
package com.allalix.hfs.membercenter.enums;

public enum  UseStudyCoin {
    All(1),
    Some(2),
    None(3);
    private int value;
    private UseStudyCoin(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
