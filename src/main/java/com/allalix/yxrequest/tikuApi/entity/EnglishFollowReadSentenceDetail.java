/*
 * One sentence with audio URL, text, translation and explanation, plus an
 * EnglishFollowReadAudioResult that is the only field with a setter.
 */
package com.allalix.yxrequest.tikuApi.entity;

public class EnglishFollowReadSentenceDetail {
    private String audioUrl;
    private String explanation;
    private long id;
    /**
     * Null until set through setResult or filled on read.
     */
    private EnglishFollowReadAudioResult result;
    private String text;
    private String translation;

    public String getAudioUrl() { return audioUrl; }
    public String getExplanation() { return explanation; }
    public long getId() { return id; }
    public EnglishFollowReadAudioResult getResult() { return result; }
    public void setResult(EnglishFollowReadAudioResult result) { this.result = result; }
    public String getText() { return text; }
    public String getTranslation() { return translation; }

}
