/*
 * Holds one subject's progress ranking between two papers, named by currentPaperId and
 * previousPaperId, as a Serializable bean. Its rankList carries RankListBean entries, each pairing
 * a current rank and score with a previous rank and score, plus rankProgress, progressStarNum and
 * identity fields. Nothing here computes or sorts entries: rankList keeps the caller's list and
 * order, and every numeric field defaults to 0 until set.
 */
package com.allalix.yxrequest.v3.exam.entity;

import java.io.Serializable;
import java.util.List;

public class GossipReportsProgressRank implements Serializable {

    private String subject;
    private String currentPaperId;
    private String previousPaperId;
    /**
     * This stays null until set. The stored reference is shared with the caller, so edits to that
     * list show here.
     */
    private List<RankListBean> rankList;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCurrentPaperId() {
        return currentPaperId;
    }

    public void setCurrentPaperId(String currentPaperId) {
        this.currentPaperId = currentPaperId;
    }

    public String getPreviousPaperId() {
        return previousPaperId;
    }

    public void setPreviousPaperId(String previousPaperId) {
        this.previousPaperId = previousPaperId;
    }

    public List<RankListBean> getRankList() {
        return rankList;
    }

    public void setRankList(List<RankListBean> rankList) {
        this.rankList = rankList;
    }

    public static class RankListBean implements Serializable {

        private String stuId;
        private String name;
        private String nickName;
        /**
         * isMember is a primitive boolean, so it reads false when unset.
         */
        private boolean isMember;
        private String className;
        /**
         * curRank is an int while preRank below is a float, so any comparison between them is done
         * in float arithmetic.
         */
        private int curRank;
        private float curScore;
        private float preRank;
        private float preScore;
        /**
         * rankProgress and progressStarNum are ints set by the caller. No formula in this class
         * ties them to the ranks or scores.
         */
        private int rankProgress;
        private int progressStarNum;

        public int getProgressStarNum() {
            return progressStarNum;
        }

        public void setProgressStarNum(int progressStarNum) {
            this.progressStarNum = progressStarNum;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * Under JavaBeans naming, isIsMember and setIsMember expose a property named isMember.
         */
        public boolean isIsMember() {
            return isMember;
        }

        public void setIsMember(boolean isMember) {
            this.isMember = isMember;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getCurRank() {
            return curRank;
        }

        public void setCurRank(int curRank) {
            this.curRank = curRank;
        }

        public float getCurScore() {
            return curScore;
        }

        public void setCurScore(float curScore) {
            this.curScore = curScore;
        }

        public float getPreRank() {
            return preRank;
        }

        public void setPreRank(float preRank) {
            this.preRank = preRank;
        }

        public float getPreScore() {
            return preScore;
        }

        public void setPreScore(float preScore) {
            this.preScore = preScore;
        }

        public int getRankProgress() {
            return rankProgress;
        }

        public void setRankProgress(int rankProgress) {
            this.rankProgress = rankProgress;
        }
    }
}
