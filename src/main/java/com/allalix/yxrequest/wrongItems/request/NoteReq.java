/*
 * Holds a content string and a pics string, both set only by the constructor, with no getters.
 */
package com.allalix.yxrequest.wrongItems.request;

public class NoteReq {
    private String content;
    private String pics;

    public NoteReq(String content, String pics) {
        this.content = content;
        this.pics = pics;
    }

}
