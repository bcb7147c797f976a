package com.allalix.exam.associated.adapter;

/** One card of the joint-exam rank pager: a title and the student's rank (or rank part when the rank is hidden). */
public class AssociatedScore {
    private final String title;
    private final int rank;
    private final String examId;
    private final String rankPart;

    public AssociatedScore(String title, int rank, String examId, String rankPart) {
        this.title = title;
        this.rank = rank;
        this.examId = examId;
        this.rankPart = rankPart;
    }

    public String getTitle() {
        return title;
    }

    public int getRank() {
        return rank;
    }

    public String getExamId() {
        return examId;
    }

    public String getRankPart() {
        return rankPart;
    }
}
