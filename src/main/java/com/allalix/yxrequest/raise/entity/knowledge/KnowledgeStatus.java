/*
 * Holds a knowledge-training status result: a membership flag, a count of tries left, and whether
 * an unfinished practice exists along with its id. Each field is plain state with a getter and
 * setter, and stays false, 0 or null until set.
 */
package com.allalix.yxrequest.raise.entity.knowledge;

import java.io.Serializable;

/**
 * ================================================
 * 知识点训练状态查询
 * ================================================
 */
public class KnowledgeStatus implements Serializable {
    private boolean isMember;
    private int tryLeft;
    private boolean hasUnfinished;
    /**
     * Null until set, and nothing here ties it to hasUnfinished, so the two can disagree.
     */
    private String unfinishedPracticeId;

    public boolean isIsMember() {
        return isMember;
    }

    public void setIsMember(boolean member) {
        isMember = member;
    }

    public int getTryLeft() {
        return tryLeft;
    }

    public void setTryLeft(int tryLeft) {
        this.tryLeft = tryLeft;
    }

    public boolean isHasUnfinished() {
        return hasUnfinished;
    }

    public void setHasUnfinished(boolean hasUnfinished) {
        this.hasUnfinished = hasUnfinished;
    }

    public String getUnfinishedPracticeId() {
        return unfinishedPracticeId;
    }

    public void setUnfinishedPracticeId(String unfinishedPracticeId) {
        this.unfinishedPracticeId = unfinishedPracticeId;
    }
}
