/*
 * Holds one follow-read result (id, overall and pronunciation scores, type and win rate) with a
 * setter for every field, so it can be built or changed as well as read.
 */
package com.allalix.yxrequest.tikuApi.entity;

public class EnglishFollowReadAudioResult {
    private long id;
    private int overall;
    private int pronunciation;
    private String type;
    private float winRate;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getOverall() { return overall; }
    public void setOverall(int overall) { this.overall = overall; }
    public int getPronunciation() { return pronunciation; }
    public void setPronunciation(int pronunciation) { this.pronunciation = pronunciation; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public float getWinRate() { return winRate; }
    public void setWinRate(float winRate) { this.winRate = winRate; }

}
