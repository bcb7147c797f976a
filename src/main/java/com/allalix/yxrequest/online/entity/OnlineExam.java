/*
 * Holds a list of online exams, each an ExamsBean with exam and paper ids, name, subject, an int
 * status, and start and end times. ExamsBean is Serializable so one exam can be passed on alone;
 * the OnlineExam wrapper is not.
 */
package com.allalix.yxrequest.online.entity;

import java.io.Serializable;
import java.util.List;

public class OnlineExam {
    private List<ExamsBean> exams;

    public List<ExamsBean> getExams() { return exams; }

    public static class ExamsBean implements Serializable {
        private String examid;
        private String paperId;
        private String name;
        private String subject;
        private int status;
        private long startTime;
        private long endTime;

        public String getExamid() { return examid; }
        public String getPaperId() { return paperId; }
        public String getName() { return name; }
        public String getSubject() { return subject; }
        public int getStatus() { return status; }
        public long getStartTime() { return startTime; }
        public long getEndTime() { return endTime; }
    }
}
