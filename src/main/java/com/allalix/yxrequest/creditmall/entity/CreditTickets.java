/*
 * Serializable entity for one ticket entry, the value type of the VirtualGoodCode-keyed maps
 * returned by the ticket endpoints. It carries display data (pictures, name), costs, an owned
 * count and two small nested configs for the pop-up and banner. Only the two picture-URL getters
 * normalize null to an empty string; every other getter returns the field as stored, so it may be
 * null until set.
 */
package com.allalix.yxrequest.creditmall.entity;

import java.io.Serializable;
import java.util.List;

public class CreditTickets implements Serializable{

    private String popUpPic;
    private String bannerPic;
    private String soldGood;
    private String specificationKey;
    private String name;
    /**
     * pointCost is an int while studyCoinCostFloat is a float; the two costs are independent
     * fields and setting one does not change the other.
     */
    private int pointCost;
    private int owningCount;
    /**
     * Both nested config types implement Serializable themselves; otherwise Java serialization of
     * a CreditTickets with a non-null config would fail with NotSerializableException.
     */
    private PopUpConfig popUpConfig;
    private BannerConfig bannerConfig;
    private List<String> pictures;


    private float studyCoinCostFloat;

    public float getStudyCoinCostFloat() {
        return studyCoinCostFloat;
    }

    public void setStudyCoinCostFloat(float studyCoinCostFloat) {
        this.studyCoinCostFloat = studyCoinCostFloat;
    }

    /**
     * Pairs an int mode with a String target; this class does not interpret either value.
     */
    public static class PopUpConfig implements Serializable{

        private int mode;
        private String target;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }
    }

    /**
     * Same shape as PopUpConfig but a separate type, so a PopUpConfig cannot be assigned where a
     * BannerConfig is expected.
     */
    public static class BannerConfig implements  Serializable {

        private int mode;
        private String target;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }
    }

    /**
     * Returns "" instead of null so callers can use the result without a null check; the setter
     * still stores null as given.
     */
    public String getPopUpPic() {
        return popUpPic == null? "" :popUpPic;
    }

    public void setPopUpPic(String popUpPic) {
        this.popUpPic = popUpPic;
    }

    /**
     * Same null-to-empty rule as getPopUpPic.
     */
    public String getBannerPic() {
        return bannerPic == null?"":bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    /**
     * Returned as stored, with no null-to-empty substitution, unlike the two picture getters
     * above.
     */
    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public String getSoldGood() {
        return soldGood;
    }

    public void setSoldGood(String soldGood) {
        this.soldGood = soldGood;
    }

    public String getSpecificationKey() {
        return specificationKey;
    }

    public void setSpecificationKey(String specificationKey) {
        this.specificationKey = specificationKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPointCost() {
        return pointCost;
    }

    public void setPointCost(int pointCost) {
        this.pointCost = pointCost;
    }

    public int getOwningCount() {
        return owningCount;
    }

    public void setOwningCount(int owningCount) {
        this.owningCount = owningCount;
    }

    public PopUpConfig getPopUpConfig() {
        return popUpConfig;
    }

    public void setPopUpConfig(PopUpConfig popUpConfig) {
        this.popUpConfig = popUpConfig;
    }

    public BannerConfig getBannerConfig() {
        return bannerConfig;
    }

    public void setBannerConfig(BannerConfig bannerConfig) {
        this.bannerConfig = bannerConfig;
    }
}
