/*
 * Read-only textbook outline with grade, period, press version and subject. Chapters each hold a
 * name and a list of sections. HomeworkBookChapter's list is also named chapters, but it holds
 * HomeworkBookSection items.
 */
package com.allalix.yxrequest.homeworkApi.entity;

import java.util.List;

public class HomeworkBookDetail {
    private List<HomeworkBookChapter> chapters;
    private String grade;
    private String period;
    private String pressVersion;
    private String subject;

    public List<HomeworkBookChapter> getChapters() { return chapters; }
    public String getGrade() { return grade; }
    public String getPeriod() { return period; }
    public String getPressVersion() { return pressVersion; }
    public String getSubject() { return subject; }

    public static class HomeworkBookChapter {
        private String name;
        /**
         * Holds sections, not nested chapters, despite the field name.
         */
        private List<HomeworkBookSection> chapters;

        public String getName() { return name; }
        public List<HomeworkBookSection> getChapters() { return chapters; }
    }

    public static class HomeworkBookSection {
        private String id;
        private String name;
        /**
         * The only settable field in the outline, so a caller can copy a chapter's name onto a
         * section.
         */
        private String chapterName;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getChapterName() { return chapterName; }
        public void setChapterName(String chapterName) { this.chapterName = chapterName; }
    }

}
