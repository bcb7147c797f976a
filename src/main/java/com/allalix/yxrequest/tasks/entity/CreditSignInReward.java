/*
 * Holds the points given for a sign-in and a bonus box described by goods name and picture;
 * bonusBox is null when absent.
 */
package com.allalix.yxrequest.tasks.entity;

public class CreditSignInReward {
    private SignInBoxReward bonusBox;
    private int pointsNumber;

    public SignInBoxReward getBonusBox() { return bonusBox; }
    public int getPointsNumber() { return pointsNumber; }

    public static class SignInBoxReward {
        private String goodsName;
        private String goodsPicture;

        public String getGoodsName() { return goodsName; }
        public String getGoodsPicture() { return goodsPicture; }
    }

}
