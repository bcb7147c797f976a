/*
 * Carries one student's standing in an exam or paper against the class, the grade and a wider
 * pool. It also holds a list of score bands used to compare groups. The id field's Gson annotation
 * lets JSON supply it under either of two keys, while the other fields carry no annotation. No
 * method computes anything, so ranks, averages, ratios and band counts must already agree when
 * they arrive. The nested Group type describes one band by its bounds and the number of grade and
 * class students inside it.
 */
package com.allalix.yxrequest.v3.exam.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SameGroupAnalysis implements Serializable {

    /**
     * Gson reads this field from the key examId or the key paperId. If a payload has both, the one
     * processed last wins, and serializing writes the value back under examId only.
     */
    @SerializedName(alternate = {"paperId"},value = "examId")
    private String id;
    /**
     * score and originalScore are stored separately, and nothing here relates them.
     */
    private float score;
    private int myGradeIndex;
    /**
     * Both ranks are 0 when the value is missing, so a real rank and an absent one look the same
     * to callers.
     */
    private int classRank;
    private int gradeRank;
    private float classAvg;
    private float gradeAvg;
    private float originalScore;
    /**
     * Kept as text, so a caller wanting numbers must parse it. Malformed text is stored as is.
     */
    private String classRankPart;//排名区间
    private String gradeRankPart;//排名区间
    private List<Group> groups;
    /**
     * Raw int codes that are not defined in this class; they default to 0.
     */
    private int classRankType;
    private int gradeRankType;
    /**
     * Under field-based naming such as Gson's default, the JSON key is isScoreStage. A
     * JavaBeans-style mapper reading the accessors would see a property named scoreStage instead.
     */
    private boolean isScoreStage;

    //联考班级排名
    private int liankaoRank;
    //本人总分
    private float allAvg;
    //本人总体的排名
    private int allRank;
    //本人总体排名的类型
    private int allRankType;
    //分数位置
    private float allDefeatRatio;
    //班级中打败的同学百分比
    private float classDefeatRatio;
    //年级打败的同学百分比
    private float gradeDefeatRatio;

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

    public float getAllAvg() {
        return allAvg;
    }

    public void setAllAvg(float allAvg) {
        this.allAvg = allAvg;
    }

    public float getOriginalScore() {
        return originalScore;
    }

    public void setOriginalScore(float originalScore) {
        this.originalScore = originalScore;
    }

    public int getAllRank() {
        return allRank;
    }

    public void setAllRank(int allRank) {
        this.allRank = allRank;
    }

    public int getAllRankType() {
        return allRankType;
    }

    public void setAllRankType(int allRankType) {
        this.allRankType = allRankType;
    }

    /**
     * Stored as given; the scale of the ratio is not fixed here.
     */
    public float getAllDefeatRatio() {
        return allDefeatRatio;
    }

    public void setAllDefeatRatio(float allDefeatRatio) {
        this.allDefeatRatio = allDefeatRatio;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getMyGradeIndex() {
        return myGradeIndex;
    }

    public void setMyGradeIndex(int myGradeIndex) {
        this.myGradeIndex = myGradeIndex;
    }

    public int getClassRank() {
        return classRank;
    }

    public void setClassRank(int classRank) {
        this.classRank = classRank;
    }

    public int getGradeRank() {
        return gradeRank;
    }

    public void setGradeRank(int gradeRank) {
        this.gradeRank = gradeRank;
    }

    public float getClassAvg() {
        return classAvg;
    }

    public void setClassAvg(float classAvg) {
        this.classAvg = classAvg;
    }

    public float getGradeAvg() {
        return gradeAvg;
    }

    public void setGradeAvg(float gradeAvg) {
        this.gradeAvg = gradeAvg;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<Group> getGroups() {
        return groups;
    }

    public int getClassRankType() {
        return classRankType;
    }

    public void setClassRankType(int classRankType) {
        this.classRankType = classRankType;
    }

    public int getGradeRankType() {
        return gradeRankType;
    }

    public void setGradeRankType(int gradeRankType) {
        this.gradeRankType = gradeRankType;
    }

    public float getClassDefeatRatio() {
        return classDefeatRatio;
    }

    public void setClassDefeatRatio(float classDefeatRatio) {
        this.classDefeatRatio = classDefeatRatio;
    }

    public float getGradeDefeatRatio() {
        return gradeDefeatRatio;
    }

    public void setGradeDefeatRatio(float gradeDefeatRatio) {
        this.gradeDefeatRatio = gradeDefeatRatio;
    }

    public int getLiankaoRank() {
        return liankaoRank;
    }

    public void setLiankaoRank(int liankaoRank) {
        this.liankaoRank = liankaoRank;
    }

    /**
     * Keeps the reference without copying it; passing null clears the bands.
     */
    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public boolean isScoreStage() {
        return isScoreStage;
    }

    /**
     * The parameter is named scoreStage, so the assignment writes the field isScoreStage without
     * needing this.
     */
    public void setScoreStage(boolean scoreStage) {
        isScoreStage = scoreStage;
    }

    /**
     * One score band. level is a free string label, and the two counts are kept per band for the
     * grade and the class separately. Nothing checks that classStuNum stays within gradeStuNum or
     * that the bands stay ordered.
     */
    public static class Group implements Serializable {
        private String level;
        private int min;
        private float max;
        /**
         * Both counts are 0 when absent.
         */
        private int gradeStuNum;
        private int classStuNum;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public float getMax() {
            return max;
        }

        public void setMax(float max) {
            this.max = max;
        }

        public int getGradeStuNum() {
            return gradeStuNum;
        }

        public void setGradeStuNum(int gradeStuNum) {
            this.gradeStuNum = gradeStuNum;
        }

        public int getClassStuNum() {
            return classStuNum;
        }

        public void setClassStuNum(int classStuNum) {
            this.classStuNum = classStuNum;
        }
    }
}
