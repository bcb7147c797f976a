/*
 * Carries one exam's overview as a flat Serializable bean. It holds identity and timing (examId,
 * name, time, type, mode), marks, badges, a sign status, rank data at class, grade and group
 * level, PaperOverView entries and a before-grading pair of marks. Every member is a plain getter
 * or setter with no validation or derived value. A caller sets the fields it has, and the rest
 * read as Java defaults: 0 for numbers and null for strings, enums and lists. Each of the three
 * rank levels has an int rank, an int rank type, a float defeat ratio and a String rank part.
 */
package com.allalix.yxrequest.v3.exam.entity;

import com.allalix.yxrequest.enums.ExamType;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.enums.GradeRankClass;

import java.io.Serializable;
import java.util.List;

public class ExamOverView implements Serializable {

    private String examId;
    private String name;
    private long time;
    private ExamType type;
    private float manfen;
    private float score;
    /**
     * Badges are raw Integer values with no mapping in this class. The setter keeps the caller's
     * list reference.
     */
    private List<Integer> badge;
    private int signStatus;
    /**
     * classRankType, classDefeatRatio and classRankPart describe the same level as classRank but
     * are set independently. When changing one, keep the others consistent.
     */
    private int classRank;
    private int classRankType;
    private float classDefeatRatio;
    private int gradeRank;
    private int gradeRankType;
    private float gradeDefeatRatio;
    private int groupRank;
    /**
     * The group level's rank type is named groupRankTyp, and its accessors keep that spelling. Any
     * lookup by bean property name must use groupRankTyp, not groupRankType.
     */
    private int groupRankTyp;
    private float groupDefeatRatio;
    /**
     * This GradeRankClass value is held apart from the int gradeRank and gradeRankType. Nothing
     * here derives it from them.
     */
    private GradeRankClass gradeRankClass;
    /**
     * visible, like signStatus, is a raw int. No constants or checks in this class limit its
     * values.
     */
    private int visible;
    private ExamMode mode;
    private List<PaperOverView> papers;
    /**
     * The rank-part fields are Strings, kept separate from the int ranks, and stay null until set.
     */
    private String classRankPart;
    private String gradeRankPart;
    private String groupRankPart;

    /**
     * The accessors getIsYLT and setIsYLT give this field the bean property name isYLT under
     * JavaBeans naming.
     */
    private int isYLT;

    /**
     * The before-grading marks sit next to manfen and score, but this class never updates one pair
     * from the other. Both pairs must be filled by the caller.
     */
    private float manfenBeforeGrading;
    private float scoreBeforeGrading;

    public int getIsYLT() {
        return isYLT;
    }

    public void setIsYLT(int isYLT) {
        this.isYLT = isYLT;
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

    public ExamMode getMode() {
        return mode;
    }

    public void setMode(ExamMode mode) {
        this.mode = mode;
    }

    public int getGroupRank() {
        return groupRank;
    }

    public void setGroupRank(int groupRank) {
        this.groupRank = groupRank;
    }

    public int getGroupRankTyp() {
        return groupRankTyp;
    }

    public void setGroupRankTyp(int groupRankTyp) {
        this.groupRankTyp = groupRankTyp;
    }

    public float getGroupDefeatRatio() {
        return groupDefeatRatio;
    }

    public void setGroupDefeatRatio(float groupDefeatRatio) {
        this.groupDefeatRatio = groupDefeatRatio;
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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ExamType getType() {
        return type;
    }

    public void setType(ExamType type) {
        this.type = type;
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

    public List<Integer> getBadge() {
        return badge;
    }

    public void setBadge(List<Integer> badge) {
        this.badge = badge;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getClassRank() {
        return classRank;
    }

    public void setClassRank(int classRank) {
        this.classRank = classRank;
    }

    public GradeRankClass getGradeRankClass() {
        return gradeRankClass;
    }

    public void setGradeRankClass(GradeRankClass gradeRankClass) {
        this.gradeRankClass = gradeRankClass;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    /**
     * The list reference is stored and returned as is, so the caller and this object share one
     * list.
     */
    public List<PaperOverView> getPapers() {
        return papers;
    }

    public void setPapers(List<PaperOverView> papers) {
        this.papers = papers;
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

    public String getGroupRankPart() {
        return groupRankPart;
    }

    public void setGroupRankPart(String groupRankPart) {
        this.groupRankPart = groupRankPart;
    }
}
