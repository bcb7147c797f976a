/*
 * Third-party payment states as the ints 1 to 5, plus 999 for the catch-all. Only the forward
 * mapping through getValue exists, so turning a raw int back into a constant needs a scan of
 * values().
 */
package com.allalix.yxrequest.enums;

/**
 * 第三方支付状态
 */
public enum ThirdPartyPayStatus {
    NOT_PAYED(1),        //未支付
    PAYING(2),        //支付中
    SUCCESS(3),               //支付成功
    CLOSED(4),                  //支付已关闭
    REFUND(5),               //支付成功已退款
    UNKNOWN(999);        // 落单失败/查单异常/未知

    private int value;

    ThirdPartyPayStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
