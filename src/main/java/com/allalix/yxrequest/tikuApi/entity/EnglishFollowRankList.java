/*
 * Read-only top list of speaking entries, each with a name, an int score and a float win rate.
 */
package com.allalix.yxrequest.tikuApi.entity;

import java.util.List;

public class EnglishFollowRankList {
    private List<Info> speakingTop;

    public List<Info> getSpeakingTop() { return speakingTop; }

    public static class Info {
        private String name;
        private int score;
        private float winRate;

        public String getName() { return name; }
        public int getScore() { return score; }
        public float getWinRate() { return winRate; }
    }
}
