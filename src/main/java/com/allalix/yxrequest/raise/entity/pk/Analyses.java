/*
 * Holds read-only lists of AnalysisEntity and QuestionEntity; nothing in the class links an
 * analysis to a question.
 */
package com.allalix.yxrequest.raise.entity.pk;

import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;

import java.util.List;

public class Analyses {
    private List<AnalysisEntity> analysis;
    private List<QuestionEntity> questions;

    public List<AnalysisEntity> getAnalysis() { return analysis; }
    public List<QuestionEntity> getQuestions() { return questions; }

}
