/*
 * Holds one exam paper as Gson reads it. The header covers id, name, view and download counts and
 * total score, followed by per-type scores, question blocks and a statistics tree. Blocks nest as
 * ExamPaperQuestionBlock, then ExamPaperQuestion, whose rich-text parts are KbLatex lists.
 * Statistics nest three levels, from FirstLevelKnowledgePoint to SecondLevelKnowledgePoint to
 * KnowledgePoint. Each level inherits name and key from LevelKnowledgePoint, and only the last
 * level adds proportion and score. No method derives anything; every accessor stores or returns
 * one value.
 */
package com.allalix.yxrequest.tikuApi.entity;

import com.google.gson.annotations.SerializedName;
import com.allalix.yxrequest.raise.entity.latex.Block;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;

import java.io.Serializable;
import java.util.List;

public class ExamPaperQuestionList implements Serializable {

    /**
     * id : 123
     * name : xxx
     * view_times : 13
     * download_times : 13
     * blocks : [{"title":"xx","questions":[{"title":"xxx","id":234,"difficulty":12}]}]
     */

    private long id;
    private String name;
    /**
     * view_times and download_times land in the singular-named viewTime and downloadTime, so their
     * accessors are getViewTime and getDownloadTime.
     */
    @SerializedName("view_times")
    private int viewTime;
    @SerializedName("download_times")
    private int downloadTime;
    private List<ExamPaperQuestionBlock> blocks;
    /**
     * Not in the sample; null when the JSON has no statistics object.
     */
    private ExamPaperStatistics statistics;
    /**
     * A float, so fractional totals keep their fraction; a missing key leaves 0.
     */
    private float score;
    /**
     * Reads the type_score array, one TypeScore pair of type label and score per element; null
     * when the key is missing.
     */
    @SerializedName("type_score")
    private List<TypeScore> typeScoreList;

    public void setTypeScoreList(List<TypeScore> typeScoreList) {
        this.typeScoreList = typeScoreList;
    }

    public List<TypeScore> getTypeScoreList() {
        return typeScoreList;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getScore() {
        return score;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setViewTime(int viewTime) {
        this.viewTime = viewTime;
    }

    public void setDownloadTime(int downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setBlocks(List<ExamPaperQuestionBlock> blocks) {
        this.blocks = blocks;
    }

    public void setStatistics(ExamPaperStatistics statistics) {
        this.statistics = statistics;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getViewTime() {
        return viewTime;
    }

    public int getDownloadTime() {
        return downloadTime;
    }

    public List<ExamPaperQuestionBlock> getBlocks() {
        return blocks;
    }

    public ExamPaperStatistics getStatistics() {
        return statistics;
    }

    /**
     * Root of the statistics tree. Its children are the first level, matching the children key the
     * JSON uses at every level.
     */
    public static class ExamPaperStatistics implements Serializable {

        private List<FirstLevelKnowledgePoint> children;

        public void setChildren(List<FirstLevelKnowledgePoint> children) {
            this.children = children;
        }

        public List<FirstLevelKnowledgePoint> getChildren() {
            return children;
        }

    }

    /**
     * Shared base of the three statistics levels. Gson includes superclass fields, so the name and
     * key of every level are stored here.
     */
    public static class LevelKnowledgePoint implements Serializable {
        private String name;
        private String key;

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * First level; its children are SecondLevelKnowledgePoint nodes, null when the key is absent.
     */
    public static class FirstLevelKnowledgePoint extends LevelKnowledgePoint {
        private List<SecondLevelKnowledgePoint> children;

        public void setChildren(List<SecondLevelKnowledgePoint> children) {
            this.children = children;
        }

        public List<SecondLevelKnowledgePoint> getChildren() {
            return children;
        }
    }

    /**
     * Second level; its children are the KnowledgePoint leaves.
     */
    public static class SecondLevelKnowledgePoint extends LevelKnowledgePoint {
        private List<KnowledgePoint> children;

        public void setChildren(List<KnowledgePoint> children) {
            this.children = children;
        }

        public List<KnowledgePoint> getChildren() {
            return children;
        }
    }

    /**
     * Leaf level. proportion and score default to 0 when omitted, and nothing here checks that
     * proportions across leaves add up.
     */
    public static class KnowledgePoint extends LevelKnowledgePoint {
        private float proportion;
        private float score;

        public void setProportion(float proportion) {
            this.proportion = proportion;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public float getProportion() {
            return proportion;
        }

        public float getScore() {
            return score;
        }
    }

    /**
     * score is not in the sample, so it stays 0 unless the block JSON sends it.
     */
    public static class ExamPaperQuestionBlock implements Serializable {
        /**
         * title : xx
         * questions : [{"title":"xxx","id":234,"difficulty":12}]
         */
        private float score;
        private String title;
        private List<ExamPaperQuestion> questions;

        public void setScore(float score) {
            this.score = score;
        }

        public float getScore() {
            return score;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setQuestions(List<ExamPaperQuestion> questions) {
            this.questions = questions;
        }

        public String getTitle() {
            return title;
        }

        public List<ExamPaperQuestion> getQuestions() {
            return questions;
        }

    }

    /**
     * One question of a block. In the sample, title "xxx", id 234 and difficulty 12 map straight
     * onto the fields of the same name.
     */
    public static class ExamPaperQuestion implements Serializable {
        /**
         * title : xxx
         * id : 234
         * difficulty : 12
         */

        private String title;
        private long id;
        private int difficulty;
        /**
         * A single Block read from the blocks key, while the paper's own blocks is a list of
         * ExamPaperQuestionBlock, so the same key holds different shapes at the two levels.
         */
        private Block blocks;
        /**
         * desc and description are separate JSON keys feeding separate lists. Gson fills whichever
         * the response carries and leaves the other null.
         */
        private List<KbLatex> desc;
        private List<KbLatex> description;
        private List<KbLatex> comment;

        public List<KbLatex> getDescription() {
            return description;
        }

        public void setDescription(List<KbLatex> description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setBlocks(Block blocks) {
            this.blocks = blocks;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public void setId(long id) {
            this.id = id;
        }

        public List<KbLatex> getDesc() {
            return desc;
        }

        public void setDesc(List<KbLatex> desc) {
            this.desc = desc;
        }

        public long getId() {
            return id;
        }

        public List<KbLatex> getComment() {
            return comment;
        }

        public void setComment(List<KbLatex> comment) {
            this.comment = comment;
        }

        public Block getBlocks() {
            return blocks;
        }
    }

    /**
     * Element of type_score: a type label paired with a float score that defaults to 0.
     */
    public static class TypeScore implements Serializable {
        private String type;
        private float score;

        public void setType(String type) {
            this.type = type;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getType() {
            return type;
        }

        public float getScore() {
            return score;
        }
    }
}
