/*
 * Holds named content sections of KbLatex, an int importance, exam statistics and videos.
 * Statistics give overall averages, a per-year list and per-region lists that each repeat the
 * per-year shape.
 */
package com.allalix.yxrequest.tikuApi.entity;

import com.allalix.yxrequest.raise.entity.latex.KbLatex;

import java.util.List;

public class KnowledgeContent {
    private List<Content> contents;
    private int importance;
    private Statistics statistics;
    private List<Video> videos;

    public List<Content> getContents() { return contents; }
    public int getImportance() { return importance; }
    public Statistics getStatistics() { return statistics; }
    public List<Video> getVideos() { return videos; }

    public static class Content {
        private String name;
        private List<KbLatex> content;

        public String getName() { return name; }
        public List<KbLatex> getContent() { return content; }
    }

    /**
     * Each region has its own Year list, so the same Year type appears both here and directly
     * under Statistics.
     */
    public static class Region {
        private String region;
        private List<Year> years;

        public String getRegion() { return region; }
        public List<Year> getYears() { return years; }
    }

    public static class Statistics {
        private float avgProportion;
        private float avgScore;
        private List<Region> regions;
        private List<Year> years;

        public float getAvgProportion() { return avgProportion; }
        public float getAvgScore() { return avgScore; }
        public List<Region> getRegions() { return regions; }
        public List<Year> getYears() { return years; }
    }

    /**
     * Distinct from RaiseBookExamPaperQuestionList.Video used in KbQuestionDetail; this one has
     * only an id and a name.
     */
    public static class Video {
        private long id;
        private String name;

        public long getId() { return id; }
        public String getName() { return name; }
    }

    public static class Year {
        private int year;
        private int examTimes;
        /**
         * A float like the averages in Statistics, while examTimes is an int count.
         */
        private float avgProportion;

        public int getYear() { return year; }
        public int getExamTimes() { return examTimes; }
        public float getAvgProportion() { return avgProportion; }
    }

}
