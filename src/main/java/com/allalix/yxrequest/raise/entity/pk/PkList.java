/*
 * Models a list of Pk entries with a separate total count. Each DetailsBean carries an entry's
 * start and end time, question count and done flag, plus a myself entry and a participators list
 * that share the ParticipatorsBean shape.
 */
package com.allalix.yxrequest.raise.entity.pk;

import java.io.Serializable;
import java.util.List;

public class PkList {
    /**
     * The class does not check that the size of this list matches total.
     */
    private List<DetailsBean> details;
    private int total;

    public List<DetailsBean> getDetails() { return details; }
    public int getTotal() { return total; }

    /**
     * Serializable, and so is the nested ParticipatorsBean; Java serialization needs every
     * non-null object reachable from these fields to be serializable, including myself and each
     * participator.
     */
    public static class DetailsBean implements Serializable {
        private String id;
        private String organizer;
        private String knowledgeName;
        private long startTime;
        private long endTime;
        private int questionNum;
        private boolean isDone;
        private ParticipatorsBean myself;
        private List<ParticipatorsBean> participators;

        public String getId() { return id; }
        public String getOrganizer() { return organizer; }
        public String getKnowledgeName() { return knowledgeName; }
        public long getStartTime() { return startTime; }
        public long getEndTime() { return endTime; }
        public int getQuestionNum() { return questionNum; }
        public boolean isIsDone() { return isDone; }
        public ParticipatorsBean getMyself() { return myself; }
        public List<ParticipatorsBean> getParticipators() { return participators; }

        public static class ParticipatorsBean implements Serializable {
            private String name;
            private long joinTime;
            private int rightNum;
            private long duration;
            private String className;
            private String schoolName;

            public String getName() { return name; }
            public long getJoinTime() { return joinTime; }
            public int getRightNum() { return rightNum; }
            public long getDuration() { return duration; }
            public String getClassName() { return className; }
            public String getSchoolName() { return schoolName; }
        }
    }

}
