/*
 * One word with audio URL, category, phonetic, text and translation; it matches a sentence detail
 * but has phonetic and category in place of an explanation.
 */
package com.allalix.yxrequest.tikuApi.entity;

public class EnglishFollowReadWordDetail {
    private String audioUrl;
    private String category;
    private long id;
    private String phonetic;
    /**
     * The only writable field, holding an EnglishFollowReadAudioResult.
     */
    private EnglishFollowReadAudioResult result;
    private String text;
    private String translation;

    public String getAudioUrl() { return audioUrl; }
    public String getCategory() { return category; }
    public long getId() { return id; }
    public String getPhonetic() { return phonetic; }
    public EnglishFollowReadAudioResult getResult() { return result; }
    public void setResult(EnglishFollowReadAudioResult result) { this.result = result; }
    public String getText() { return text; }
    public String getTranslation() { return translation; }

}
