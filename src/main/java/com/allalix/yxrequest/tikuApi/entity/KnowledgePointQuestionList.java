/*
 * Holds questions for a knowledge point. Gson maps total_num to totalNum and turns each questions
 * item into a KbQuestionDetail.
 */
package com.allalix.yxrequest.tikuApi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class KnowledgePointQuestionList implements Serializable {

    /**
     * total_num : 44
     * questions : [{"title":{"raw":"","latex":""},"id":10000000025372,"chapter_number":19,"subject_number":19}]
     */

    @SerializedName("total_num")
    private int                 totalNum;
    /**
     * The sample pairs total_num 44 with a single question, so totalNum need not match
     * questions.size(); null when absent.
     */
    private List<KbQuestionDetail> questions;

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setQuestions(List<KbQuestionDetail> questions) {
        this.questions = questions;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public List<KbQuestionDetail> getQuestions() {
        return questions;
    }

}
