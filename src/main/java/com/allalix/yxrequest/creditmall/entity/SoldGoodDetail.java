/*
 * Serializable entity returned by fetchSoldGoodDetail, giving the full view of one item: name,
 * description, type, purchase limit, remaining chances, pictures and a list of per-specification
 * pricing entries. Every accessor reads or writes its field directly with no defaults, so object
 * fields and lists stay null until the converter or a setter fills them. Its nested
 * SpecificationsBean extends the list-view version in SoldGood with a tag, a remaining quantity
 * and an int study-coin price.
 */
package com.allalix.yxrequest.creditmall.entity;

import java.io.Serializable;
import java.util.List;

public class SoldGoodDetail implements Serializable{

    private String name;
    private int purchaseLimit;
    private String description;
    /**
     * A plain int with no bounds enforced here; a value of 0 or below is stored as given.
     */
    private int leftChance;
    private int type;
    private List<String> pictures;
    /**
     * Holds SoldGoodDetail.SpecificationsBean, not SoldGood.SpecificationsBean, so the list types
     * of the two entities cannot be assigned to each other.
     */
    private List<SpecificationsBean> specifications;

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPurchaseLimit() {
        return purchaseLimit;
    }

    public void setPurchaseLimit(int purchaseLimit) {
        this.purchaseLimit = purchaseLimit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    public void setSpecifications(List<SpecificationsBean> specifications) {
        this.specifications = specifications;
    }

    public int getLeftChance() {
        return leftChance;
    }

    public void setLeftChance(int leftChance) {
        this.leftChance = leftChance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Besides the fields shared with the list-view type, adds tag, leftQuantity and an int
     * studyCoinPrice; it is Serializable so that serializing the enclosing detail does not fail on
     * its list elements.
     */
    public static class SpecificationsBean implements Serializable{

        private int goodCode;
        private String tag;
        private String key;
        /**
         * Declared as float, so getLeftQuantity returns a float; comparing it with int counts such
         * as boughtQuantity widens the int to float.
         */
        private float leftQuantity;
        private int pointPrice;
        private int pointPromotion;
        /**
         * studyCoinPrice (int) and studyCoinPriceFloat (float) are separate fields; setting one
         * leaves the other unchanged, so a caller must read the one the server actually fills.
         */
        private int studyCoinPrice;
        private int studyPointPrice;
        private int studyPointPromotion;
        /**
         * Kept apart from leftQuantity and purchaseLimit; nothing in this class adds or compares
         * these counts.
         */
        private int boughtQuantity;

        /**
         * These float study-coin fields mirror the ones in SoldGood.SpecificationsBean, so code
         * that handles both views can read prices the same way.
         */
        private float studyCoinPriceFloat;
        private float studyCoinPromotionFloat;

        public float getStudyCoinPromotionFloat() {
            return studyCoinPromotionFloat;
        }

        public void setStudyCoinPromotionFloat(float studyCoinPromotionFloat) {
            this.studyCoinPromotionFloat = studyCoinPromotionFloat;
        }

        public float getStudyCoinPriceFloat() {
            return studyCoinPriceFloat;
        }

        public void setStudyCoinPriceFloat(float studyCoinPriceFloat) {
            this.studyCoinPriceFloat = studyCoinPriceFloat;
        }

        public int getStudyPointPrice() {
            return studyPointPrice;
        }

        public void setStudyPointPrice(int studyPointPrice) {
            this.studyPointPrice = studyPointPrice;
        }

        public int getStudyPointPromotion() {
            return studyPointPromotion;
        }

        public void setStudyPointPromotion(int studyPointPromotion) {
            this.studyPointPromotion = studyPointPromotion;
        }

        public int getGoodCode() {
            return goodCode;
        }

        public void setGoodCode(int goodCode) {
            this.goodCode = goodCode;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public float getLeftQuantity() {
            return leftQuantity;
        }

        public void setLeftQuantity(float leftQuantity) {
            this.leftQuantity = leftQuantity;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getPointPrice() {
            return pointPrice;
        }

        public void setPointPrice(int pointPrice) {
            this.pointPrice = pointPrice;
        }

        public int getPointPromotion() {
            return pointPromotion;
        }

        public void setPointPromotion(int pointPromotion) {
            this.pointPromotion = pointPromotion;
        }

        public int getStudyCoinPrice() {
            return studyCoinPrice;
        }

        public void setStudyCoinPrice(int studyCoinPrice) {
            this.studyCoinPrice = studyCoinPrice;
        }

        public int getBoughtQuantity() {
            return boughtQuantity;
        }

        public void setBoughtQuantity(int boughtQuantity) {
            this.boughtQuantity = boughtQuantity;
        }
    }
}
