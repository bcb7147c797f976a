/*
 * Serializable entity for one item in the list endpoints (fetchSoldGoods and
 * fetchRecommendedGoods). It holds item-level data (id, name, type, purchase limit, pictures) plus
 * a list of SpecificationsBean entries, each carrying its own prices and bought count. All
 * accessors read or write fields directly; list getters return the stored reference, which may be
 * null until the converter or a setter fills it. The id is the value that fetchSoldGoodDetail
 * takes as its path parameter.
 */
package com.allalix.yxrequest.creditmall.entity;

import java.io.Serializable;
import java.util.List;

public class SoldGood implements Serializable{


    /**
     * Stored as a long; this class applies no unit or conversion to it.
     */
    private long lastModifyTime;
    private String id;
    private String name;
    private int type;
    /**
     * Kept as a plain int; nothing here checks it against boughtQuantity in the specifications.
     */
    private int purchaseLimit;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPurchaseLimit() {
        return purchaseLimit;
    }

    public void setPurchaseLimit(int purchaseLimit) {
        this.purchaseLimit = purchaseLimit;
    }

    /**
     * These fields are declared after some accessors; Java field placement has no effect on access
     * or on serialization.
     */
    private List<SpecificationsBean> specifications;
    private List<String> pictures;

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    public void setSpecifications(List<SpecificationsBean> specifications) {
        this.specifications = specifications;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    /**
     * Shares its simple name with SoldGoodDetail.SpecificationsBean, but the two are distinct
     * types with different fields, so code importing both must qualify one of them. Each price has
     * a matching promotion field, and point and study-point amounts are ints while study-coin
     * amounts are floats.
     */
    public static class SpecificationsBean implements Serializable{

        private int goodCode;
        private String key;
        private int pointPrice;
        private int pointPromotion;
        private int boughtQuantity;
        private int studyPointPrice;
        private int studyPointPromotion;


        /**
         * The float study-coin price and promotion are set independently of the int point and
         * study-point prices; no field is derived from another.
         */
        private float studyCoinPriceFloat;
        private float studyCoinPromotionFloat;

        public float getStudyCoinPriceFloat() {
            return studyCoinPriceFloat;
        }

        public void setStudyCoinPriceFloat(float studyCoinPriceFloat) {
            this.studyCoinPriceFloat = studyCoinPriceFloat;
        }

        public float getStudyCoinPromotionFloat() {
            return studyCoinPromotionFloat;
        }

        public void setStudyCoinPromotionFloat(float studyCoinPromotionFloat) {
            this.studyCoinPromotionFloat = studyCoinPromotionFloat;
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

        public int getBoughtQuantity() {
            return boughtQuantity;
        }

        public void setBoughtQuantity(int boughtQuantity) {
            this.boughtQuantity = boughtQuantity;
        }
    }
}
