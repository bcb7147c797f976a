/*
 * Maps the exchange codes 1 and 3 to labelled constants; getPointExchangeType falls back to
 * CREDIT_EXCHANGE for any other code, such as 0 or 2, so it never returns null.
 */
package com.allalix.hfs.credit.constants;

public enum PointExchangeType {
    CREDIT_EXCHANGE("商城商品兑换",1),
    CREDIT_LUCKYDRAW("积分抽奖",3) ;

    private String name;
    private int value;

    PointExchangeType(String name,int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public static PointExchangeType getPointExchangeType(int value){
        for(PointExchangeType type : values()){
            if(value == type.getValue()){
                return type;
            }
        }
        return CREDIT_EXCHANGE;
    }

}
