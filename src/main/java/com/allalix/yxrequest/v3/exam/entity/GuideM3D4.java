/*
 * Groups two lists of GuideQuestion entries, unexpectWrongQuestions and canRaiseWrongQuestions,
 * under one subject name, with plain getters and setters.
 */
package com.allalix.yxrequest.v3.exam.entity;

import java.io.Serializable;
import java.util.List;

public class GuideM3D4 implements Serializable{

    /**
     * subject : 数学
     * unexpectWrongQuestions : [{"parentQuestionNumber":"16","questionNumber":"16","questionOrderNumber":"27"},{"parentQuestionNumber":"17","questionNumber":"1","questionOrderNumber":"41"}]
     * canRaiseWrongQuestions : [{"parentQuestionNumber":"20","questionNumber":"10","questionOrderNumber":"4"},{"parentQuestionNumber":"31","questionNumber":"18","questionOrderNumber":"59"}]
     */

    private String subject;
    /**
     * The setters keep the list reference as passed, and the getters return it directly. A caller
     * that changes a returned list therefore changes this object, and a list that was never set
     * reads as null, not empty.
     */
    private List<GuideQuestion> unexpectWrongQuestions;
    private List<GuideQuestion> canRaiseWrongQuestions;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public List<GuideQuestion> getUnexpectWrongQuestions() {
        return unexpectWrongQuestions;
    }

    public void setUnexpectWrongQuestions(List<GuideQuestion> unexpectWrongQuestions) {
        this.unexpectWrongQuestions = unexpectWrongQuestions;
    }

    public List<GuideQuestion> getCanRaiseWrongQuestions() {
        return canRaiseWrongQuestions;
    }

    public void setCanRaiseWrongQuestions(List<GuideQuestion> canRaiseWrongQuestions) {
        this.canRaiseWrongQuestions = canRaiseWrongQuestions;
    }
}
