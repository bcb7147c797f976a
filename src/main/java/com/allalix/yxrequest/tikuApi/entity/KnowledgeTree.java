/*
 * Wraps the top-level list of KnowledgeChildren nodes, each of which can hold further children;
 * BookKnowledge carries one of these as its book.
 */
package com.allalix.yxrequest.tikuApi.entity;

import java.io.Serializable;
import java.util.List;

public class KnowledgeTree implements Serializable{
    private List<KnowledgeChildren> children;

    public List<KnowledgeChildren> getChildren() {
        return children;
    }

    public void setChildren(List<KnowledgeChildren> children) {
        this.children = children;
    }
}
