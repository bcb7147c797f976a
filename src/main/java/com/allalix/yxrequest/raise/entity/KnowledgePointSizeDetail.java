/*
 * Pairs two counts, a practised-knowledge total and a remaining weak-knowledge count, with plain
 * accessors.
 */
package com.allalix.yxrequest.raise.entity;

import java.io.Serializable;

public class KnowledgePointSizeDetail implements Serializable {

    private int practiceKnowledgeTotal;
    /**
     * leftWeakKnowledge is not capped by practiceKnowledgeTotal, because the two ints are set and
     * returned separately.
     */
    private int leftWeakKnowledge;

    public void setPracticeKnowledgeTotal(int practiceKnowledgeTotal) {
        this.practiceKnowledgeTotal = practiceKnowledgeTotal;
    }

    public void setLeftWeakKnowledge(int leftWeakKnowledge) {
        this.leftWeakKnowledge = leftWeakKnowledge;
    }

    public int getPracticeKnowledgeTotal() {
        return practiceKnowledgeTotal;
    }

    public int getLeftWeakKnowledge() {
        return leftWeakKnowledge;
    }

}
