/*
 * Holds one exam's entry for a wrong-answer export, with its page ranges and the runs of question
 * types in it, and builds a list of these entries from flat export rows. toPageList walks the rows
 * in order and starts a new entry whenever the exam id differs from the previous row's. Within an
 * entry, consecutive rows of the same question type merge into one Type: their lost scores are
 * summed and the end page is extended. The entry's answer page range likewise grows to the last
 * row's answer end page. Grouping looks only at the previous row, so rows for one exam must be
 * adjacent to form a single entry.
 */
package com.allalix.exam.pdf.errorPdf;

import com.allalix.exam.ExamPref;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.enums.ExamType;
import com.allalix.yxrequest.wrongItems.entity.WrongExportModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PageListBean implements Serializable {

    private String examId;
    private String examName;
    private long examTime;
    /**
     * First page of the exam's content, taken from that exam's first row and not changed by later
     * rows.
     */
    private int startPagr;
    private int answerStartPage;
    private int answerEndPage;
    /**
     * Read from the school configuration for the exam id when the entry is created.
     */
    private boolean isScore;
    /**
     * Question-type runs in row order; a type that reappears after a different one gets a separate
     * Type.
     */
    private List<Type> mTypes;

    public boolean isScore() {
        return isScore;
    }

    public void setIsScore(boolean isScore) {
        this.isScore = isScore;
    }

    public long getExamTime() {
        return examTime;
    }

    public PageListBean setExamTime(long examTime) {
        this.examTime = examTime;
        return this;
    }

    public int getAnswerStartPage() {
        return answerStartPage;
    }

    public PageListBean setAnswerStartPage(int answerStartPage) {
        this.answerStartPage = answerStartPage;
        return this;
    }

    public int getAnswerEndPage() {
        return answerEndPage;
    }

    public PageListBean setAnswerEndPage(int answerEndPage) {
        this.answerEndPage = answerEndPage;
        return this;
    }

    public String getExamName() {
        return examName;
    }

    public PageListBean setExamName(String examName) {
        this.examName = examName;
        return this;
    }

    public String getExamId() {
        return examId;
    }

    public PageListBean setExamId(String examId) {
        this.examId = examId;
        return this;
    }

    public int getStartPagr() {
        return startPagr;
    }

    public PageListBean setStartPagr(int startPagr) {
        this.startPagr = startPagr;
        return this;
    }

    public List<Type> getTypes() {
        return mTypes;
    }

    public PageListBean setTypes(List<Type> types) {
        mTypes = types;
        return this;
    }

    /**
     * Returns an empty list for empty input. Each row after the first needs a non-null exam id,
     * since equals is called on it.
     */
    public static List<PageListBean>  toPageList(List<WrongExportModel> dataSouces){
        List<PageListBean> pageListBeen =new ArrayList<>();
        // Placeholder with a null exam id, so the first row always takes the new-exam branch; the
        // placeholder itself is never added to the result.
        PageListBean pageListBeen1=new PageListBean();
        for(int i=0;i<dataSouces.size();i++) {
            WrongExportModel model=dataSouces.get(i);
            // Points lost on this row; for example, score 10 and myScore 6 give 4.
            float mLoseScore=model.getScore()-model.getMyScore();
            Type mType;
            if (pageListBeen1.getExamId()==null||!model.getExamId().equals(pageListBeen1.getExamId())) {
                //如果是新的考试加入
                mType=new Type().setLoseScore(mLoseScore).setType(model.getType()).setStartPage(model.getStartPage()).setEndPage(model.getEndPage());
                pageListBeen1=new PageListBean();
                pageListBeen1.setExamId(model.getExamId()).setExamName(getExamTitle(model))
                        .setExamTime(model.getExamTime()).setStartPagr(model.getStartPage())
                        .setAnswerStartPage(model.getAnswerStartPage()).setAnswerEndPage(model.getAnswerEndPage())
                        .setIsScore(ExamPref.getSchoolConfig().isScore(model.getExamId()));
                List<Type>types=new ArrayList<>();
                types.add(mType);
                pageListBeen1.setTypes(types);
                //加入暂存列表
                pageListBeen.add(pageListBeen1);
            }else{
                //旧考试更新相应的题目类型
                List<Type> types=pageListBeen1.getTypes();
                // Only the most recent Type is compared. Types A, B, A give three entries, while
                // A, A, B give two, with A's lost scores added, e.g. 4 + 2 = 6.
                mType=types.get(types.size()-1);
                if (mType.getType()== model.getType()) {
                    //同种类型叠加丢分
                    mType.setLoseScore(mLoseScore+mType.getLoseScore()).setEndPage(model.getEndPage());
                }else{
                    // 开始新的题目类型
                    mType=new Type().setLoseScore(mLoseScore).setType(model.getType()) .setStartPage(model.getStartPage()).setEndPage(model.getEndPage());
                    types.add(mType);
                    pageListBeen1.setTypes(types);
                }
                // If the exam's answer start page is still 0, this row's value takes its
                // place as the exam's answer start.
                if(pageListBeen1.getAnswerStartPage()==0){
                    pageListBeen1.setAnswerStartPage(model.getAnswerStartPage());
                }
                // Each later row of the same exam overwrites the answer end page, so the entry
                // ends with the last row's value.
                pageListBeen1.setAnswerEndPage(model.getAnswerEndPage());
            }

        }
        return pageListBeen;
    }


    private static String getExamTitle(WrongExportModel model){
        // The name is the formatted exam date, a space, and the name of the exam type looked up
        // from its code.
        return DateUtils.formatDate(model.getExamTime())+" "+ ExamType.getEnum(model.getExamType()).getName();
    }

    /**
     * One run of consecutive rows of a single question type within an exam: its page span and the
     * total score lost across those rows.
     */
    public static class Type implements Serializable {
        private int startPage;
        private int endPage;
        private float loseScore;
        private int type;

        public int getType() {
            return type;
        }

        public Type setType(int type) {
            this.type = type;
            return this;
        }

        public float getLoseScore() {
            return loseScore;
        }

        public Type setLoseScore(float loseScore) {
            this.loseScore = loseScore;
            return this;
        }

        public int getStartPage() {
            return startPage;
        }

        public Type setStartPage(int startPage) {
            this.startPage = startPage;
            return this;
        }

        public int getEndPage() {
            return endPage;
        }

        public Type setEndPage(int endPage) {
            this.endPage = endPage;
            return this;
        }
    }

}
