/*
 * Reads a summary of exam papers. Gson maps total_num to totalNum and turns each exampapers item
 * into an ExamPaperOverView, with the same fields as ExamPaperList.
 */
package com.allalix.yxrequest.tikuApi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExamPaperLastUpdateInfo implements Serializable {

    /**
     * total_num : 22
     * exampapers : [{"id":123,"name":"xxx","desc":"xxx"}]
     */

    @SerializedName("total_num")
    private int totalNum;
    /**
     * The sample pairs total_num 22 with a single entry, so totalNum need not equal this list's
     * size.
     */
    private List<ExamPaperOverView> exampapers;

    public int getTotalNum() {
        return totalNum;
    }

    public void setExampapers(List<ExamPaperOverView> exampapers) {
        this.exampapers = exampapers;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<ExamPaperOverView> getExampapers() {
        return exampapers;
    }

}
