/*
 * Carries the result of answering one question: whether it was correct, the knowledge level before
 * and after, the question's id, type and difficulty, the submitted answers, a score and the
 * question's Practice content. Instances can pass between Android components as a Parcelable, or
 * go through Java serialization, which relies on Answer and Practice being Serializable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and the
 * CREATOR rebuilds instances through that constructor.
 */
package com.allalix.yxrequest.raise.entity.question;

import android.os.Parcel;
import android.os.Parcelable;

import com.allalix.yxrequest.raise.entity.latex.Practice;

import java.io.Serializable;
import java.util.List;

public class AnalysisEntity implements Parcelable, Serializable {

    private boolean isCorrect;
    private int levelBefore;
    private int levelAfter;
    private long knowledgeId;
    private String knowledgeName;
    private long questionId;
    private String type;
    private int difficulty;
    private List<Answer> answers;
    private float score;
    private Practice questionAnswerObj;


    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public void setLevelBefore(int levelBefore) {
        this.levelBefore = levelBefore;
    }

    public void setLevelAfter(int levelAfter) {
        this.levelAfter = levelAfter;
    }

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

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public Practice getQuestionAnswerObj() {
        return questionAnswerObj;
    }

    public void setQuestionAnswerObj(Practice questionAnswerObj) {
        this.questionAnswerObj = questionAnswerObj;
    }

    public AnalysisEntity() {
    }

    /**
     * Writes fields in an order different from their declaration order. The Parcel constructor
     * reads them back by position, so adding or moving a field here needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.knowledgeId);
        dest.writeString(this.knowledgeName);
        dest.writeLong(this.questionId);
        dest.writeString(this.type);
        dest.writeInt(this.difficulty);
        // Answer is Parcelable, so the list is written element by element; a null list is written
        // as a marker and read back as null.
        dest.writeTypedList(this.answers);
        dest.writeFloat(this.score);
        dest.writeInt(this.levelBefore);
        dest.writeInt(this.levelAfter);
        // The flag is stored as byte 1 or 0, and the constructor treats any non-zero byte as true.
        dest.writeByte(this.isCorrect ? (byte) 1 : (byte) 0);
        // Practice goes through Java serialization rather than as a Parcelable, so the constructor
        // must cast the readSerializable result back to Practice.
        dest.writeSerializable(this.questionAnswerObj);
    }

    protected AnalysisEntity(Parcel in) {
        this.knowledgeId = in.readLong();
        this.knowledgeName = in.readString();
        this.questionId = in.readLong();
        this.type = in.readString();
        this.difficulty = in.readInt();
        this.answers = in.createTypedArrayList(Answer.CREATOR);
        this.score = in.readFloat();
        this.levelBefore = in.readInt();
        this.levelAfter = in.readInt();
        this.isCorrect = in.readByte() != 0;
        this.questionAnswerObj = (Practice) in.readSerializable();
    }

    public static final Parcelable.Creator<AnalysisEntity> CREATOR = new Parcelable.Creator<AnalysisEntity>() {

        @Override
        public AnalysisEntity createFromParcel(Parcel source) {
            return new AnalysisEntity(source);
        }

        @Override
        public AnalysisEntity[] newArray(int size) {
            return new AnalysisEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
