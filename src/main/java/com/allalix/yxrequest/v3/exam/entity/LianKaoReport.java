/*
 * Holds a multi-school report for one student: the student's score, average and ranks; the highest
 * scores overall, within the group and per subject, with where each came from; a list of schools
 * with their attendStuNum counts; and the schools with the highest average. It is a plain bean
 * with two nested row types, SchoolListBean and SubjectHighestScoreBean, and no logic. Nothing
 * here checks that ranks, scores and lists agree with one another.
 */
package com.allalix.yxrequest.v3.exam.entity;

import java.io.Serializable;
import java.util.List;

public class LianKaoReport implements Serializable{

    /**
     * "rankPart": "文科 230",
     * "groupRankPart": "文科 230",
     *
     * avg : 58.5
     * rank : 5
     * groupRank : 3
     * manfenHighestScore : 580
     * manfenHighestComeFrom : 人大附中
     * groupHighestScore : 580
     * groupHighestComeFrom : 人大附中
     * schoolList : [{"schoolName":"人大附中","attendStuNum":3}]
     * highestAvgSchools : ["人大附中"]
     * subjectHighestScore : [{"subject":"语文","score":120,"school":"人大附中"},{"subject":"数学","score":120,"school":"人大附中"}]
     * myScore : 58.5
     * raiseScore : 200.5
     * raiseRank : 40
     */

    private float avg;
    private int rank;

    /**
     * These accessors for rankPart and groupRankPart sit above the fields they use. Java resolves
     * field names across the whole class body, so their order has no effect.
     */
    public String getRankPart() {
        return rankPart;
    }

    public void setRankPart(String rankPart) {
        this.rankPart = rankPart;
    }

    public String getGroupRankPart() {
        return groupRankPart;
    }

    public void setGroupRankPart(String groupRankPart) {
        this.groupRankPart = groupRankPart;
    }

    /**
     * rankPart and groupRankPart each hold a label followed by a number as one String, as in the
     * sample above, rather than as separate fields.
     */
    private String rankPart;
    private String groupRankPart;
    private int groupRank;
    private float manfenHighestScore;
    private String manfenHighestComeFrom;
    private float groupHighestScore;
    private String groupHighestComeFrom;
    /**
     * The three list fields are null until set. Their setters keep the caller's list reference, so
     * changes made through a returned list show up in this report.
     */
    private List<SchoolListBean> schoolList;
    /**
     * A list rather than a single name, so more than one school can be reported as having the
     * highest average. It holds plain names, unlike schoolList, which pairs each name with
     * attendStuNum.
     */
    private List<String> highestAvgSchools;
    private List<SubjectHighestScoreBean> subjectHighestScore;
    /**
     * myScore, raiseScore and raiseRank are primitives, so an absent value reads as 0 and cannot
     * be told apart from a real 0.
     */
    private float myScore;
    private float raiseScore;
    private int raiseRank;

    public float getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getGroupRank() {
        return groupRank;
    }

    public void setGroupRank(int groupRank) {
        this.groupRank = groupRank;
    }

    public float getManfenHighestScore() {
        return manfenHighestScore;
    }

    public void setManfenHighestScore(int manfenHighestScore) {
        this.manfenHighestScore = manfenHighestScore;
    }

    public String getManfenHighestComeFrom() {
        return manfenHighestComeFrom;
    }

    public void setManfenHighestComeFrom(String manfenHighestComeFrom) {
        this.manfenHighestComeFrom = manfenHighestComeFrom;
    }

    public float getGroupHighestScore() {
        return groupHighestScore;
    }

    public void setGroupHighestScore(float groupHighestScore) {
        this.groupHighestScore = groupHighestScore;
    }

    public String getGroupHighestComeFrom() {
        return groupHighestComeFrom;
    }

    public void setGroupHighestComeFrom(String groupHighestComeFrom) {
        this.groupHighestComeFrom = groupHighestComeFrom;
    }

    public List<SchoolListBean> getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(List<SchoolListBean> schoolList) {
        this.schoolList = schoolList;
    }

    public List<String> getHighestAvgSchools() {
        return highestAvgSchools;
    }

    public void setHighestAvgSchools(List<String> highestAvgSchools) {
        this.highestAvgSchools = highestAvgSchools;
    }

    public List<SubjectHighestScoreBean> getSubjectHighestScore() {
        return subjectHighestScore;
    }

    public void setSubjectHighestScore(List<SubjectHighestScoreBean> subjectHighestScore) {
        this.subjectHighestScore = subjectHighestScore;
    }

    public float getMyScore() {
        return myScore;
    }

    public void setMyScore(float myScore) {
        this.myScore = myScore;
    }

    public float getRaiseScore() {
        return raiseScore;
    }

    public void setRaiseScore(float raiseScore) {
        this.raiseScore = raiseScore;
    }

    public int getRaiseRank() {
        return raiseRank;
    }

    public void setRaiseRank(int raiseRank) {
        this.raiseRank = raiseRank;
    }

    /**
     * Static nested and Serializable, so each school row serializes with the report. A
     * non-serializable row type would make serializing a report with a non-empty schoolList fail.
     */
    public static class SchoolListBean implements Serializable{
        /**
         * schoolName : 人大附中
         * attendStuNum : 3
         */

        private String schoolName;
        private int attendStuNum;

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public int getAttendStuNum() {
            return attendStuNum;
        }

        public void setAttendStuNum(int attendStuNum) {
            this.attendStuNum = attendStuNum;
        }
    }

    /**
     * Static nested and Serializable for the same reason as SchoolListBean. score is a float so
     * half marks survive, and school is a plain name string, not a SchoolListBean reference.
     */
    public static class SubjectHighestScoreBean implements Serializable {
        /**
         * subject : 语文
         * score : 120.0
         * school : 人大附中
         */

        private String subject;
        private float score;
        private String school;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }
    }
}
