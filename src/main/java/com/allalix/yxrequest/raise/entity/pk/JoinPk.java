/*
 * Read-only view of a Pk with its id, practise type, subject code, knowledge name and questions.
 */
package com.allalix.yxrequest.raise.entity.pk;

import com.allalix.yxrequest.raise.entity.question.QuestionEntity;

import java.util.List;

public class JoinPk {
    private String id;
    private int practiseType;
    private int subject;
    private String knowledgeName;
    private List<QuestionEntity> questions;

    public String getId() { return id; }
    public int getPractiseType() { return practiseType; }
    public int getSubject() { return subject; }
    public String getKnowledgeName() { return knowledgeName; }
    public List<QuestionEntity> getQuestions() { return questions; }
    /**
     * The only setter, so practiseType is the one field callers can change after the object is
     * filled.
     */
    public void setPractiseType(int practiseType) { this.practiseType = practiseType; }

}
