/*
 * Describes one point on a student's score trend for a subject. It records which exam and paper
 * the point came from and when, and where the student stood. That standing is given as beat rates
 * and rank strings at class, grade and group level, plus an ExamMode telling which data layout
 * applies. It is a passive holder with no logic. Only beatRate carries a Gson alias.
 */
package com.allalix.yxrequest.v3.exam.entity;

import com.google.gson.annotations.SerializedName;
import com.allalix.yxrequest.v3.enums.ExamMode;

import java.io.Serializable;

public class ScoreTrend implements Serializable {

    //examId
    private String examId;

    //科目
    private String subject;
    //试卷id
    private String paperId;
    //考试时间戳
    private long time;
    //击败率
    @SerializedName(alternate = {"beat"},value = "beatRate")
    private float beatRate;
    //排名 1-班级 2-年级 3-分群体
    private int type;
    /** 排名

     {
     "rankPart": "33/59"
     }
     */
    private String rankPart;
    /** 排名

     {
     "classRankPart": "33/59"
     }
     */
    private String classRankPart;

    /**
     * 班级击败率
     */
    private float classBeat;

    /**
     * 年级班级击败率
     */
    private float groupClassBeat;

    /**
     * 群体年级中击败率
     */
    private float groupBeat;
    /**
     * 分群体中班级击败率
     */
    private float classBeatRate;

    /**
     * 年段内排名
     */
    private String groupClassRankPart;

    /**
     * 是否为功能更新之后的数据
     * Y 更新后的数据，分析分离的UI
     * N 更新前的数据，UI不分离
     */
    private ExamMode mode;

    /**
     * Rank text kept as given; it is null when absent.
     */
    public String getGroupClassRankPart() {
        return groupClassRankPart;
    }

    public void setGroupClassRankPart(String groupClassRankPart) {
        this.groupClassRankPart = groupClassRankPart;
    }

    public float getClassBeatRate() {
        return classBeatRate;
    }

    public void setClassBeatRate(float classBeatRate) {
        this.classBeatRate = classBeatRate;
    }

    /**
     * Gson maps the JSON value to an ExamMode constant. A value that matches no constant yields
     * null, so callers must handle null as well.
     */
    public ExamMode getMode() {
        return mode;
    }

    public void setMode(ExamMode mode) {
        this.mode = mode;
    }

    public float getGroupBeat() {
        return groupBeat;
    }

    public void setGroupBeat(float groupBeat) {
        this.groupBeat = groupBeat;
    }

    public float getClassBeat() {
        return classBeat;
    }

    public void setClassBeat(float classBeat) {
        this.classBeat = classBeat;
    }

    public float getGroupClassBeat() {
        return groupClassBeat;
    }

    public void setGroupClassBeat(float groupClassBeat) {
        this.groupClassBeat = groupClassBeat;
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

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    /**
     * The unit of the timestamp is not fixed by this class; it is 0 when absent.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Filled from the key beatRate or its alias beat. If both appear, the one processed last wins,
     * and serializing writes beatRate.
     */
    public float getBeatRate() {
        return beatRate;
    }

    public void setBeatRate(float beatRate) {
        this.beatRate = beatRate;
    }

    /**
     * The code is not checked against the listed values, so an unknown code is stored unchanged.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Kept as text in rank/total form. A caller wanting numbers splits it on the slash, so 33/59
     * yields 33 and 59.
     */
    public String getRankPart() {
        return rankPart;
    }

    public void setRankPart(String rankPart) {
        this.rankPart = rankPart;
    }

    /**
     * Parsed the same way as getRankPart; it returns null when absent, so callers must check
     * before splitting.
     */
    public String getClassRankPart() {
        return classRankPart;
    }

    public void setClassRankPart(String classRankPart) {
        this.classRankPart = classRankPart;
    }
}
