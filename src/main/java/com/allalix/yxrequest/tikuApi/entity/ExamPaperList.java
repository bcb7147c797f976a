/*
 * Gson maps total_num to totalNum and each exampapers item to an ExamPaperOverView, the same shape
 * as ExamPaperLastUpdateInfo.
 */
package com.allalix.yxrequest.tikuApi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExamPaperList implements Serializable {

    /**
     * total_num : 22
     * exampapers : [{"id":123,"name":"xxx","desc":"xxx"}]
     */

    @SerializedName("total_num")
    private int totalNum;
    /**
     * The sample has total_num 22 but only one entry, so do not treat totalNum as
     * exampapers.size(); a missing array leaves null.
     */
    private List<ExamPaperOverView> exampapers;

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setExampapers(List<ExamPaperOverView> exampapers) {
        this.exampapers = exampapers;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public List<ExamPaperOverView> getExampapers() {
        return exampapers;
    }


}
