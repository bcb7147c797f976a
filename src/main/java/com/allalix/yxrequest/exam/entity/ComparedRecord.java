/*
 * Read-only result holding an int count named left and a list of records. Each record has an id, a
 * name, a time and an already-compared flag.
 */
package com.allalix.yxrequest.exam.entity;

import java.util.List;

public class ComparedRecord {
    private int left;
    /**
     * May be null when absent. The left count is kept separately.
     */
    private List<RecordBean> record;

    public int getLeft() { return left; }
    public List<RecordBean> getRecord() { return record; }

    public static class RecordBean {
        private String id;
        private String name;
        private long time;
        private boolean alreadyPk;

        public String getId() { return id; }
        public String getName() { return name; }
        public long getTime() { return time; }
        public boolean isAlreadyPk() { return alreadyPk; }
    }
}
