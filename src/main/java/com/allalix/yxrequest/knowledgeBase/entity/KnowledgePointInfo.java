/*
 * Read-only id, name and content for a knowledge point.
 */
package com.allalix.yxrequest.knowledgeBase.entity;

public class KnowledgePointInfo {
    private String id;
    private String name;
    private String content;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getContent() { return content; }
}
