/*
 * Read-only holder for a review summary: an average score, a total and a list of individual
 * comments, each with its author, school, time, text and score. No setters exist, so values come
 * only from outside the class. A field that is never filled stays null, 0 or false.
 */
package com.allalix.yxrequest.activities.entity;

import java.io.Serializable;
import java.util.List;

public class MemberReview {
    private int avgScore;
    /**
     * May be null, not just empty, when no list was supplied, so check it before iterating.
     */
    private List<CommentsBean> comments;
    /**
     * Kept as a String, unlike the int average, so callers that need a number must parse it.
     */
    private String total;

    public int getAvgScore() { return avgScore; }
    public List<CommentsBean> getComments() { return comments; }
    public String getTotal() { return total; }

    /**
     * Implements Serializable so one comment can be passed on alone, although the outer summary
     * does not.
     */
    public static class CommentsBean implements Serializable {
        private String anchor;
        private String name;
        private String schoolName;
        private long commentTime;
        private String comment;
        private float score;

        public String getAnchor() { return anchor; }
        public String getName() { return name; }
        public String getSchoolName() { return schoolName; }
        public long getCommentTime() { return commentTime; }
        public String getComment() { return comment; }
        public float getScore() { return score; }
    }

}
