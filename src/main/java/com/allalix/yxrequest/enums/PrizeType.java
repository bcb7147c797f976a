/*
 * Prize kinds with int codes. Gson reads the JSON strings "1" to "5" and "9999" by
 * @SerializedName, and getEnum maps an int code, sending any unknown value to OTHER.
 */
package com.allalix.yxrequest.enums;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum PrizeType implements Serializable {
    @SerializedName(value = "1") TasteUpgrade(1),//体验会员升级
    @SerializedName(value = "2") Coupon(2), //优惠券
    @SerializedName(value = "3") CommonHtml(3), //普通html
    @SerializedName(value = "4") RawHtml(4), //裸Html接口

    @SerializedName(value = "5") Native(5), //原生服务

    /**
     * OTHER's own code 9999 is also the getEnum fallback, so getEnum(6) and getEnum(9999) both
     * return OTHER.
     */
    @SerializedName(value = "9999") OTHER(9999); //未知
    private int value;
    PrizeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PrizeType getEnum(int value) {
        PrizeType[] types = PrizeType.values();
        for (PrizeType type : types) {
            if (value == type.getValue()) {
                return type;
            }
        }
        return OTHER;
    }
}
