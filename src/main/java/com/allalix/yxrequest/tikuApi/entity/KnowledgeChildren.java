/*
 * Represents one node of a knowledge tree, read by Gson and nested to any depth through its own
 * children list. Alongside the JSON data (id, name, key, chapter_name, subject, importance,
 * ques_num, score, chance) it holds isFirst, isLast, isExpand, type and positionId, which the
 * sample JSON lacks. Those stay false or 0 unless a caller sets them or the JSON carries keys
 * spelled exactly like the field names. The setters and getters only store and return values.
 */
package com.allalix.yxrequest.tikuApi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class KnowledgeChildren  implements Serializable{
    /**
     * Three distinct type codes, 1001 to 1003. The type field starts at 0, which matches none of
     * them until setType or the JSON sets it.
     */
    public static final int TYPE_PARENT = 1001;
    public static final int TYPE_CHILD  = 1002;
    public static final int TYPE_CHAPTER= 1003;
    /**
     * name : 参考文献
     * key : KG_YYKG/YXWX_KSBXYXWX_CKWX
     * chapter_name : 参考文献
     * importance : 0
     * children : []
     */
    private int importance;
    /**
     * A long, so ids above int's 2,147,483,647 are kept.
     */
    private long             id;
    private String           name;
    private String           key;
    /**
     * Read from chapter_name, the JSON key shown in the sample.
     */
    @SerializedName("chapter_name")
    private String           chapterName;
    private String           subject;
    /**
     * Children are the same class, recursively. The sample has an empty array, but a missing key
     * leaves null, so code walking the tree must handle both.
     */
    private List<KnowledgeChildren> children;
    /**
     * Gson fills these only from keys named exactly isFirst, isLast and isExpand. setFirst,
     * setLast and setExpand assign them under names without the is prefix.
     */
    private boolean isFirst;
    private boolean isLast;
    private boolean isExpand;
    /**
     * Read from ques_num; score and chance below are floats read by their own names.
     */
    @SerializedName("ques_num")
    private int quesNum;
    private float score;
    private float chance;
    private int type;
    /**
     * Absent from the JSON sample; stays 0 until setPositionId is called.
     */
    private int positionId;

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isFirst() {
        return isFirst;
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

    public int getQuesNum() {
        return quesNum;
    }

    public float getScore() {
        return score;
    }

    public float getChance() {
        return chance;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setChildren(List<KnowledgeChildren> children) {
        this.children = children;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public List<KnowledgeChildren> getChildren() {
        return children;
    }

    public int getImportance() {
        return importance;
    }

    public long getId() {
        return id;
    }
}
