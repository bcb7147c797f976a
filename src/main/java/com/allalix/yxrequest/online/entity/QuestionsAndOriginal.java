package com.allalix.yxrequest.online.entity;

public class QuestionsAndOriginal {
    private String originPaper;
    private String paperId;

    public String getOriginPaper() { return originPaper; }
    public String getPaperId() { return paperId; }
    public void setPaperId(String paperId) { this.paperId = paperId; }

    public static class AnswerImage {
    }

    public static class KeguantiBean {
    }

    public static class QuestionIdentify {
    }

    public static class Ti {
    }

    public static class ZhuguantiBean {
    }

}
