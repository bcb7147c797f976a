/*
 * Holds one practice's id, type, subject, questions, content, status codes, counts, time and
 * knowledge name.
 */
package com.allalix.yxrequest.raise.entity.question;

import java.util.List;

public class Specific {
    private String practiceId;
    /**
     * The one primitive field and the only one with a setter; it reads 0 when absent, unlike the
     * boxed fields below.
     */
    private int practiseType;
    private List<QuestionEntity> questions;
    /**
     * Boxed Integer and Long fields stay null when absent, so unboxing a getter result into int or
     * long throws NullPointerException.
     */
    private Integer subject;
    private String content;
    private Integer correctStatus;
    private Integer payStatus;
    private Integer rightCount;
    private Integer submitStatus;
    private Long time;
    private Integer totalCount;
    private String knowledgeName;

    public String getPracticeId() { return practiceId; }
    public int getPractiseType() { return practiseType; }
    public void setPractiseType(int practiseType) { this.practiseType = practiseType; }
    public List<QuestionEntity> getQuestions() { return questions; }
    public Integer getSubject() { return subject; }
    public String getContent() { return content; }
    public Integer getCorrectStatus() { return correctStatus; }
    public Integer getPayStatus() { return payStatus; }
    public Integer getRightCount() { return rightCount; }
    public Integer getSubmitStatus() { return submitStatus; }
    public Long getTime() { return time; }
    public Integer getTotalCount() { return totalCount; }
    public String getKnowledgeName() { return knowledgeName; }

}
