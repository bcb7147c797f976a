package com.allalix.yxrequest.raise.entity.question;

import java.util.List;

public class Specific {
    private String practiceId;
    private int practiseType;
    private List<String> questions;

    public String getPracticeId() { return practiceId; }
    public void setPractiseType(int practiseType) { this.practiseType = practiseType; }
    public List<String> getQuestions() { return questions; }

}
