/*
 * Holds a paper id and version with a list of Answer rows, each keyed by a block id and a question
 * id. Every list is created empty, so getters never return null and callers add to the returned
 * lists in place.
 */
package com.allalix.yxrequest.online.entity;

import java.util.ArrayList;
import java.util.List;

/** The answer sheet sent to the grading server: the options picked and the uploaded answer photos per question. */
public class AnswerEntity {
    private String paperId;
    private long version;
    /**
     * Starts as an empty list with no setter, so rows are added through getAnswers().add.
     */
    private List<Answer> answers = new ArrayList<>();

    public String getPaperId() { return paperId; }
    public void setPaperId(String paperId) { this.paperId = paperId; }
    public long getVersion() { return version; }
    public void setVersion(long version) { this.version = version; }
    public List<Answer> getAnswers() { return answers; }

    public static class Answer {
        private int blockid;
        private String questionId;
        private List<String> options = new ArrayList<>();
        private List<String> images = new ArrayList<>();
        /**
         * Transient, so this local list is left out when the object is serialized, while options
         * and images are sent.
         */
        transient List<String> pendingKeys = new ArrayList<>(); // photos still to upload

        /**
         * The only constructor, so every Answer must be given its block id and question id; its
         * three lists start empty.
         */
        public Answer(int blockid, String questionId) {
            this.blockid = blockid;
            this.questionId = questionId;
        }

        public int getBlockid() { return blockid; }
        public String getQuestionId() { return questionId; }
        public List<String> getOptions() { return options; }
        public List<String> getImages() { return images; }
        public List<String> getPendingKeys() { return pendingKeys; }
    }
}
