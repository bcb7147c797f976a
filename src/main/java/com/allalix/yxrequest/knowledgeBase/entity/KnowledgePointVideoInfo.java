/*
 * Read-only id, name and url for a knowledge-point video.
 */
package com.allalix.yxrequest.knowledgeBase.entity;

public class KnowledgePointVideoInfo {
    private String id;
    private String name;
    private String url;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getUrl() { return url; }
}
