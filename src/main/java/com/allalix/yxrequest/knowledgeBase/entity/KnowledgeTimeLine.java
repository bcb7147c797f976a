/*
 * Serializable book timeline: a book id and name, a press version name, the index of the current
 * entry and a list of timeline entries. Each entry pairs a chapter name with a knowledge id and
 * name. The book fields and the current index can be set, but the list itself cannot.
 */
package com.allalix.yxrequest.knowledgeBase.entity;

import java.io.Serializable;
import java.util.List;

public class KnowledgeTimeLine implements Serializable {
    private long bookId;
    private String bookName;
    /**
     * Meant to point into timeline, but nothing here checks its range against the list. Callers
     * must bound-check it, and null-check the list, before indexing.
     */
    private int currentTimelineIndex;
    private String pressVersionName;
    private List<TimelineBean> timeline;

    public long getBookId() { return bookId; }
    public void setBookId(long bookId) { this.bookId = bookId; }
    public String getBookName() { return bookName; }
    public void setBookName(String bookName) { this.bookName = bookName; }
    public int getCurrentTimelineIndex() { return currentTimelineIndex; }
    public void setCurrentTimelineIndex(int currentTimelineIndex) { this.currentTimelineIndex = currentTimelineIndex; }
    public String getPressVersionName() { return pressVersionName; }
    public void setPressVersionName(String pressVersionName) { this.pressVersionName = pressVersionName; }
    public List<TimelineBean> getTimeline() { return timeline; }

    /**
     * Serializable because the outer object's Java serialization also writes the list's elements.
     */
    public static class TimelineBean implements Serializable {
        private String chapterName;
        private long knowledgeId;
        private String knowledgeName;

        public String getChapterName() { return chapterName; }
        public long getKnowledgeId() { return knowledgeId; }
        public String getKnowledgeName() { return knowledgeName; }
    }

}
