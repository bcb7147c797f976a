package com.allalix.user.mine.enums;

/**
 * 订单状态: value is the server code of a charge record's status.
 */
public enum PaymentStatus {
    WAIT(1),        //待支付
    COMPLETE(2),    //已完成
    CLOSE(3);       //已关闭

    private int value;

    PaymentStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
