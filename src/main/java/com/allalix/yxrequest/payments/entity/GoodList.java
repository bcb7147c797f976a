/*
 * Holds the getGoodsList catalogue as three lists: memberships, study-coin packs and extra
 * tutoring goods. A membership may point to a FudaoLeadBean as an attached good and list sub-good
 * numbers. Memberships and StudyCoins both carry the same name, number and three price fields. The
 * types only store values, and unset lists stay null, so readers check before iterating.
 */
package com.allalix.yxrequest.payments.entity;

import java.io.Serializable;
import java.util.List;

public class GoodList implements Serializable {

    private List<Memberships> memberships;
    private List<StudyCoins> studyCoins;
    private List<FudaoLeadBean> fudaoLead;

    public List<Memberships> getMemberships() {
        return memberships;
    }

    public void setMemberships(List<Memberships> memberships) {
        this.memberships = memberships;
    }

    public List<StudyCoins> getStudyCoins() {
        return studyCoins;
    }

    public void setStudyCoins(List<StudyCoins> studyCoins) {
        this.studyCoins = studyCoins;
    }

    public List<FudaoLeadBean> getFudaoLead() {
        return fudaoLead;
    }

    public void setFudaoLead(List<FudaoLeadBean> fudaoLead) {
        this.fudaoLead = fudaoLead;
    }

    /**
     * Static nested, so it is created without a GoodList; Memberships also reuses it for its
     * attached good.
     */
    public static class FudaoLeadBean implements Serializable {
        /**
         * Compile-time constant, so code elsewhere that reads it gets the value inlined and must
         * be recompiled if it changes.
         */
        public static final int GOODS_TYPE = 1;

        private String name;
        private String no;
        private float cost;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
    }

    /**
     * Inner, non-static class, so building one in code needs an enclosing GoodList, as in list.new
     * Memberships().
     */
    public class Memberships implements Serializable {

        /**
         * Starts at 0 on each construction until a setter changes it, which differs from
         * FudaoLeadBean.GOODS_TYPE, whose value is 1.
         */
        private int goodsType = 0;
        /**
         * Numbers of sub-goods as strings; null if never set.
         */
        private List<String> subGoodNo;
        /**
         * The boolean accessor follows the is-prefix bean form, giving isHasAttachGoodNotBuy.
         */
        private boolean hasAttachGoodNotBuy;
        /**
         * Same FudaoLeadBean type as the fudaoLead list entries; null when no attached good is
         * set.
         */
        private FudaoLeadBean attchGood;
        private String name;
        private String no;
        /**
         * cost, original and iapCost are three separate float prices with no rule linking them in
         * this class.
         */
        private float cost;
        private float original;
        private float iapCost;
        private String promotion;

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public List<String> getSubGoodNo() {
            return subGoodNo;
        }

        public void setSubGoodNo(List<String> subGoodNo) {
            this.subGoodNo = subGoodNo;
        }

        public boolean isHasAttachGoodNotBuy() {
            return hasAttachGoodNotBuy;
        }

        public void setHasAttachGoodNotBuy(boolean hasAttachGoodNotBuy) {
            this.hasAttachGoodNotBuy = hasAttachGoodNotBuy;
        }

        public FudaoLeadBean getAttchGood() {
            return attchGood;
        }

        public void setAttchGood(FudaoLeadBean attchGood) {
            this.attchGood = attchGood;
        }

        public void setPromotion(String promotion) {
            this.promotion = promotion;
        }

        public String getPromotion() {
            return promotion;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

    /**
     * Inner class like Memberships, holding the same name, number and three prices without the
     * membership extras.
     */
    public class StudyCoins implements Serializable {

        private String name;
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
