/*
 * Models a five-level book tree: book holds periods, each period holds subjects, each subject
 * holds press versions and each press version holds grades, the leaves. The nested classes are
 * declared alphabetically, not in tree order, so follow the children types to walk it.
 */
package com.allalix.yxrequest.tikuApi.entity;

import java.util.List;

public class ExamQuestionBookConfig {
    /**
     * Null when absent, so a walk must check each level's children for null before descending.
     */
    private ExamQuestionBookConfigBook book;

    public ExamQuestionBookConfigBook getBook() { return book; }

    public static class ExamQuestionBookConfigBook {
        private List<ExamQuestionBookConfigPeriod> children;

        public List<ExamQuestionBookConfigPeriod> getChildren() { return children; }
    }

    /**
     * Leaf level and the only node type with an int id and no children.
     */
    public static class ExamQuestionBookConfigGrade {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }

    public static class ExamQuestionBookConfigPeriod {
        private String name;
        private List<ExamQuestionBookConfigSubject> children;

        public String getName() { return name; }
        public List<ExamQuestionBookConfigSubject> getChildren() { return children; }
    }

    public static class ExamQuestionBookConfigPressVersion {
        private String name;
        private List<ExamQuestionBookConfigGrade> children;

        public String getName() { return name; }
        public List<ExamQuestionBookConfigGrade> getChildren() { return children; }
    }

    public static class ExamQuestionBookConfigSubject {
        private String name;
        private List<ExamQuestionBookConfigPressVersion> children;

        public String getName() { return name; }
        public List<ExamQuestionBookConfigPressVersion> getChildren() { return children; }
    }

}
