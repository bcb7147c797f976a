/*
 * Holds an int status and a list of questions, each a QuestionsBean with its text and a list of
 * option strings. QuestionsBean is Serializable, while Pyscho itself is not.
 */
package com.allalix.yxrequest.psychoScales.entity;

import java.util.List;

public class Pyscho {
    private List<QuestionsBean> questions;
    private int status;

    public List<QuestionsBean> getQuestions() { return questions; }
    public int getStatus() { return status; }

    public static class QuestionsBean implements java.io.Serializable {
        private String question;
        private List<String> options;
        public String getQuestion() { return question; }
        public List<String> getOptions() { return options; }
    }

}
