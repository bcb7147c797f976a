/*
 * Extends WeakKnowledgePointInfo.KnowledgePoint with a long kid. setKid returns this typed as
 * PaperKnowledge, so calls can be chained.
 */
package com.allalix.yxrequest.exam.entity;

import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import java.io.Serializable;

public class PaperKnowledge extends WeakKnowledgePointInfo.KnowledgePoint implements Serializable {

    private long kid;

    public long getKid() {
        return kid;
    }

    public PaperKnowledge setKid(long kid) {
        this.kid = kid;
        return this;
    }
}
