/*
 * Holds two trees of the same KnowledgeTree type, one in knowledgeTree and one in book.
 */
package com.allalix.yxrequest.tikuApi.entity;

public class Knowledge {
    private KnowledgeTree knowledgeTree;
    private KnowledgeTree book;

    public KnowledgeTree getKnowledgeTree() { return knowledgeTree; }
    public KnowledgeTree getBook() { return book; }

}
