/*
 * Holds a list of url strings, returned as the same reference.
 */
package com.allalix.yxrequest.wrongItems.entity;

import java.util.List;

public class AddNoteRep {
    private List<String> urls;

    public List<String> getUrls() { return urls; }

}
