/*
 * Read-only record of one exchange: a list of bonus strings, the pay route and type as ints, a
 * timestamp and the sold good's name, quantity and price.
 */
package com.allalix.yxrequest.creditmall.entity;

import java.util.List;

public class ExchangeRecord {
    private List<String> bonusBox;
    /**
     * An int code whose values are not defined in this class.
     */
    private int payThrough;
    private SoldGoodBean soldGood;
    private long time;
    private int type;

    public List<String> getBonusBox() { return bonusBox; }
    public int getPayThrough() { return payThrough; }
    public SoldGoodBean getSoldGood() { return soldGood; }
    public long getTime() { return time; }
    public int getType() { return type; }

    public static class SoldGoodBean {
        private String name;
        private int number;
        /**
         * An int, so any fractional price cannot be held here.
         */
        private int price;

        public String getName() { return name; }
        public int getNumber() { return number; }
        public int getPrice() { return price; }
    }

}
