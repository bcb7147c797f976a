/*
 * Read-only holder for one practice item's Block, KbLatex comment and description, knowledge
 * points and referring exam papers; its fields have getters only, so they are filled by reflection
 * or deserialization.
 */
package com.allalix.yxrequest.raise.entity.latex;

import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import java.io.Serializable;

import java.util.List;

public class Practice implements Serializable {
    private Block blocks;
    private List<KbLatex> comment;
    private List<KbLatex> description;
    /**
     * Uses the KnowledgePoint nested in WeakKnowledgePointInfo, not the
     * KbQuestionDetail.KnowledgePoint of the same simple name.
     */
    private List<WeakKnowledgePointInfo.KnowledgePoint> knowledges;
    private List<ReferExampaper> referExampapers;

    public Block getBlocks() { return blocks; }
    public List<KbLatex> getComment() { return comment; }
    public List<KbLatex> getDescription() { return description; }
    public List<WeakKnowledgePointInfo.KnowledgePoint> getKnowledges() { return knowledges; }
    public List<ReferExampaper> getReferExampapers() { return referExampapers; }

}
