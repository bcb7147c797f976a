/*
 * Describes a reward package: received and show flags, a description, a code, a count, and a list
 * of Reward items, each with a VirtualGoodCode, two counters, a name and a picture. Every setter
 * returns this, so calls can be chained, e.g. new KbReward().setReceived(false).setRewardCount(3).
 */
package com.allalix.yxrequest.userCenter.entity;

import com.allalix.yxrequest.enums.VirtualGoodCode;

import java.io.Serializable;
import java.util.List;

/**
 * 考宝包
 */

public class KbReward implements Serializable{

    /**
     * 是否可领取考宝包
     */
    private boolean isReceived;
    /**
     * 考宝包描述
     */
    private String description;
    /**
     * 礼包清单
     */
    private List<Reward> rewards;
    private int rewardCode;

    /**
     * The is prefix is split here just as with isReceived: Gson uses the field name isNeedShow,
     * while the accessors expose needShow.
     */
    private boolean isNeedShow;

    /**
     * Stored on its own; nothing ties it to rewards.size(), so the two can disagree.
     */
    private int rewardCount;

    public boolean isReceived() {
        return isReceived;
    }

    /**
     * setReceived writes the field isReceived, so a mapper that pairs accessors sees a property
     * called received, while Gson, which reads fields, sees isReceived.
     */
    public KbReward setReceived(boolean received) {
        isReceived = received;
        return this;
    }

    public int getRewardCode() {
        return rewardCode;
    }

    public KbReward setRewardCode(int rewardCode) {
        this.rewardCode = rewardCode;
        return this;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public KbReward setRewards(List<Reward> rewards) {
        this.rewards = rewards;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public KbReward setDescription(String description) {
        this.description = description;
        return this;
    }

    public boolean isNeedShow() {
        return isNeedShow;
    }

    public KbReward setNeedShow(boolean needShow) {
        isNeedShow = needShow;
        return this;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public KbReward setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
        return this;
    }

    /**
     * One item in the package; like the outer class, each setter returns this for chaining.
     */
    public static class Reward implements Serializable{

        private VirtualGoodCode goodCode;
        /**
         * quantity and number are two separate counters, and nothing here relates one to the
         * other.
         */
        private int quantity;
        private int number;
        private String goodName;
        private String pic;

        public VirtualGoodCode getGoodCode() {
            return goodCode;
        }

        public Reward setGoodCode(VirtualGoodCode goodCode) {
            this.goodCode = goodCode;
            return this;
        }

        public int getQuantity() {
            return quantity;
        }

        public Reward setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        public int getNumber() {
            return number;
        }

        public Reward setNumber(int number) {
            this.number = number;
            return this;
        }

        public String getGoodName() {
            return goodName;
        }

        public Reward setGoodName(String goodName) {
            this.goodName = goodName;
            return this;
        }

        public String getPic() {
            return pic;
        }

        public Reward setPic(String pic) {
            this.pic = pic;
            return this;
        }
    }
}
