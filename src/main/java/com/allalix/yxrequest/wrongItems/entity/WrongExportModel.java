/*
 * Describes one exported wrong question, as listed by fetchSemesterItems, callSemesterItems,
 * fetchExamItems and callExamItems. It records where its content lives (HTML path, pictures,
 * answer file paths), the standard, xb and own answers, the exam it came from with its scores,
 * knowledge tags and two page ranges. Setters come in two kinds: some return void, the rest return
 * this. A chain such as setExamName(n).setExamTime(t).setScore(s) therefore works only through the
 * fluent ones.
 */
package com.allalix.yxrequest.wrongItems.entity;

import java.io.Serializable;
import java.util.List;

public class WrongExportModel implements Serializable {

    /**
     * Static nested, so it can be created without a WrongExportModel instance. Both setters return
     * this, so new Knowledge().setId(3).setName(n) builds a tag in one expression.
     */
    public static class Knowledge implements Serializable {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public Knowledge setId(long id) {
            this.id = id;
            return this;
        }

        public String getName() {
            return name;
        }

        public Knowledge setName(String name) {
            this.name = name;
            return this;
        }
    }

    private String filePath;//html文件路径
    private List<String> pictures;
    private String questionId;
    private int type;   //大小分支题
    private String shortName; //题型
    private String answer;//标准答案
    /**
     * A list of string lists. The getter hands back the stored list itself, so edits made by
     * callers change this model.
     */
    private List<List<String>> xbAnswers;//学霸答案
    /**
     * Kept separately from the single-string myAnswer below; setting one never updates the other.
     */
    private List<String> myAnswers;//我的答案
    private String myAnswer; //我的答案
    private String myAnswerPath;//我的答案文件路径
    private String xbAnswerPath;//学霸答案文件路径
    private boolean hideXbAnswer;//是否隐藏学霸答案
    private String examName;//试卷名字
    private long examTime;//考试时间
    private String examId;//考试id
    private int examType;//考试类型
    /**
     * score, myScore and classAvgScore are floats, so fractional marks such as 7.5 are kept, and
     * all three read 0.0 until set.
     */
    private float score;//试卷总分
    private float myScore;//我的成绩
    private float classAvgScore;//班级平均成绩
    private List<Knowledge> knowledges;
    /**
     * startPage/endPage and answerStartPage/answerEndPage are two independent ranges, each stored
     * as given with no ordering check between start and end.
     */
    private int startPage;
    private int endPage;
    private int answerStartPage;
    private int answerEndPage;
    /**
     * The getter isScore() and the setter setIsScore() map to different bean property names (score
     * versus isScore), so introspection-based tools will not pair them.
     */
    private boolean isScore;// true 数字 false 字母

    public boolean isScore() {
        return isScore;
    }

    /**
     * Returns void, unlike the page and exam setters, so it cannot sit inside a fluent chain.
     */
    public void setIsScore(boolean score) {
        isScore = score;
    }

    public boolean isHideXbAnswer() {
        return hideXbAnswer;
    }

    public void setHideXbAnswer(boolean hideXbAnswer) {
        this.hideXbAnswer = hideXbAnswer;
    }

    public int getAnswerStartPage() {
        return answerStartPage;
    }

    /**
     * First of the fluent setters: it returns this, so setAnswerStartPage(1).setAnswerEndPage(4)
     * sets both ends in one expression.
     */
    public WrongExportModel setAnswerStartPage(int answerStartPage) {
        this.answerStartPage = answerStartPage;
        return this;
    }

    public int getAnswerEndPage() {
        return answerEndPage;
    }

    public WrongExportModel setAnswerEndPage(int answerEndPage) {
        this.answerEndPage = answerEndPage;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }


    public List<List<String>> getXbAnswers() {
        return xbAnswers;
    }

    public void setXbAnswers(List<List<String>> xbAnswers) {
        this.xbAnswers = xbAnswers;
    }

    public List<String> getMyAnswers() {
        return myAnswers;
    }

    public void setMyAnswers(List<String> myAnswers) {
        this.myAnswers = myAnswers;
    }

    public String getMyAnswerPath() {
        return myAnswerPath;
    }

    /**
     * setMyAnswerPath and setXbAnswerPath are fluent, while setMyAnswer and setMyAnswers return
     * void, so the two answer paths chain but the answers themselves do not.
     */
    public WrongExportModel setMyAnswerPath(String myAnswerPath) {
        this.myAnswerPath = myAnswerPath;
        return this;
    }

    public String getXbAnswerPath() {
        return xbAnswerPath;
    }

    public WrongExportModel setXbAnswerPath(String xbAnswerPath) {
        this.xbAnswerPath = xbAnswerPath;
        return this;
    }

    public String getExamName() {
        return examName;
    }

    public WrongExportModel setExamName(String examName) {
        this.examName = examName;
        return this;
    }

    public long getExamTime() {
        return examTime;
    }

    public WrongExportModel setExamTime(long time) {
        this.examTime = time;
        return this;
    }

    public String getExamId() {
        return examId;
    }

    public WrongExportModel setExamId(String id) {
        this.examId = id;
        return this;
    }

    public int getExamType() {
        return examType;
    }

    public WrongExportModel setExamType(int examType) {
        this.examType = examType;
        return this;
    }

    public float getScore() {
        return score;
    }

    public WrongExportModel setScore(float score) {
        this.score = score;
        return this;
    }

    public float getMyScore() {
        return myScore;
    }

    public WrongExportModel setMyScore(float myScore) {
        this.myScore = myScore;
        return this;
    }

    public float getClassAvgScore() {
        return classAvgScore;
    }

    public WrongExportModel setClassAvgScore(float classAvgScore) {
        this.classAvgScore = classAvgScore;
        return this;
    }

    public List<Knowledge> getKnowledges() {
        return knowledges;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getKnowledges().
     */
    public WrongExportModel setKnowledges(List<Knowledge> knowledges) {
        this.knowledges = knowledges;
        return this;
    }

    public int getStartPage() {
        return startPage;
    }

    public WrongExportModel setStartPage(int startPage) {
        this.startPage = startPage;
        return this;
    }

    public int getEndPage() {
        return endPage;
    }

    public WrongExportModel setEndPage(int endPage) {
        this.endPage = endPage;
        return this;
    }
}
