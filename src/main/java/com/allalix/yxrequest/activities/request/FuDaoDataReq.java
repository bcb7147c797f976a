/*
 * Write-only request body. A caller sets the activity, an int diversion type, a partner and a
 * nested Data block of student details through setters, then hands the object on whole. There are
 * no getters.
 */
package com.allalix.yxrequest.activities.request;

public class FuDaoDataReq {
    private String activity;
    /**
     * Defaults to 0 when setDiversionType is never called.
     */
    private int diversionType;
    private String partner;
    /**
     * Stays null until setData is called, so the request then has no student details.
     */
    private Data data;

    public void setActivity(String activity) { this.activity = activity; }
    public void setDiversionType(int diversionType) { this.diversionType = diversionType; }
    public void setPartner(String partner) { this.partner = partner; }
    public void setData(Data data) { this.data = data; }

    /**
     * Student details carried inside the request. Each field stays null unless its setter is
     * called.
     */
    public static class Data {
        private String studentName;
        private String grade;
        private String phone;
        private String subject;
        private String examId;
        private String schoolName;

        public void setStudentName(String studentName) { this.studentName = studentName; }
        public void setGrade(String grade) { this.grade = grade; }
        public void setPhone(String phone) { this.phone = phone; }
        public void setSubject(String subject) { this.subject = subject; }
        public void setExamId(String examId) { this.examId = examId; }
        public void setSchoolName(String schoolName) { this.schoolName = schoolName; }
    }

}
