/*
 * Holds a per-exam analysis in three dimensions (class, grade and same group) as a Serializable
 * bean with two nested static beans. For each dimension the outer object keeps a beat ratio, a
 * list of string lists and a DimensionRaise. Per-subject rows live in papers as
 * ExamPaperSubjectInfo entries. DimensionRaise carries the figures after a raise in score, and
 * ExamPaperSubjectInfo carries one paper's marks, averages, beat ratios and rank parts. Every
 * member is a plain accessor with no computation, so each value arrives already computed from
 * whoever fills the object.
 */
package com.allalix.yxrequest.v3.exam.entity;

import com.allalix.yxrequest.v3.enums.ExamMode;

import java.io.Serializable;
import java.util.List;

public class ExamPaperAnalysis implements Serializable {

    private ExamMode mode;//考试模式
    private float examClassBeat;//击败班级学生
    private float examGradeBeat;//击败年级学生
    private float examSameGroupBeat;//击败同分组学生
    private List<ExamPaperSubjectInfo> papers;//各科信息
    /**
     * The grade, class and same-group fields share the type List<List<String>>. This class fixes
     * no inner layout or length and keeps the reference passed to each setter.
     */
    private List<List<String>> gradeWeakAdvantage;
    private List<List<String>> classWeakAdvantage;
    private List<List<String>> sameGroupWeakAdvantage;

    /**
     * There is one DimensionRaise per dimension, and each stays null until set, so reading an
     * unset dimension returns null.
     */
    private DimensionRaise gradeRaise;
    private DimensionRaise classRaise;
    private DimensionRaise groupRaise;

    /**
     * Only the grade level has int rank fields here; there is no classRank or groupRank.
     * classRankPart is still kept alongside gradeRankPart.
     */
    private int gradeRank;
    private int gradeRankType;
    private String classRankPart;
    private String gradeRankPart;

    public ExamMode getMode() {
        return mode;
    }

    public void setMode(ExamMode mode) {
        this.mode = mode;
    }

    public float getExamClassBeat() {
        return examClassBeat;
    }

    public void setExamClassBeat(float examClassBeat) {
        this.examClassBeat = examClassBeat;
    }

    public float getExamGradeBeat() {
        return examGradeBeat;
    }

    public void setExamGradeBeat(float examGradeBeat) {
        this.examGradeBeat = examGradeBeat;
    }

    public float getExamSameGroupBeat() {
        return examSameGroupBeat;
    }

    public void setExamSameGroupBeat(float examSameGroupBeat) {
        this.examSameGroupBeat = examSameGroupBeat;
    }

    public List<ExamPaperSubjectInfo> getPapers() {
        return papers;
    }

    public void setPapers(List<ExamPaperSubjectInfo> papers) {
        this.papers = papers;
    }

    public List<List<String>> getGradeWeakAdvantage() {
        return gradeWeakAdvantage;
    }

    public void setGradeWeakAdvantage(List<List<String>> gradeWeakAdvantage) {
        this.gradeWeakAdvantage = gradeWeakAdvantage;
    }

    public List<List<String>> getClassWeakAdvantage() {
        return classWeakAdvantage;
    }

    public void setClassWeakAdvantage(List<List<String>> classWeakAdvantage) {
        this.classWeakAdvantage = classWeakAdvantage;
    }

    public List<List<String>> getSameGroupWeakAdvantage() {
        return sameGroupWeakAdvantage;
    }

    public void setSameGroupWeakAdvantage(List<List<String>> sameGroupWeakAdvantage) {
        this.sameGroupWeakAdvantage = sameGroupWeakAdvantage;
    }

    public DimensionRaise getClassRaise() {
        return classRaise;
    }

    public void setClassRaise(DimensionRaise classRaise) {
        this.classRaise = classRaise;
    }

    public DimensionRaise getGradeRaise() {
        return gradeRaise;
    }

    public void setGradeRaise(DimensionRaise gradeRaise) {
        this.gradeRaise = gradeRaise;
    }

    public DimensionRaise getGroupRaise() {
        return groupRaise;
    }

    public void setGroupRaise(DimensionRaise groupRaise) {
        this.groupRaise = groupRaise;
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

    /**
     * Being a static nested class, it needs no outer instance and can be serialized on its own.
     * All its fields except raiseScore are grade-named, even when the instance is held in
     * classRaise or groupRaise.
     */
    public static class DimensionRaise implements Serializable {
        private float raiseScore;//满足目标提升的最小分数
        private int gradeRankAfterRaise;//提升后的年级排名
        private float gradeDefeatRatioAfterRaise;//提升后的击败年级百分比
        private String gradeRankPartAfterRaise;//提升后的年级排名段
        /**
         * This is an int count, while the ratio above is a float. They are set independently and
         * nothing checks that they agree.
         */
        private int gradeOverStuNum;//超越的年级的学生数量

        public float getRaiseScore() {
            return raiseScore;
        }

        public void setRaiseScore(float raiseScore) {
            this.raiseScore = raiseScore;
        }

        public int getGradeRankAfterRaise() {
            return gradeRankAfterRaise;
        }

        public void setGradeRankAfterRaise(int gradeRankAfterRaise) {
            this.gradeRankAfterRaise = gradeRankAfterRaise;
        }

        public float getGradeDefeatRatioAfterRaise() {
            return gradeDefeatRatioAfterRaise;
        }

        public void setGradeDefeatRatioAfterRaise(float gradeDefeatRatioAfterRaise) {
            this.gradeDefeatRatioAfterRaise = gradeDefeatRatioAfterRaise;
        }

        public String getGradeRankPartAfterRaise() {
            return gradeRankPartAfterRaise;
        }

        public void setGradeRankPartAfterRaise(String gradeRankPartAfterRaise) {
            this.gradeRankPartAfterRaise = gradeRankPartAfterRaise;
        }

        public int getGradeOverStuNum() {
            return gradeOverStuNum;
        }

        public void setGradeOverStuNum(int gradeOverStuNum) {
            this.gradeOverStuNum = gradeOverStuNum;
        }
    }

    /**
     * Each row in papers is one of these, keyed by the String paperId. Nothing here checks that
     * paperId is unique within the list.
     */
    public static class ExamPaperSubjectInfo implements Serializable {
        private String paperId;
        private String subject;//科目
        private float score;//得分
        private float manfen;//满分
        private float gradeAvg;//年级平均分
        private float gradeBeat;//击败该科目年级学生人数百分比
        private float classAvg;//班级平均分
        private float classBeat;//击败该科目班级学生人数百分比
        private float sameGroupAvg;//同分组平均分
        private float sameGroupBeat;//击败同分组学生
        private float subjectContribution;//科目贡献
        /**
         * cheatFlag is a raw int and cheatOrgScore is a separate float. Setting either one leaves
         * score untouched, so they stand apart from the recorded marks.
         */
        private int cheatFlag;
        private float cheatOrgScore;
        /**
         * The per-subject rank parts are Strings, like the outer classRankPart and gradeRankPart,
         * and stay null when unset.
         */
        private String gradeRankPart;
        private String classRankPart;

        public int getCheatFlag() {
            return cheatFlag;
        }

        public void setCheatFlag(int cheatFlag) {
            this.cheatFlag = cheatFlag;
        }

        public float getCheatOrgScore() {
            return cheatOrgScore;
        }

        public void setCheatOrgScore(float cheatOrgScore) {
            this.cheatOrgScore = cheatOrgScore;
        }

        public String getPaperId() {
            return paperId;
        }

        public void setPaperId(String paperId) {
            this.paperId = paperId;
        }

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

        public float getManfen() {
            return manfen;
        }

        public void setManfen(float manfen) {
            this.manfen = manfen;
        }

        public float getGradeAvg() {
            return gradeAvg;
        }

        public void setGradeAvg(float gradeAvg) {
            this.gradeAvg = gradeAvg;
        }

        public float getGradeBeat() {
            return gradeBeat;
        }

        public void setGradeBeat(float gradeBeat) {
            this.gradeBeat = gradeBeat;
        }

        public float getClassAvg() {
            return classAvg;
        }

        public void setClassAvg(float classAvg) {
            this.classAvg = classAvg;
        }

        public float getClassBeat() {
            return classBeat;
        }

        public void setClassBeat(float classBeat) {
            this.classBeat = classBeat;
        }

        public float getSameGroupAvg() {
            return sameGroupAvg;
        }

        public void setSameGroupAvg(float sameGroupAvg) {
            this.sameGroupAvg = sameGroupAvg;
        }

        public float getSameGroupBeat() {
            return sameGroupBeat;
        }

        public void setSameGroupBeat(float sameGroupBeat) {
            this.sameGroupBeat = sameGroupBeat;
        }

        public float getSubjectContribution() {
            return subjectContribution;
        }

        public void setSubjectContribution(float subjectContribution) {
            this.subjectContribution = subjectContribution;
        }

        public String getGradeRankPart() {
            return gradeRankPart;
        }

        public void setGradeRankPart(String gradeRankPart) {
            this.gradeRankPart = gradeRankPart;
        }

        public String getClassRankPart() {
            return classRankPart;
        }

        public void setClassRankPart(String classRankPart) {
            this.classRankPart = classRankPart;
        }
    }
}
