/*
 * Describes one paper in an exam overview: id, name, subject, manfen and score, pre-grading
 * figures, a SubjectWeakAdvantage status, transScore, optional FuJiaTi and TeacherComment objects,
 * cheat data, and a type bit set. Besides the plain accessors, four is* methods each test one bit
 * of type. A single paper can therefore report several kinds at once: a type of 3 is both normal
 * and XuanZuo. Public int constants give the score-kind codes and the NO_CHEAT and CHEAT values.
 */
package com.allalix.yxrequest.v3.exam.entity;

import com.allalix.yxrequest.exam.entity.FuJiaTi;
import com.allalix.yxrequest.exam.entity.TeacherComment;
import com.allalix.yxrequest.v3.enums.SubjectWeakAdvantage;

import java.io.Serializable;

public class PaperOverView implements Serializable {
    public static final int SCORE_TRANS = 1;
    public static final int SCROE_NORMAL = 2;
    /**
     * Type bit masks 1, 2, 4 and 8 each occupy a distinct bit, so they can be combined in type.
     * TYPE_NORMAL is bit zero, written simply as 1.
     */
    private static final int TYPE_NORMAL=1;
    private static final int TYPE_XUANZUO= 1<<1;//选作试卷type
    private static final int TYPE_FUJIA= 1<<2;//附加题type
    private static final int TYPE_AB = 1<<3;//AB卷
    /**
     * paperId : 10312
     * name : 测试卷(原始)
     * subject : 语文
     * type : 1
     * manfen : 120.0
     * score : 26.5
     * weakAdvantageStatus : invisible//强弱项的
     * transScore : 0
     * fujiati : {"type":"noHomework","content":""}
     * hasTeacherComment : 1
     * comment : {"comment":"老师点评试卷了","brief":"老师的语文点评"}
     * manfenBeforeGrading : 0.0
     * scoreBeforeGrading : 0.0
     */
    private String paperId;
    private String name;
    private String subject;
    private int type;
    private float manfen;
    private float score;
    /**
     * Enum status that stays null until set, and its getter supplies no default.
     */
    private SubjectWeakAdvantage weakAdvantageStatus;
    private int transScore;
    /**
     * fujiati and comment are object references that stay null when absent. Both types must be
     * Serializable for this object to serialize while they are set.
     */
    private FuJiaTi fujiati;
    private int hasTeacherComment;
    private TeacherComment comment;
    private float manfenBeforeGrading;
    private float scoreBeforeGrading;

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

    private int selectType;
    private int gradingType;//扫描试卷状态

    /**
     * cheatFlag uses 1 for no cheat and 2 for cheat, the same numbering as PaperBrief's cheatFlag.
     * An unset flag is 0, which matches neither constant.
     */
    public static final int NO_CHEAT = 1;//没有作弊试卷
    public static final int CHEAT = 2;//有作弊试卷

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public int getGradingType() {
        return gradingType;
    }

    public void setGradingType(int gradingType) {
        this.gradingType = gradingType;
    }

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

    private int cheatFlag;  //NO_CHEAT 或 CHEAT
    private float cheatOrgScore;
    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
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

    public SubjectWeakAdvantage getWeakAdvantageStatus() {
        return weakAdvantageStatus;
    }

    public void setWeakAdvantageStatus(SubjectWeakAdvantage weakAdvantageStatus) {
        this.weakAdvantageStatus = weakAdvantageStatus;
    }

    public int getTransScore() {
        return transScore;
    }

    public void setTransScore(int transScore) {
        this.transScore = transScore;
    }

    public FuJiaTi getFujiati() {
        return fujiati;
    }

    public void setFujiati(FuJiaTi fujiati) {
        this.fujiati = fujiati;
    }

    public int getHasTeacherComment() {
        return hasTeacherComment;
    }

    public void setHasTeacherComment(int hasTeacherComment) {
        this.hasTeacherComment = hasTeacherComment;
    }

    public TeacherComment getComment() {
        return comment;
    }

    public void setComment(TeacherComment comment) {
        this.comment = comment;
    }

    /**
     * 普通卷
     * 0000 0001
     * @return true 正常卷
     */
    public boolean isNormal(){
        // Masks type with bit 1, so any odd type counts as normal. For example, type 5 (binary
        // 0101) gives 5&1 = 1, which is true, and that paper is also fujia.
        return (type&TYPE_NORMAL)==TYPE_NORMAL;
    }

    /**
     * 选作卷
     * 0000 0010
     * true：选作试卷
     */
    public boolean isXuanZuo(){
        // Tests the bit worth 2: type 6 (0110) gives 6&2 = 2, true, while type 5 gives 0, false.
        return (type&TYPE_XUANZUO)==TYPE_XUANZUO;
    }

    /**
     * 附加题
     * 0000 0100
     * true：附加题试卷
     * @return
     */
    public boolean isFujia(){
        // Tests the bit worth 4: type 12 (1100) gives 12&4 = 4, true, so that paper is both fujia
        // and AB.
        return (type&TYPE_FUJIA)==TYPE_FUJIA;
    }

    /**
     * AB 卷
     * 0000 1000
     * true：AB 卷
     * @return
     */
    public boolean isAB(){
        // Tests the bit worth 8. A type of 0 makes all four checks false, isNormal included.
        return (type&TYPE_AB)==TYPE_AB;
    }

}
