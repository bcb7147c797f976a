/*
 * Holds one paper's per-question results for a student, together with two int flags that gate what
 * of it may be shown. The outer object carries the ordered list of QuestionListBean entries and
 * the flags. Each entry bundles the question content, the reference answer, and the student's
 * answer as text and pictures. It also holds remarks in an older and a newer format, class and
 * grade score rates, and a class distribution made of ClassAnswerDetailsBean items. Every type
 * here is a plain mutable bean: setters store values as given, getters return the same references,
 * and nothing is validated, derived or copied.
 */
package com.allalix.yxrequest.v3.exam.entity;

import com.allalix.yxrequest.wrongItems.entity.MarkInfo;
import com.allalix.yxrequest.wrongItems.entity.MarkInfoNew;

import java.io.Serializable;
import java.util.List;

public class PaperQuestionDetail implements Serializable {


    /**
     * Stays null until setQuestionList is called. The getter hands back this same list, so edits
     * made through it change this object.
     */
    private List<QuestionListBean> questionList;

    /**
     * 是否已解锁小本答案   无权限时可看对错 无法看真题和答案
     */
    private int xbAnsUnlocked;

    /**
     * 是否已解锁统计分析  无权限时无法看全班平均得分
     */
    private int questionStatUnlocked;

    /**
     * Returns the raw int. The codes that mean locked or unlocked are not defined in this class,
     * and a value that was never set reads as 0.
     */
    public int getXbAnsUnlocked() {
        return xbAnsUnlocked;
    }

    public void setXbAnsUnlocked(int xbAnsUnlocked) {
        this.xbAnsUnlocked = xbAnsUnlocked;
    }

    /**
     * Uses the same kind of raw int as getXbAnsUnlocked. Nothing here maps it to a boolean, so
     * callers must compare it against their own codes.
     */
    public int getQuestionStatUnlocked() {
        return questionStatUnlocked;
    }

    public void setQuestionStatUnlocked(int questionStatUnlocked) {
        this.questionStatUnlocked = questionStatUnlocked;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    /**
     * Stores the reference as given, null included, without copying it.
     */
    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }



    /**
     * One question of the paper with everything needed to render it. Because it is Serializable, a
     * populated instance can be Java-serialized only if its list objects and the MarkInfo and
     * MarkInfoNew elements are serializable as well.
     */
    public static class QuestionListBean implements Serializable{

        /**
         * A plain int with no range enforced; it is 0 when never set.
         */
        private int difficulty;
        private String id;
        private String name;
        /**
         * Both score and manfen are floats, so fractional marks such as 2.5 survive. Nothing ties
         * score to manfen, so a score above manfen is stored unchanged.
         */
        private float score;
        private float manfen;
        /**
         * Defaults to false when absent, which cannot be told apart from an explicit false.
         */
        private boolean notSelect;
        private int type;//题目类型    类型（1：选择题，2：非选择题，3：完形填空题）',
        /**
         * Neither type nor additionalType is checked against the listed codes. The two fields are
         * independent here, so no combination is rejected.
         */
        private int additionalType;//（0：普通类型，1：填空题，2：解答题，3：作文，4：计算题，5：证明题）',
        private List<String> pictures;
        private String answer;
        /**
         * The answer text and the answer pictures are separate fields. Both may be set or both
         * null, and nothing here chooses between them.
         */
        private String myAnswer;//my answer
        private List<String> myAnswerPics;//my answer pictures
        /**
         * A list of lists in which each inner list is one group of picture strings. For example,
         * xbAnswerPics.get(0).get(1) is the second picture of the first group.
         */
        private List<List<String>> xbAnswerPics;//student's answer
        private List<String> notePics;//思路答案图片
        private String noteText;//思路答案文字
        /**
         * The old and new remark formats sit side by side. Neither setter clears the other, so
         * both may be filled at once.
         */
        private List<MarkInfo> remark;//老的对错原因
        private List<MarkInfoNew> remark2;//新的对错原因
       /**
        * Stored as given. Whether the rate is a fraction or a percentage is not fixed by this
        * class.
        */
       private float classScoreRate;//班级得分率
       private float gradeScoreRate;//年级得分率
       /**
        * Each element is one bucket of the distribution; the list is null when absent.
        */
       private List<ClassAnswerDetailsBean> classAnswerDetails;//班级选项分布

        //当没有回答选项的时候，true不需要展示小本答案，false展示空白
        private boolean hideXbAnswer;

        /**
         * Returns false when the flag was never set, which per the field's note means a blank is
         * shown rather than hidden.
         */
        public boolean isHideXbAnswer() {
            return hideXbAnswer;
        }

        public void setHideXbAnswer(boolean hideXbAnswer) {
            this.hideXbAnswer = hideXbAnswer;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public boolean isNotSelect() {
            return notSelect;
        }

        public void setNotSelect(boolean notSelect) {
            this.notSelect = notSelect;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
        public int getAdditionalType() {
            return additionalType;
        }

        public void setAdditionalType(int additionalType){
            this.additionalType = additionalType;
        }
        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public  String getMyAnswer() {
            return myAnswer;
        }

        public void setMyAnswer(String myAnswer) {
            this.myAnswer = myAnswer;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public List<String> getMyAnswerPics() {
            return myAnswerPics;
        }

        public void setMyAnswerPics(List<String> myAnswerPics) {
            this.myAnswerPics = myAnswerPics;
        }

        /**
         * Returns the stored outer list itself, so changes to it or to its inner lists are visible
         * to this object.
         */
        public List<List<String>> getXbAnswerPics() {
            return xbAnswerPics;
        }

        public void setXbAnswerPics(List<List<String>> xbAnswerPics) {
            this.xbAnswerPics = xbAnswerPics;
        }

        public List<String> getNotePics() {
            return notePics;
        }

        public void setNotePics(List<String> notePics) {
            this.notePics = notePics;
        }

        public String getNoteText() {
            return noteText;
        }

        public void setNoteText(String noteText) {
            this.noteText = noteText;
        }

        public List<MarkInfo> getRemark() {
            return remark;
        }

        public void setRemark(List<MarkInfo> remark) {
            this.remark = remark;
        }

        /**
         * The old and new remarks are read independently. A caller that prefers one format must
         * check which list is non-null itself.
         */
        public List<MarkInfoNew> getRemark2() {
            return remark2;
        }

        public void setRemark2(List<MarkInfoNew> remark2) {
            this.remark2 = remark2;
        }

        public float getClassScoreRate() {
            return classScoreRate;
        }

        public void setClassScoreRate(float classScoreRate) {
            this.classScoreRate = classScoreRate;
        }

        public float getGradeScoreRate() {
            return gradeScoreRate;
        }

        public void setGradeScoreRate(float gradeScoreRate) {
            this.gradeScoreRate = gradeScoreRate;
        }

        public List<ClassAnswerDetailsBean> getClassAnswerDetails() {
            return classAnswerDetails;
        }

        public void setClassAnswerDetails(List<ClassAnswerDetailsBean> classAnswerDetails) {
            this.classAnswerDetails = classAnswerDetails;
        }

        /**
         * One bucket of the class distribution, holding an answer label, a float range and an int
         * number. Its fields are independent, and nothing checks that rangeMin stays at or below
         * rangeMax.
         */
        public static class ClassAnswerDetailsBean implements Serializable{
            /**
             * ans : A
             * number : 3
             * rangeMax : 2
             * rangeMin : 0
             */

            private float rangeMin;
            /**
             * Float bounds keep fractional ranges; both are 0 when absent.
             */
            private float rangeMax;
            private String ans;
            private int number;

            public float getRangeMin() {
                return rangeMin;
            }

            public void setRangeMin(float rangeMin) {
                this.rangeMin = rangeMin;
            }

            public float getRangeMax() {
                return rangeMax;
            }

            public void setRangeMax(float rangeMax) {
                this.rangeMax = rangeMax;
            }

            public String getAns() {
                return ans;
            }

            public void setAns(String ans) {
                this.ans = ans;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
