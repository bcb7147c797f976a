package com.allalix.yxrequest.wrongItems.request;

public class NoteReq {
    private String content;
    private String noteId;

    public NoteReq(String content, String noteId) {
        this.content = content;
        this.noteId = noteId;
    }

}
