package com.allalix.yxrequest.tikuApi.entity;

public class Knowledge {
    private String knowledgeTree;

    public String getKnowledgeTree() { return knowledgeTree; }

}
