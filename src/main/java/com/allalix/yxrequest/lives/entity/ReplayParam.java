/*
 * Holds a list of Param entries, each a titled video url. Param is Serializable while the outer
 * ReplayParam is not, and title is the only value a caller can change.
 */
package com.allalix.yxrequest.lives.entity;

import java.io.Serializable;
import java.util.List;

public class ReplayParam {
    private List<Param> params;

    public List<Param> getParams() { return params; }

    public static class Param implements Serializable {
        private String title;
        private String url; // the recorded part's video

        public String getTitle() { return title; }
        public String getUrl() { return url; }
        public void setTitle(String title) { this.title = title; }
    }

}
