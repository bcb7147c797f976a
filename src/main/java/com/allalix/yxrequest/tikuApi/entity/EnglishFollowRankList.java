package com.allalix.yxrequest.tikuApi.entity;

public class EnglishFollowRankList {
    private int speakingTop;

    public int getSpeakingTop() { return speakingTop; }

    public static class Info {
    }

}
