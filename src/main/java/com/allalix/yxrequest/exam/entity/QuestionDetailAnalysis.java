/*
 * Groups a paper beat rate with per-type statistics and per-question details. Each of the three
 * setters returns this, so they can be chained.
 */
package com.allalix.yxrequest.exam.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionDetailAnalysis implements Serializable {

    private float paperBeatRate;
    private List<QuestionTypeStat> questionTypeStat;
    private List<QuestionDetail> questionDetail;

    public float getPaperBeatRate() {
        return paperBeatRate;
    }

    public QuestionDetailAnalysis setPaperBeatRate(float paperBeatRate) {
        this.paperBeatRate = paperBeatRate;
        return this;
    }

    public List<QuestionTypeStat> getQuestionTypeStat() {
        return questionTypeStat;
    }

    public QuestionDetailAnalysis setQuestionTypeStat(List<QuestionTypeStat> questionTypeStat) {
        this.questionTypeStat = questionTypeStat;
        return this;
    }

    public List<QuestionDetail> getQuestionDetail() {
        return questionDetail;
    }

    public QuestionDetailAnalysis setQuestionDetail(List<QuestionDetail> questionDetail) {
        this.questionDetail = questionDetail;
        return this;
    }

    /**
     * Declared without static, so each QuestionTypeStat instance belongs to an enclosing
     * QuestionDetailAnalysis; no getters or setters are declared for its type, lost and total
     * fields.
     */
    public class QuestionTypeStat implements Serializable{

        private String type;
        private float lost;
        private float total;
    }

    public class QuestionDetail implements Serializable {
    }
}
