/*
 * The outer class has no fields and only groups two nested types: the extras of a push and the
 * data block inside them.
 */
package com.allalix.yxrequest.jpush.entity;

public class JPushExtra {
    /** A push's extras: with isApi the data names the page, otherwise type or url does. */
    public static class ExtrasBean {
        /**
         * The getter is isIsApi, built from the field name.
         */
        private boolean isApi;
        private String type;
        private String url;
        private DataBean data;

        public boolean isIsApi() { return isApi; }
        public String getType() { return type; }
        public String getUrl() { return url; }
        public DataBean getData() { return data; }

        @Override
        public String toString() {
            // Prints isApi, type and url only. The data block is left out, so its fields never
            // appear in this output.
            return "ExtrasBean{isApi=" + isApi + ", type=" + type + ", url=" + url + "}";
        }
    }

    /**
     * Target details: a page name, an int ad type, and ad, exam, course and homework ids.
     */
    public static class DataBean {
        private String page;
        private int adType;
        private String adId;
        private String examId;
        private String courseId;
        private String homeworkId;

        public String getPage() { return page; }
        public int getAdType() { return adType; }
        public String getAdId() { return adId; }
        public String getExamId() { return examId; }
        public String getCourseId() { return courseId; }
        public String getHomeworkId() { return homeworkId; }
    }

}
