/*
 * Wrapper around the FeedContent list that feed endpoints return; getList yields null until a list
 * is set.
 */
package com.allalix.yxrequest.feed.entity;

import java.io.Serializable;
import java.util.List;

public class FeedContentList implements Serializable {
    private List<FeedContent> list;

    public List<FeedContent> getList() {
        return list;
    }

    public void setList(List<FeedContent> list) {
        this.list = list;
    }
}
