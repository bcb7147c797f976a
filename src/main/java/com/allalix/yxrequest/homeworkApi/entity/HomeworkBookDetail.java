package com.allalix.yxrequest.homeworkApi.entity;

import java.util.List;

public class HomeworkBookDetail {
    private List<String> chapters;
    private String grade;
    private String period;
    private String pressVersion;
    private String subject;

    public List<String> getChapters() { return chapters; }
    public String getGrade() { return grade; }
    public String getPeriod() { return period; }
    public String getPressVersion() { return pressVersion; }
    public String getSubject() { return subject; }

    public static class HomeworkBookChapter {
    }

    public static class HomeworkBookSection {
    }

}
