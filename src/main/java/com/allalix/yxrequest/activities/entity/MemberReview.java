package com.allalix.yxrequest.activities.entity;

public class MemberReview {
    private int avgScore;
    private CommentsBean comments;
    private String total;

    public int getAvgScore() { return avgScore; }
    public CommentsBean getComments() { return comments; }
    public String getTotal() { return total; }

    public static class CommentsBean {
    }

}
