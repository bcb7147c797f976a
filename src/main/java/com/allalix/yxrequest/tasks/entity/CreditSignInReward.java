package com.allalix.yxrequest.tasks.entity;

public class CreditSignInReward {
    private String bonusBox;
    private int pointsNumber;

    public String getBonusBox() { return bonusBox; }
    public int getPointsNumber() { return pointsNumber; }

    public static class SignInBoxReward {
    }

}
