/*
 * Two goods sources, each with a fixed int value, and no reverse lookup from int to constant.
 */
package com.allalix.yxrequest.enums;

public enum GoodsFrom {
    HAOFENSHU(1),
    FUDAO(2);

    private int value;

    GoodsFrom(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
