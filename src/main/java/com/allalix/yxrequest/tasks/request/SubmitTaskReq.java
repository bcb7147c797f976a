/*
 * Write-only request of an int operation plus a nested data part with version, feed id and
 * duration.
 */
package com.allalix.yxrequest.tasks.request;

public class SubmitTaskReq {
    private int operation;
    private SubmitTaskData data;

    public void setOperation(int operation) { this.operation = operation; }
    public void setData(SubmitTaskData data) { this.data = data; }

    public static class SubmitTaskData {
        private String version;
        private String feedId;
        /**
         * Boxed, so it stays null until setDuration is called; the setter takes a primitive long
         * that autoboxes.
         */
        private Long duration;

        public void setVersion(String version) { this.version = version; }
        public void setFeedId(String feedId) { this.feedId = feedId; }
        public void setDuration(long duration) { this.duration = duration; }
    }

}
