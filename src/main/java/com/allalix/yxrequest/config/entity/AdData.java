/*
 * Serializable ad entry carrying display text, an image link, a mode number, a target string and a
 * nested Data payload describing what the ad points to. Most AdData setters return this, so an
 * entry can be built in one chained expression, as defaultAdData does; setNew and setText return
 * void and break such a chain. The nested Data mixes package-private and private fields, and only
 * two of its getters replace null with an empty string.
 */
package com.allalix.yxrequest.config.entity;

import java.io.Serializable;

public class AdData implements Serializable {
    private String title;
    private String subTitle;
    private String id;
    private String picUrl;
    private int mode;
    private String target;
    private Data data;
    private boolean isNew;
    private String text;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public AdData setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public AdData setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public String getId() {
        return id;
    }

    public AdData setId(String id) {
        this.id = id;
        return this;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public AdData setPicUrl(String picUrl) {
        this.picUrl = picUrl;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public AdData setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public String getTarget() {
        return target;
    }

    public AdData setTarget(String target) {
        this.target = target;
        return this;
    }

    public Data getData() {
        return data;
    }

    public AdData setData(Data data) {
        this.data = data;
        return this;
    }

    /**
     * Sets only target to an empty string; every other field keeps its Java default, so getData()
     * on the result returns null and getMode() returns 0.
     */
    public static AdData defaultAdData() {
        return new AdData().setTarget("");
    }

    /**
     * Must be Serializable because AdData holds a Data field: serializing an AdData whose data is
     * non-null would otherwise throw NotSerializableException.
     */
    public static class Data implements Serializable {
        /**
         * These five fields have no access modifier, so code in this package can read and write
         * them directly, bypassing the setters.
         */
        int subject;
        String courseId;
        String id;
        String knowledgeName;
        long knowledgeId;
        String examId;
        private String feedId;
        private String detailUrl;
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getFeedId() {
            return feedId;
        }

        public void setFeedId(String feedId) {
            this.feedId = feedId;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getCourseId() {
            return courseId;
        }

        /**
         * Only setCourseId and setExamId in Data return this for chaining; the other Data setters
         * return void.
         */
        public Data setCourseId(String courseId) {
            this.courseId = courseId;
            return this;
        }

        public String getExamId() {
            return examId;
        }

        public Data setExamId(String examId) {
            this.examId = examId;
            return this;
        }

        /**
         * Returns an empty string instead of null; getKnowledgeName does the same, while every
         * other String getter in Data passes null through.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSubject() {
            return subject;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public long getKnowledgeId() {
            return knowledgeId;
        }

        public void setKnowledgeId(long knowledgeId) {
            this.knowledgeId = knowledgeId;
        }

        public String getKnowledgeName() {
            return knowledgeName == null ? "" : knowledgeName;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }
    }
}
