package com.allalix.yxrequest.online.entity;

public class OnlineExam {
    private ExamsBean exams;

    public ExamsBean getExams() { return exams; }

    public static class ExamsBean {
    }

}
