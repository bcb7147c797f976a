package com.allalix.yxrequest.tikuApi.entity;

import com.allalix.yxrequest.raise.entity.latex.Block;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;

import java.util.List;

public class KbQuestionDetail {
    private Block blocks;
    private String comment;
    private List<KbLatex> description;
    private int difficulty;
    private String id;
    private List<KnowledgePoint> knowledges;
    private String type;

    public Block getBlocks() { return blocks; }
    public void setBlocks(Block blocks) { this.blocks = blocks; }
    public String getComment() { return comment; }
    public List<KbLatex> getDescription() { return description; }
    public void setDescription(List<KbLatex> description) { this.description = description; }
    public int getDifficulty() { return difficulty; }
    public void setDifficulty(int difficulty) { this.difficulty = difficulty; }
    public String getId() { return id; }
    public List<KnowledgePoint> getKnowledges() { return knowledges; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    public static class KnowledgePoint {
    }

}
