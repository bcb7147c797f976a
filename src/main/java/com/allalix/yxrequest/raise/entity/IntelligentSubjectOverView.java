/*
 * Wraps a per-user flag about a study-coin reward with a list of per-subject summaries in the
 * nested SubjectOverView type. The outer object only holds the flag and the list reference. Each
 * SubjectOverView holds subject, attempt, plan, practice-id and weak-knowledge fields behind plain
 * accessors.
 */
package com.allalix.yxrequest.raise.entity;

import java.io.Serializable;
import java.util.List;

public class IntelligentSubjectOverView implements Serializable {

    /**
     * Reads false until setHasReceivedStudyCoin is called.
     */
    private boolean hasReceivedStudyCoin;

    /**
     * Null until set; the setter keeps the caller's list rather than a copy.
     */
    private List<SubjectOverView> subjects;


    public void setHasReceivedStudyCoin(boolean hasReceivedStudyCoin) {
        this.hasReceivedStudyCoin = hasReceivedStudyCoin;
    }

    public void setSubjects(List<SubjectOverView> subjects) {
        this.subjects = subjects;
    }

    public boolean isHasReceivedStudyCoin() {
        return hasReceivedStudyCoin;
    }

    public List<SubjectOverView> getSubjects() {
        return subjects;
    }


    /**
     * Fields for one subject. The two practice ids are independent strings, and either is null if
     * its setter never ran.
     */
    public static class SubjectOverView implements Serializable {

        private int subject; //int 科目
        /**
         * tryLeft is an int stored unchanged, 0 and negatives included, so callers decide how a
         * count maps to a yes or no.
         */
        private int tryLeft; //int 该科目是否有练习次数
        private int planMemberNum; //int 计划支持人数
        private boolean isJoined; //boolean 当前科目的阅卷计划当前用户是否已经支持
        private String latestUnfinishedPracticeId; //String 最近一次未完成的练习Id（用于重新开始）
        private String latestFinishedPracticeId; //String 最近一次完成的练习Id（用于查看报告）

        /**
         * weakKnowledgePointSize and weakKnowledgePointScore are set separately and neither is
         * derived from the other.
         */
        private int weakKnowledgePointSize;
        private float weakKnowledgePointScore;

        public void setWeakKnowledgePointSize(int weakKnowledgePointSize) {
            this.weakKnowledgePointSize = weakKnowledgePointSize;
        }

        public void setWeakKnowledgePointScore(float weakKnowledgePointScore) {
            this.weakKnowledgePointScore = weakKnowledgePointScore;
        }

        public int getWeakKnowledgePointSize() {
            return weakKnowledgePointSize;
        }

        public float getWeakKnowledgePointScore() {
            return weakKnowledgePointScore;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public void setTryLeft(int tryLeft) {
            this.tryLeft = tryLeft;
        }

        public void setPlanMemberNum(int planMemberNum) {
            this.planMemberNum = planMemberNum;
        }

        /**
         * setJoined and isJoined expose the isJoined field as the JavaBeans property joined,
         * unlike ImprovePlan, whose accessors expose isJoined.
         */
        public void setJoined(boolean joined) {
            isJoined = joined;
        }

        public void setLatestUnfinishedPracticeId(String latestUnfinishedPracticeId) {
            this.latestUnfinishedPracticeId = latestUnfinishedPracticeId;
        }

        public int getSubject() {
            return subject;
        }

        public int getTryLeft() {
            return tryLeft;
        }

        public int getPlanMemberNum() {
            return planMemberNum;
        }

        public boolean isJoined() {
            return isJoined;
        }

        public String getLatestUnfinishedPracticeId() {
            return latestUnfinishedPracticeId;
        }

        public String getLatestFinishedPracticeId() {
            return latestFinishedPracticeId;
        }

        public void setLatestFinishedPracticeId(String latestFinishedPracticeId) {
            this.latestFinishedPracticeId = latestFinishedPracticeId;
        }
    }

}
