/*
 * Carries a result for one time bucket: the same bucket fields as the count items, a float
 * canRaise, a practised-knowledge count and a list of per-knowledge level changes held in the
 * nested KnowledgeInfo type. Every accessor only stores or returns its field, so whoever fills the
 * object must supply consistent values.
 */
package com.allalix.yxrequest.raise.entity;

import java.io.Serializable;
import java.util.List;

public class ExerciseResultItem implements Serializable {

    private int dateType;
    private long startTime;
    private long endTime;
    private String time;
    /**
     * canRaise is kept exactly as given; no rounding or range is applied.
     */
    private float canRaise;
    /**
     * practiceKnowledgeCount is set on its own and is not kept equal to knowledgeInfos.size(), so
     * the two can differ.
     */
    private int practiceKnowledgeCount;
    private int targetType;
    /**
     * knowledgeInfos is null until set; the setter keeps the caller's list reference and the
     * getter returns that same reference, so changes made through either side are shared.
     */
    private List<KnowledgeInfo> knowledgeInfos;

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDateType() {
        return dateType;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTime() {
        return time;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPracticeKnowledgeCount(int practiceKnowledgeCount) {
        this.practiceKnowledgeCount = practiceKnowledgeCount;
    }

    public void setCanRaise(float canRaise) {
        this.canRaise = canRaise;
    }

    public void setKnowledgeInfos(List<KnowledgeInfo> knowledgeInfos) {
        this.knowledgeInfos = knowledgeInfos;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPracticeKnowledgeCount() {
        return practiceKnowledgeCount;
    }

    public float getCanRaise() {
        return canRaise;
    }

    public List<KnowledgeInfo> getKnowledgeInfos() {
        return knowledgeInfos;
    }


    /**
     * One knowledge point with its level before and after. For levelBefore 2 and levelAfter 4 a
     * reader computing the gain gets 2, but the class only stores the two ints and computes no
     * difference itself.
     */
    public static class KnowledgeInfo implements Serializable {
        private long knowledgeId;
        private String knowledgeName;
        private int levelBefore;
        private int levelAfter;

        public void setKnowledgeId(long knowledgeId) {
            this.knowledgeId = knowledgeId;
        }

        public long getKnowledgeId() {
            return knowledgeId;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }

        public void setLevelBefore(int levelBefore) {
            this.levelBefore = levelBefore;
        }

        public void setLevelAfter(int levelAfter) {
            this.levelAfter = levelAfter;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public int getLevelBefore() {
            return levelBefore;
        }

        public int getLevelAfter() {
            return levelAfter;
        }
    }

}
