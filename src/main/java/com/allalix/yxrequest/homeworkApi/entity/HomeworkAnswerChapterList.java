/*
 * Gson-mapped response holding a list of chapters. Each chapter has a name and answers held as a
 * nested list of KbLatex values. Fields missing from the JSON stay null.
 */
package com.allalix.yxrequest.homeworkApi.entity;

import com.google.gson.annotations.SerializedName;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;

import java.io.Serializable;
import java.util.List;

public class HomeworkAnswerChapterList implements Serializable {

    private List<HomeworkAnswerChapter> chapters;

    public List<HomeworkAnswerChapter> getChapters() {
        return chapters;
    }

    public void setChapters(List<HomeworkAnswerChapter> chapters) {
        this.chapters = chapters;
    }

    public static class HomeworkAnswerChapter implements Serializable {
        private String name;
        /**
         * Maps the JSON key answers_mobile onto answersMobile. Renaming the Java field is
         * harmless, but changing this string stops the key from being read.
         */
        @SerializedName("answers_mobile")
        private List<List<KbLatex>> answersMobile;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<List<KbLatex>> getAnswersMobile() {
            return answersMobile;
        }

        public void setAnswersMobile(List<List<KbLatex>> answersMobile) {
            this.answersMobile = answersMobile;
        }
    }
}
