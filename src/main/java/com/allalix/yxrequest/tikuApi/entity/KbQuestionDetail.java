/*
 * Details one question: its Block, KbLatex comment and description, difficulty, id, type and
 * knowledge points with their videos; the class and its nested type are Serializable.
 */
package com.allalix.yxrequest.tikuApi.entity;

import java.io.Serializable;

import com.allalix.yxrequest.raise.entity.latex.Block;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;

import java.util.List;

public class KbQuestionDetail implements Serializable {
    private Block blocks;
    private List<KbLatex> comment;
    private List<KbLatex> description;
    private int difficulty;
    /**
     * Boxed Long, so getId can return null when absent, unlike the primitive difficulty, which
     * reads 0.
     */
    private Long id;
    private List<KnowledgePoint> knowledges;
    private String type;

    public Block getBlocks() { return blocks; }
    public void setBlocks(Block blocks) { this.blocks = blocks; }
    public List<KbLatex> getComment() { return comment; }
    public List<KbLatex> getDescription() { return description; }
    public void setDescription(List<KbLatex> description) { this.description = description; }
    public int getDifficulty() { return difficulty; }
    public void setDifficulty(int difficulty) { this.difficulty = difficulty; }
    public Long getId() { return id; }
    public List<KnowledgePoint> getKnowledges() { return knowledges; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    /**
     * Separate from WeakKnowledgePointInfo.KnowledgePoint used by Practice; its videos use
     * RaiseBookExamPaperQuestionList.Video, not KnowledgeContent.Video.
     */
    public static class KnowledgePoint implements Serializable {
        private long id;
        private String name;
        private List<RaiseBookExamPaperQuestionList.Video> videos;

        public long getId() { return id; }
        public String getName() { return name; }
        public List<RaiseBookExamPaperQuestionList.Video> getVideos() { return videos; }
    }

}
