/*
 * Stores one time bucket of practice statistics. These are the bucket kind and bounds, question,
 * right and wrong totals, a label, a target kind and a list of per-difficulty breakdowns in the
 * nested DifficultyInfo type. All members are plain field accessors, so any totals must be worked
 * out by whoever fills the object.
 */
package com.allalix.yxrequest.raise.entity;

import java.io.Serializable;
import java.util.List;

public class IntelligentExerciseCountItem implements Serializable {

    private int dateType;
    private long startTime;
    private long endTime;
    /**
     * The three totals are independent ints. Nothing checks that right plus wrong equals the
     * question count, so 10 questions with 6 right and 3 wrong is stored as given.
     */
    private int practiceQuestionCount;
    private int practiceRightCount;
    private int practiceWrongCount;
    private String time;
    private int targetType;
    /**
     * difficultyInfos is null until set and shares the caller's list reference; its entries are
     * not summed into the totals above.
     */
    private List<DifficultyInfo> difficultyInfos;

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getDateType() {
        return dateType;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPracticeQuestionCount(int practiceQuestionCount) {
        this.practiceQuestionCount = practiceQuestionCount;
    }

    public void setPracticeRightCount(int practiceRightCount) {
        this.practiceRightCount = practiceRightCount;
    }

    public void setPracticeWrongCount(int practiceWrongCount) {
        this.practiceWrongCount = practiceWrongCount;
    }

    public void setDifficultyInfos(List<DifficultyInfo> difficultyInfos) {
        this.difficultyInfos = difficultyInfos;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPracticeQuestionCount() {
        return practiceQuestionCount;
    }

    public int getPracticeRightCount() {
        return practiceRightCount;
    }

    public int getPracticeWrongCount() {
        return practiceWrongCount;
    }

    public List<DifficultyInfo> getDifficultyInfos() {
        return difficultyInfos;
    }


    /**
     * One difficulty level with its right and question counts. A rate such as 3 right of 4
     * questions, 0.75, is left for the reader to compute, and a questionCount of 0 needs a guard
     * before that division.
     */
    public static class DifficultyInfo implements Serializable {
        private int difficulty;
        private int rightCount;
        private int questionCount;

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public void setRightCount(int rightCount) {
            this.rightCount = rightCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public int getRightCount() {
            return rightCount;
        }

        public int getQuestionCount() {
            return questionCount;
        }
    }
}
