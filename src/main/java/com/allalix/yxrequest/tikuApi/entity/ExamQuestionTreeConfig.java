/*
 * Holds a configuration tree that Gson reads from the knowledge_tree key. A root holds periods,
 * periods hold subjects, and subjects hold leaf entries. Each level has its own class with key and
 * name, and only the leaf, ExamQuestionTreeConfigTree, carries id, score, chance and ques_num. In
 * the sample, one period holds one subject, which holds one leaf with score 7.5, chance 0.5 and
 * ques_num 6. The classes only store values; nothing here totals scores or checks chances.
 */
package com.allalix.yxrequest.tikuApi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExamQuestionTreeConfig implements Serializable {

    /**
     * knowledge_tree : {"children":[{"key":"primary","name":"小学","children":[{"key":"shuxue","name":"数学","children":[{"key":"YJH_SX_SXZS","name":"数学知识","score":7.5,"chance":0.5,"ques_num":6}]}]}]}
     */

    @SerializedName("knowledge_tree")
    private ExamQuestionTreeConfigKnowledgeTree knowledgeTree;

    public void setKnowledgeTree(ExamQuestionTreeConfigKnowledgeTree knowledgeTree) {
        this.knowledgeTree = knowledgeTree;
    }

    public ExamQuestionTreeConfigKnowledgeTree getKnowledgeTree() {
        return knowledgeTree;
    }

    /**
     * Root node. Its children list holds the periods and is null when the JSON omits children.
     */
    public static class ExamQuestionTreeConfigKnowledgeTree implements Serializable {

        private List<ExamQuestionTreeConfigPeriod> children;

        public void setChildren(List<ExamQuestionTreeConfigPeriod> children) {
            this.children = children;
        }

        public List<ExamQuestionTreeConfigPeriod> getChildren() {
            return children;
        }

    }

    /**
     * Period level: key identifies it, such as primary in the sample, name holds display text, and
     * children holds the subjects.
     */
    public static class ExamQuestionTreeConfigPeriod implements Serializable {
        /**
         * key : primary
         * name : 小学
         * children : [{"key":"shuxue","name":"数学","children":[{"key":"YJH_SX_SXZS","name":"数学知识","score":7.5,"chance":0.5,"ques_num":6}]}]
         */

        private String key;
        private String name;
        /**
         * Null when the period has no children key.
         */
        private List<ExamQuestionTreeConfigSubject> children;

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChildren(List<ExamQuestionTreeConfigSubject> children) {
            this.children = children;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public List<ExamQuestionTreeConfigSubject> getChildren() {
            return children;
        }

    }

    /**
     * Subject level: key and name for one subject; children holds its leaf entries.
     */
    public static class ExamQuestionTreeConfigSubject implements Serializable {
        /**
         * key : shuxue
         * name : 数学
         * children : [{"key":"YJH_SX_SXZS","name":"数学知识","score":7.5,"chance":0.5,"ques_num":6}]
         */

        private String key;
        private String name;
        private List<ExamQuestionTreeConfigTree> children;

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChildren(List<ExamQuestionTreeConfigTree> children) {
            this.children = children;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public List<ExamQuestionTreeConfigTree> getChildren() {
            return children;
        }

    }

    /**
     * Leaf entry carrying the numeric settings; every numeric field stays 0 when its key is
     * missing.
     */
    public static class ExamQuestionTreeConfigTree implements Serializable {
        /**
         * key : YJH_SX_SXZS
         * name : 数学知识
         * score : 7.5
         * chance : 0.5
         * ques_num : 6
         */

        private String key;
        /**
         * id is not in the sample, so it stays 0 unless the JSON sends an id key. It is an int,
         * unlike the long ids elsewhere.
         */
        private int id;
        private String name;
        /**
         * score and chance are floats, so the sample's 7.5 and 0.5 keep their fractions.
         */
        private float score;
        private float chance;
        /**
         * Read from ques_num; the sample gives 6.
         */
        @SerializedName("ques_num")
        private int    quesNum;

        public void setKey(String key) {
            this.key = key;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuesNum(int quesNum) {
            this.quesNum = quesNum;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setChance(float chance) {
            this.chance = chance;
        }

        public String getKey() {
            return key;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getQuesNum() {
            return quesNum;
        }

        public float getScore() {
            return score;
        }

        public float getChance() {
            return chance;
        }

    }
}
