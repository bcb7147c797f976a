/*
 * Holds a level and a list of exam questions, each with paper name, type and date, difficulty,
 * data URLs, the hideXbAnswer flag, a StuAnswer and an Answer.
 */
package com.allalix.yxrequest.tikuApi.entity;

import java.io.Serializable;
import java.util.List;

public class KnowledgeInfo {
    private List<ExamQuestion> examQuestions;
    private int level;

    public List<ExamQuestion> getExamQuestions() { return examQuestions; }
    public int getLevel() { return level; }

    /**
     * Not the Answer of the raise.entity.question package; here contents is a list of lists of
     * strings, one level deeper than StuAnswer.contents.
     */
    public static class Answer implements Serializable {
        private String type;
        private List<List<String>> contents;

        public String getType() { return type; }
        public List<List<String>> getContents() { return contents; }
    }

    public static class ExamQuestion implements Serializable {
        private String name;
        private String paperType;
        /**
         * A plain string; nothing here parses it into a date.
         */
        private String paperDate;
        private int difficulty;
        private boolean hideXbAnswer;
        private List<String> dataUrls;
        private StuAnswer stuAnswer;
        private Answer answer;

        public String getName() { return name; }
        public String getPaperType() { return paperType; }
        public String getPaperDate() { return paperDate; }
        public int getDifficulty() { return difficulty; }
        public boolean isHideXbAnswer() { return hideXbAnswer; }
        public List<String> getDataUrls() { return dataUrls; }
        public StuAnswer getStuAnswer() { return stuAnswer; }
        public Answer getAnswer() { return answer; }
    }

    public static class StuAnswer implements Serializable {
        private String type;
        private List<String> contents;

        public String getType() { return type; }
        public List<String> getContents() { return contents; }
    }

}
