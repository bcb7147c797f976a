/*
 * Read-only result of a student match or bind: a promotion pop-up flag, an identity code and type,
 * a student id and a list of candidate students, each with id, name and school name. UsersService
 * returns it from both matchStudent and bindStudent.
 */
package com.allalix.yxrequest.users.entity;

import java.util.List;

public class MatchStudentInfo {
    private boolean bindPromotionPopUp;
    private String identityCode;
    private String identityType;
    private String studentId;
    private List<StudentsBean> students;

    public boolean isBindPromotionPopUp() { return bindPromotionPopUp; }
    public String getIdentityCode() { return identityCode; }
    public String getIdentityType() { return identityType; }
    public String getStudentId() { return studentId; }
    public List<StudentsBean> getStudents() { return students; }

    public static class StudentsBean {
        private String studentId;
        private String studentName;
        private String schoolName;

        public String getStudentId() { return studentId; }
        public String getStudentName() { return studentName; }
        public String getSchoolName() { return schoolName; }
    }

}
