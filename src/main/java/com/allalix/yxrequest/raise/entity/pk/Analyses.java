package com.allalix.yxrequest.raise.entity.pk;

import java.util.List;

public class Analyses {
    private List<String> analysis;
    private List<String> questions;

    public List<String> getAnalysis() { return analysis; }
    public List<String> getQuestions() { return questions; }

}
