/*
 * Serializable holder of three String-to-Integer maps: show, click and forward. Each starts as an
 * empty HashMap, so getters never return null unless a setter stores null.
 */
package com.allalix.yxrequest.feed.req;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FeedStat implements Serializable {
    Map<String, Integer> show = new HashMap<>();
    Map<String, Integer> click = new HashMap<>();
    Map<String, Integer> forward = new HashMap<>();

    public Map<String, Integer> getShow() {
        return show;
    }

    /**
     * Setters replace the whole map rather than merging, and return this so calls chain.
     */
    public FeedStat setShow(Map<String, Integer> show) {
        this.show = show;
        return this;
    }

    public Map<String, Integer> getForward() {
        return forward;
    }

    public FeedStat setForward(Map<String, Integer> forward) {
        this.forward = forward;
        return this;
    }

    public Map<String, Integer> getClick() {
        return click;
    }

    public FeedStat setClick(Map<String, Integer> click) {
        this.click = click;
        return this;
    }
}
