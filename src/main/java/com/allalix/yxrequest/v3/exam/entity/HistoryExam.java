/*
 * Carries exam history as a totalCount plus a list of ListBean rows. Each row describes one exam:
 * its id, name, time, scores, class and grade ranks, several visibility and status flags, and an
 * optional ComparedRecord. Apart from getMode, which falls back to ExamMode.NORMAL when no mode is
 * stored, every accessor just reads or writes its field. totalCount is stored separately from the
 * list, so nothing here keeps it equal to list.size().
 */
package com.allalix.yxrequest.v3.exam.entity;

import com.allalix.yxrequest.exam.entity.ComparedRecord;
import com.allalix.yxrequest.v3.enums.ExamMode;

import java.io.Serializable;
import java.util.List;

public class HistoryExam implements Serializable{


    /**
     * list : [{"examId":"4895","type":11,"time":1502070000000,"manfen":860,"score":817.5,"hasTeacherComment":0,"manfenBeforeGrading":0,"scoreBeforeGrading":0,"mode":"normal","groupName":""}]
     * totalCount : 1
     */

    private int totalCount;
    /**
     * Null until set, and the setter keeps the caller's list reference rather than copying it.
     */
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so rows can be created without an enclosing HistoryExam. It is Serializable
     * in its own right, which the outer object needs in order to serialize a non-empty list of
     * rows.
     */
    public static class ListBean implements Serializable{
        /**
         * examId : 4895
         * type : 11
         * time : 1502070000000
         * manfen : 860
         * score : 817.5
         * hasTeacherComment : 0
         * manfenBeforeGrading : 0
         * scoreBeforeGrading : 0
         * mode : normal
         * groupName :
         */

        private String examId;
        private String name;
        private int type;
        /**
         * time is a long: the sample value 1502070000000 has thirteen digits and exceeds the int
         * maximum of 2147483647.
         */
        private long time;
        /**
         * manfen and score are floats, so a half point such as the sample score 817.5 is kept
         * exactly.
         */
        private float manfen;
        private float score;
        private int hasTeacherComment;
        private float manfenBeforeGrading;
        private float scoreBeforeGrading;
        /**
         * Stored as given, possibly null. Read it through getMode, which substitutes NORMAL,
         * rather than reading the field directly.
         */
        private ExamMode mode;
        private String groupName;
        private int classRankType;
        private float classDefeatRatio;
        private int gradeRank;
        private int gradeRankType;
        private float gradeDefeatRatio;
        private int liankaoVisible;
        private String className;
        private int classRank;
        private int importantStatus;
        /**
         * gossipVisible is read and written by two accessor pairs,
         * getGossipVisible/setGossipVisible and getGossioVisible/setGossioVisible. A value set
         * through either pair is seen through both.
         */
        private int gossipVisible;
        private int liankaoStatus;
        /**
         * The boolean field is named isVisible and its accessors are isVisible and setVisible. The
         * getter may share the field's name because Java keeps fields and methods in separate
         * namespaces.
         */
        private boolean isVisible;
        /**
         * Reference to a ComparedRecord from another entity package. Serializing a row that holds
         * a non-null value needs that type to be Serializable too.
         */
        private ComparedRecord comparedRecord;
        private int isYLT;
        /**
         *  放大镜板块人次显示
         * "gradeRankPart": "理科 230",
         * "classRankPart": "103 / 50"
         * 年级排名档位,文理科  String
         */
        private String gradeRankPart;
        /**
         * 班级排名 档位  103 / 50
         *
         */
        private String classRankPart;

        /**
         * isYLT is an int, not a boolean, so any value is accepted and stored unchanged.
         */
        public int getIsYLT() {
            return isYLT;
        }

        public void setIsYLT(int isYLT) {
            this.isYLT = isYLT;
        }

        public String getClassRankPart() {
            return classRankPart;
        }

        public void setClassRankPart(String classRankPart) {
            this.classRankPart = classRankPart;
        }

        public String getGradeRankPart() {
            return gradeRankPart;
        }

        public void setGradeRankPart(String gradeRankPart) {
            this.gradeRankPart = gradeRankPart;
        }

        public int getGossipVisible() {
            return gossipVisible;
        }

        public void setGossipVisible(int gossipVisible) {
            this.gossipVisible = gossipVisible;
        }

        public int getClassRankType() {
            return classRankType;
        }

        public void setClassRankType(int classRankType) {
            this.classRankType = classRankType;
        }

        public float getClassDefeatRatio() {
            return classDefeatRatio;
        }

        public void setClassDefeatRatio(float classDefeatRatio) {
            this.classDefeatRatio = classDefeatRatio;
        }

        public int getGradeRank() {
            return gradeRank;
        }

        public void setGradeRank(int gradeRank) {
            this.gradeRank = gradeRank;
        }

        public int getGradeRankType() {
            return gradeRankType;
        }

        public void setGradeRankType(int gradeRankType) {
            this.gradeRankType = gradeRankType;
        }

        public float getGradeDefeatRatio() {
            return gradeDefeatRatio;
        }

        public void setGradeDefeatRatio(float gradeDefeatRatio) {
            this.gradeDefeatRatio = gradeDefeatRatio;
        }

        public int getLiankaoVisible() {
            return liankaoVisible;
        }

        public void setLiankaoVisible(int liankaoVisible) {
            this.liankaoVisible = liankaoVisible;
        }

        /**
         * Reads the same gossipVisible field that getGossipVisible returns.
         */
        public int getGossioVisible() {
            return gossipVisible;
        }

        public void setGossioVisible(int gossipVisible) {
            this.gossipVisible = gossipVisible;
        }

        public int getLiankaoStatus() {
            return liankaoStatus;
        }

        public void setLiankaoStatus(int liankaoStatus) {
            this.liankaoStatus = liankaoStatus;
        }

        public int getImportantStatus() {
            return importantStatus;
        }

        public void setImportantStatus(int importantStatus) {
            this.importantStatus = importantStatus;
        }

        /**
         * Reads false until setVisible is called.
         */
        public boolean isVisible() {
            return isVisible;
        }

        public void setVisible(boolean visible) {
            isVisible = visible;
        }

        public ComparedRecord getComparedRecord() {
            return comparedRecord;
        }

        public void setComparedRecord(ComparedRecord comparedRecord) {
            this.comparedRecord = comparedRecord;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getClassRank() {
            return classRank;
        }

        public void setClassRank(int classRank) {
            this.classRank = classRank;
        }

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public float getManfen() {
            return manfen;
        }

        public void setManfen(float manfen) {
            this.manfen = manfen;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getHasTeacherComment() {
            return hasTeacherComment;
        }

        public void setHasTeacherComment(int hasTeacherComment) {
            this.hasTeacherComment = hasTeacherComment;
        }

        public float getManfenBeforeGrading() {
            return manfenBeforeGrading;
        }

        public void setManfenBeforeGrading(float manfenBeforeGrading) {
            this.manfenBeforeGrading = manfenBeforeGrading;
        }

        public float getScoreBeforeGrading() {
            return scoreBeforeGrading;
        }

        public void setScoreBeforeGrading(float scoreBeforeGrading) {
            this.scoreBeforeGrading = scoreBeforeGrading;
        }

        /**
         * Returns ExamMode.NORMAL when mode is null, so callers never get null here. A row whose
         * mode was never set, or was set to null, reports NORMAL while the field itself still
         * holds null.
         */
        public ExamMode getMode() {
            return mode==null?ExamMode.NORMAL:mode;
        }

        /**
         * Accepts null. getMode then hides it by reporting NORMAL.
         */
        public void setMode(ExamMode mode) {
            this.mode = mode;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
