/*
 * Pairs a subject with a list of questions, each giving its name, its own score and sameGroupAvg
 * as floats. Nothing inside the class assigns the fields.
 */
package com.allalix.yxrequest.v3.exam.entity;

import java.util.List;

public class GuideM2D2 {
    private List<Question> questions;
    private String subject;

    public List<Question> getQuestions() { return questions; }
    public String getSubject() { return subject; }

    public static class Question {
        private String name;
        private float sameGroupAvg;
        private float score;

        public String getName() { return name; }
        public float getSameGroupAvg() { return sameGroupAvg; }
        public float getScore() { return score; }
    }

}
