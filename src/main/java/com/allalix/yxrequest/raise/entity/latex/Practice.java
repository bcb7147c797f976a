package com.allalix.yxrequest.raise.entity.latex;

import java.io.Serializable;

import java.util.List;

public class Practice implements Serializable {
    private List<String> blocks;
    private String comment;
    private String description;
    private List<String> knowledges;
    private List<String> referExampapers;

    public List<String> getBlocks() { return blocks; }
    public String getComment() { return comment; }
    public String getDescription() { return description; }
    public List<String> getKnowledges() { return knowledges; }
    public List<String> getReferExampapers() { return referExampapers; }

}
