package com.allalix.yxrequest.tikuApi.entity;

import java.util.List;

public class KnowledgeContent {
    private List<Content> contents;
    private String importance;
    private Statistics statistics;
    private List<Video> videos;

    public List<Content> getContents() { return contents; }
    public String getImportance() { return importance; }
    public Statistics getStatistics() { return statistics; }
    public List<Video> getVideos() { return videos; }

    public static class Content {
    }

    public static class Region {
    }

    public static class Statistics {
    }

    public static class Video {
    }

    public static class Year {
    }

}
