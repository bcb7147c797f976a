/*
 * Lists weak knowledge points for one subject, which is kept both as an int subjectCode and a
 * String subject, with the points in the nested KnowledgePoint type. The outer class has ordinary
 * void setters. KnowledgePoint's setters return the same instance, so a point can be built in one
 * chained expression.
 */
package com.allalix.yxrequest.raise.entity;

import java.io.Serializable;
import java.util.List;

public class WeakKnowledgePointInfo implements Serializable {

    /**
     * subjectCode and subject are set separately, and nothing keeps the code and the text in step.
     */
    private int subjectCode;
    private String subject;
    private List<KnowledgePoint> knowledges;

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setKnowledges(List<KnowledgePoint> knowledges) {
        this.knowledges = knowledges;
    }

    public String getSubject() {
        return subject;
    }

    public List<KnowledgePoint> getKnowledges() {
        return knowledges;
    }

    /**
     * Each setter assigns its field and returns this. For example, new
     * KnowledgePoint().setId(5).setName(n).setLevel(2) yields one object with those three fields
     * set, while score and chance stay at 0.
     */
    public static class KnowledgePoint implements Serializable {
        private long id;
        private String name;
        /**
         * score and chance are floats stored without rounding or range checks.
         */
        private float score;
        private float chance;
        private int level;

        public long getId() {
            return id;
        }

        public KnowledgePoint setId(long id) {
            this.id = id;
            return this;
        }

        public String getName() {
            return name;
        }

        public KnowledgePoint setName(String name) {
            this.name = name;
            return this;
        }

        public float getScore() {
            return score;
        }

        public KnowledgePoint setScore(float score) {
            this.score = score;
            return this;
        }

        public float getChance() {
            return chance;
        }

        public KnowledgePoint setChance(float chance) {
            this.chance = chance;
            return this;
        }

        public int getLevel() {
            return level;
        }

        public KnowledgePoint setLevel(int level) {
            this.level = level;
            return this;
        }
    }

}
