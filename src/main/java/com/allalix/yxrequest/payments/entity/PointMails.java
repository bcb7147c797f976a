/*
 * Wraps the getPointMall payload as a single list of PointGoodsBean items, each a name, an int
 * good code, a number string and three float prices. The classes store values only, and an unset
 * list stays null, so readers check before iterating.
 */
package com.allalix.yxrequest.payments.entity;

import java.io.Serializable;
import java.util.List;

public class PointMails implements Serializable {

    /**
     * getPointGoods returns this same list object, so changes made through that reference show up
     * here.
     */
    private List<PointGoodsBean> pointGoods;

    public List<PointGoodsBean> getPointGoods() {
        return pointGoods;
    }

    public void setPointGoods(List<PointGoodsBean> pointGoods) {
        this.pointGoods = pointGoods;
    }

    /**
     * Static nested, so it is created without a PointMails; its fields mirror PointMail, but the
     * two types are not interchangeable.
     */
    public static class PointGoodsBean implements Serializable {

        private String name;
        private int goodCode;
        private String no;
        private float cost;
        private float original;
        private float iapCost;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getGoodCode() {
            return goodCode;
        }

        public void setGoodCode(int goodCode) {
            this.goodCode = goodCode;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public float getCost() {
            return cost;
        }

        public void setCost(float cost) {
            this.cost = cost;
        }

        public float getOriginal() {
            return original;
        }

        public void setOriginal(float original) {
            this.original = original;
        }

        public float getIapCost() {
            return iapCost;
        }

        public void setIapCost(float iapCost) {
            this.iapCost = iapCost;
        }
    }
}
