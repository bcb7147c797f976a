/*
 * Plain holder of a question index, a paper, an exam id and a flag. The setters store values and
 * the getters return them with no checks, so an unset field reads as 0, null or false.
 */
package com.allalix.exam.paperAnalysis.event;

import com.allalix.yxrequest.v3.exam.entity.PaperBrief;

/** Sticky event carrying the paper, the question index and the exam into the question detail screen. */
public class ExamDataEvent {
    private int index;
    private PaperBrief examPaper;
    private String examId;
    private boolean all;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public PaperBrief getExamPaper() {
        return examPaper;
    }

    public void setExamPaper(PaperBrief examPaper) {
        this.examPaper = examPaper;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }
}
