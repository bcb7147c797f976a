/*
 * Bundles an item id, type, text and format with a voice set and an audio string, all fixed by the
 * six-argument constructor. It has no accessors, so only reflection can reach the values
 * afterwards.
 */
package com.allalix.yxrequest.tikuApi.request;

public class ReadAudioReq {
    private long itemId;
    private String itemType;
    private String itemText;
    private String itemFormat;
    private String voiceSet;
    private String audio;

    public ReadAudioReq(long itemId, String itemType, String itemText, String itemFormat, String voiceSet, String audio) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.itemText = itemText;
        this.itemFormat = itemFormat;
        this.voiceSet = voiceSet;
        this.audio = audio;
    }

}
