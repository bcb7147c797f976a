package com.allalix.yxrequest.tikuApi.entity;

public class EnglishFollowReadAudioResult {
    private long id;
    private String overall;
    private String type;
    private int winRate;

    public void setId(long id) { this.id = id; }
    public String getOverall() { return overall; }
    public void setType(String type) { this.type = type; }
    public int getWinRate() { return winRate; }

}
