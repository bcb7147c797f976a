package com.allalix.hfs.raise.mentionfen;

/**
 * One subject row of the improve plan: name, icon, how many joined, and whether this student did
 * (join state 3 joined, 4 not joined).
 */
public class MentionFenSubjects {

    private int subject;
    private String subjectName;
    private String subjectJoinCount;
    private int subjectIcon;
    private int joinState;

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectJoinCount() {
        return subjectJoinCount;
    }

    public void setSubjectJoinCount(String subjectJoinCount) {
        this.subjectJoinCount = subjectJoinCount;
    }

    public int getSubjectIcon() {
        return subjectIcon;
    }

    public void setSubjectIcon(int subjectIcon) {
        this.subjectIcon = subjectIcon;
    }

    public int getJoinState() {
        return joinState;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }
}
