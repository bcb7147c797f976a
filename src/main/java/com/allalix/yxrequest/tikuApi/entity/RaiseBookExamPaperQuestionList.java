/*
 * Models a list of exam-paper questions, each with an answer, difficulty, image and data links,
 * and linked knowledge points that in turn list videos. The outer class holds only the question
 * list, and the nested classes form the tree question to answer and question to knowledge to
 * video. Only a question's answer can be replaced after creation, through setAnswer. Every other
 * field is assigned nowhere in the class and stays at its default unless filled from outside it.
 */
package com.allalix.yxrequest.tikuApi.entity;

import java.io.Serializable;
import java.util.List;

public class RaiseBookExamPaperQuestionList {
    private List<ExamPaperQuestion> questions;

    public List<ExamPaperQuestion> getQuestions() { return questions; }

    public static class Answer implements Serializable {
        private String type;
        /**
         * Each inner list is one group of strings; the getter returns the outer list itself, so
         * edits made through it change this answer.
         */
        private List<List<String>> contents;

        public String getType() { return type; }

        public List<List<String>> getContents() { return contents; }
    }

    public static class ExamPaperQuestion implements Serializable {
        private String name;
        private String type;
        private String imageUrl;
        private float difficulty;
        private boolean hideXbAnswer;
        private List<String> dataUrl;
        private Answer answer;
        private List<Knowledge> knowledges;

        public String getName() { return name; }

        public String getType() { return type; }

        public String getImageUrl() { return imageUrl; }

        public float getDifficulty() { return difficulty; }

        public boolean isHideXbAnswer() { return hideXbAnswer; }

        public List<String> getDataUrl() { return dataUrl; }

        public Answer getAnswer() { return answer; }
        public void setAnswer(Answer answer) { this.answer = answer; }

        public List<Knowledge> getKnowledges() { return knowledges; }
    }

    public static class Knowledge implements Serializable {
        private int id;
        private String name;
        private List<Video> videos;

        public int getId() { return id; }

        public String getName() { return name; }

        public List<Video> getVideos() { return videos; }
    }

    public static class Video implements Serializable {
        private int id;
        private String name;

        public int getId() { return id; }

        public String getName() { return name; }
    }

}
