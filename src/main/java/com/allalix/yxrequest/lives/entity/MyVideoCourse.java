/*
 * Wraps a list of video courses, each a ListBean with id, name, grade, subject, teacher name and
 * session count. Every field has a getter only, so list stays null unless it is filled from
 * outside this class.
 */
package com.allalix.yxrequest.lives.entity;

import java.util.List;

public class MyVideoCourse {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    /** A bought video course. */
    public static class ListBean {
        private String id;
        private String name;
        private String grade;
        private String subject;
        private String teacherName;
        private int sessionCount;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getGrade() { return grade; }
        public String getSubject() { return subject; }
        public String getTeacherName() { return teacherName; }
        public int getSessionCount() { return sessionCount; }
    }

}
