package com.allalix.yxrequest.raise.entity.pk;

import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;

import java.util.List;

public class Analyses {
    private List<AnalysisEntity> analysis;
    private List<String> questions;

    public List<AnalysisEntity> getAnalysis() { return analysis; }
    public List<String> getQuestions() { return questions; }

}
