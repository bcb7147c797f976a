package com.allalix.yxrequest.tikuApi.entity;

public class ExamQuestionBookConfig {
    private String book;

    public String getBook() { return book; }

    public static class ExamQuestionBookConfigBook {
    }

    public static class ExamQuestionBookConfigGrade {
    }

    public static class ExamQuestionBookConfigPeriod {
    }

    public static class ExamQuestionBookConfigPressVersion {
    }

    public static class ExamQuestionBookConfigSubject {
    }

}
