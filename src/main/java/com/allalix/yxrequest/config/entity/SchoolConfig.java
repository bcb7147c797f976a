/*
 * School-wide display flags with optional per-exam overrides in examConfigs. Flags that take an
 * exam id first look up the matching ExamConfig through getExamConfig; if one is found its value
 * wins outright, otherwise the school field is compared with show (2). Flags without an exam id
 * read only the school field. Only rankDegree has a setter, so the other values come from the
 * field initializers or from code that writes the fields directly.
 */
package com.allalix.yxrequest.config.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SchoolConfig implements Serializable {

    /**
     * rankDegree defaults to 1, not 2, so this reads false unless the data or setRankDegree(2)
     * makes it match show.
     */
    public boolean getIsRankDegreeShow() {
        return rankDegree == show;
    }


    public void setRankDegree(int rankDegree) {
        this.rankDegree = rankDegree;
    }

    /**
     * rankDegree, classRank and gradeRank start at 1; every other flag starts at 2 and so reads as
     * shown by default.
     */
    private int rankDegree = 1;
    private int classRank = 1;
    private int gradeRank = 1;
    private int classAvg = 2;
    private int gradeAvg = 2;
    private int classDefeat = 2;
    private int gradeDefeat = 2;
    private int liankaoReport = 2;
    private int liankaoReportRank = 2;
    private int liankaoReportAvg = 2;
    private int liankaoReportMax = 2;
    private int liankaoReportStage = 2;
    private int xbAnswer = 2;
    private int scoreStage = 2;
    private int examPK = 2;
    private int cross = 2;
    private int simulation = 2;
    private int gossipReport = 2;
    private int cuotibenAccess = 2;
    private int homeworkMaster = 2;
    private int scoreCheck = 2;
    private int score = 2;
    private int paperInspection = 2;
    private int feed = 2;

    // value a flag must equal to count as shown
    private int show = 2;

    private int parentPay = 2;

    private int fudaoSignUp = 2;

    private int exerciseHouse = 2;

    // per-exam overrides of the school-wide flags
    private List<ExamConfig> examConfigs;

    /**
     * School-level only: rankDegree, scoreCheck, cuotibenAccess, homeworkMaster, feed, parentPay,
     * fudaoSignUp and exerciseHouse have no per-exam counterpart in ExamConfig.
     */
    public boolean isParentPayShow() {
        return parentPay == show;
    }


    public boolean isFudaoSignUpShow() {
        return fudaoSignUp == show;
    }

    /**
     * Returns a raw number, not a comparison with show; a matching ExamConfig supplies its own
     * classRank, which itself defaults to 1.
     */
    public int getClassRank(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? classRank : examConfig.getClassRank();
    }

    public boolean isExerciseHouseShow() {
        return exerciseHouse == show;
    }


    /**
     * Example: with examConfigs holding exam e1 whose classAvg is 1 and the school classAvg at 2,
     * isClassAvg(e1) is false from the override, while isClassAvg(e2) and isClassAvg(null) are
     * true from the school field.
     */
    public boolean isClassAvg(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? classAvg == show : examConfig.isClassAvg();
    }

    public int getGradeRank(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? gradeRank : examConfig.getGradeRank();
    }

    public boolean isGradeAvg(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? gradeAvg == show : examConfig.isGradeAvg();
    }

    public boolean isCross(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? cross == show : examConfig.isCross();
    }

    public boolean isSimulation(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? simulation == show : examConfig.isSimulation();
    }

    public boolean isClassDefeat(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? classDefeat == show : examConfig.isClassDefeat();
    }

    public boolean isGradeDefeat(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? gradeDefeat == show : examConfig.isGradeDefeat();
    }

    public boolean isScoreCheck() {
        return scoreCheck == show;
    }

    public boolean isCuotibenAccess() {
        return cuotibenAccess == show;
    }

    /**
     * Each exam-scoped accessor repeats the lookup, a linear scan over examConfigs, so checking
     * many flags for one exam scans the list once per call.
     */
    public boolean isExamPK(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? examPK == show : examConfig.isExamPK();
    }

    public boolean isXbAnswer(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? xbAnswer == show : examConfig.isXbAnswer();
    }


    public boolean isHomeworkMaster() {
        return homeworkMaster == show;
    }

    public boolean isGossipReport(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? gossipReport == show : examConfig.isGossipReport();
    }

    public boolean isLiankaoReport(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? liankaoReport == show : examConfig.isLiankaoReport();
    }

    public boolean isLiankaoReportAvg(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? liankaoReportAvg == show : examConfig.isLiankaoReportAvg();
    }

    public boolean isLiankaoReportMax(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? liankaoReportMax == show : examConfig.isLiankaoReportMax();
    }

    public boolean isLiankaoReportRank(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? liankaoReportRank == show : examConfig.isLiankaoReportRank();
    }

    public boolean isLiankaoReportStage(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? liankaoReportStage == show : examConfig.isLiankaoReportStage();
    }

    public boolean isScoreStage(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? scoreStage == show : examConfig.isScoreStage();
    }

    public boolean isScore(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? score == show : examConfig.isScore();
    }

    public boolean isPaperInspection(String examId) {
        ExamConfig examConfig = getExamConfig(examId);
        return examConfig == null ? paperInspection == show : examConfig.isPaperInspection();
    }

    public boolean isFeedShow() {
        return feed == show;
    }

    /**
     * Returns the stored list itself, or null when the data had none; changes to it alter later
     * lookups.
     */
    public List<ExamConfig> getExamConfigs() {
        return examConfigs;
    }

    /**
     * Returns the first entry whose examId equals the given id, so with duplicate ids later
     * entries are never used; null means fall back to the school-wide field.
     */
    private ExamConfig getExamConfig(String examId) {
        // A null or empty id skips the search, so exam-scoped accessors then use the school field
        // even if an entry has an empty examId.
        if (examId == null || examId.equals("")) {
            return null;
        }
        if (examConfigs != null && examConfigs.size() > 0) {
            for (ExamConfig e : examConfigs) {
                // TextUtils.equals is null-safe, and examId is known non-empty here, so entries
                // with a null examId never match.
                if (TextUtils.equals(e.getExamId(), examId)) {
                    return e;
                }
            }
        }
        return null;
    }
}
