/*
 * Describes one question to be answered: its knowledge point, question id, type, difficulty, its
 * Practice content, and the knowledge levels before and after. It passes between Android
 * components as a Parcelable and can also be Java-serialized, with Practice written through
 * writeSerializable inside the parcel. The CREATOR builds instances through the protected Parcel
 * constructor, which depends on the field order documented on writeToParcel.
 */
package com.allalix.yxrequest.raise.entity.question;

import android.os.Parcel;
import android.os.Parcelable;

import com.allalix.yxrequest.raise.entity.latex.Practice;

import java.io.Serializable;

public class QuestionEntity implements Parcelable, Serializable {

    private long knowledgeId;
    private String knowledgeName;
    private long questionId;
    private String type;
    private int difficulty;
    private Practice questionObj;

    /**
     * The level setters and getters sit around fields declared further down. Unlike
     * AnalysisEntity, this class has no correctness flag and no answer list.
     */
    public void setLevelBefore(int levelBefore) {
        this.levelBefore = levelBefore;
    }

    public void setLevelAfter(int levelAfter) {
        this.levelAfter = levelAfter;
    }

    private int levelBefore;
    private int levelAfter;


    public int getLevelBefore() {
        return levelBefore;
    }

    public int getLevelAfter() {
        return levelAfter;
    }

    public long getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(long knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public Practice getQuestionObj() {
        return questionObj;
    }

    public void setQuestionObj(Practice questionObj) {
        this.questionObj = questionObj;
    }

    /**
     * Writes eight fields in this order: knowledgeId, knowledgeName, questionId, type, difficulty,
     * questionObj, levelBefore, levelAfter. The Parcel constructor must read the same fields in the same order with
     * matching types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.knowledgeId);
        dest.writeString(this.knowledgeName);
        dest.writeLong(this.questionId);
        dest.writeString(this.type);
        dest.writeInt(this.difficulty);
        // Practice goes through Java serialization inside the parcel, so it is read back with
        // readSerializable and a cast.
        dest.writeSerializable(this.questionObj);
        dest.writeInt(this.levelBefore);
        dest.writeInt(this.levelAfter);
    }

    public QuestionEntity() {
    }

    /**
     * Reads by position, not by name, so each value lands in whichever field comes at that point
     * in this sequence.
     */
    protected QuestionEntity(Parcel in) {
        this.knowledgeId = in.readLong();
        this.knowledgeName = in.readString();
        this.questionId = in.readLong();
        this.type = in.readString();
        this.difficulty = in.readInt();
        this.questionObj = (Practice) in.readSerializable();
        this.levelBefore = in.readInt();
        this.levelAfter = in.readInt();
    }

    /**
     * Android uses this to recreate single instances and typed arrays from a parcel.
     */
    public static final Parcelable.Creator<QuestionEntity> CREATOR = new Parcelable.Creator<QuestionEntity>() {

        @Override
        public QuestionEntity createFromParcel(Parcel source) {
            return new QuestionEntity(source);
        }

        @Override
        public QuestionEntity[] newArray(int size) {
            return new QuestionEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
